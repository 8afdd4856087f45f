/*
 * A 3-by-4 keypad. populateKeys rebuilds twelve DialCellView children from ten digit entries plus
 * two caller-supplied items, and can shuffle the digits first. onMeasure fixes the pad and key
 * sizes and onLayout places the keys row by row. Clicks on keys whose code is not -1 are passed to
 * the DialPadListener as that code. The keys list holds the cells in grid order and is read by
 * measure, layout and setEnabled, so nothing is shown or enabled until populateKeys has run.
 */
package ora.lib.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import applock.widget.DialCellView;
import applock.widget.DialTheme;

import com.ironsource.sdk.mediation.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class DialView extends ViewGroup implements View.OnClickListener, View.OnTouchListener {

    /**
     * Index i of the three arrays describes one key: "2" has subtitle "ABC" and code 2.
     * populateKeys walks all three up to the length of this array, so they must stay the same
     * length.
     */
    public static final String[] NUMBER_LABELS = new String[]{"1", "2", "3", "4", "5", "6", "7",
            "8", "9", "0"};
    public static final String[] LETTER_LABELS = new String[]{null, "ABC", "DEF", "GHI", "JKL",
            "MNO", "PQRS", "TUV", "WXYZ", "+"};
    public static final int[] NUMBER_VALUES = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0};
    /**
     * Cells are stored row-major, so a cell sits at index row * 3 + column.
     */
    public final ArrayList keys;
    /**
     * Both key sizes are written by onMeasure and onSizeChanged and read by onLayout.
     */
    public int keyHeight;
    public int keyWidth;
    public DialPadListener listener;
    public boolean tactileFeedbackEnabled = false;

    public DialView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        keys = new ArrayList(12);
    }

    public void setOnDialPadListener(DialPadListener listener) {
        this.listener = listener;
    }

    public void populateKeys(DialTheme theme, DialItem leftItem, DialItem rightItem,
                             boolean randomly) {
        // Old cells are detached and the list emptied so that repeated calls replace the keypad
        // instead of stacking new cells on top of it.
        if (keys != null && !keys.isEmpty()) {
            DialCellView key;
            // The update clause removeView(key) runs after each next(), so every cell fetched is
            // detached.
            for (Iterator it = keys.iterator(); it.hasNext(); removeView(key)) {
                key = (DialCellView) it.next();
            }

            keys.clear();
        }

        Context context = getContext();
        ArrayList items = new ArrayList(12);

        for (int i = 0; i < NUMBER_LABELS.length; ++i) {
            String title = NUMBER_LABELS[i];
            String subtitle = LETTER_LABELS[i];
            int code = NUMBER_VALUES[i];
            DialItem item = new DialItem();
            item.title = title;
            item.subtitle = subtitle;
            item.code = code;
            if (randomly) {
                // Each digit gets a random sort key and the sort below orders by it, which
                // shuffles only the ten digits; the two extra items are inserted afterwards at
                // fixed places.
                item.sortKey = Math.random();
            }

            items.add(item);
        }

        if (randomly) {
            Collections.sort(items);
        }

        // The two extra keys sit left and right of "0" in the bottom row
        items.add(9, leftItem);
        // After the insert at 9 the list holds 11 items, so index 11 appends. Unshuffled, the
        // order is 1-9, left item, 0, right item, which puts the extras on either side of "0".
        items.add(11, rightItem);

        // Exactly twelve cells are built, which relies on ten digit entries plus the two extra
        // items.
        for (int i = 0; i < 12; ++i) {
            DialCellView key = new DialCellView(context);
            key.setTheme(theme);

            DialItem item = (DialItem) items.get(i);
            key.setCode(item.code);
            // A non-zero icon resource shows an image in place of the title text.
            if (item.iconRes != 0) {
                if (key.iconView == null) {
                    key.iconView = new ImageView(key.getContext());
                    key.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // The black tint is applied only when the ImageView is created here.
                    if (item.tinted) {
                        key.iconView.setColorFilter(
                                ContextCompat.getColor(key.getContext(), R.color.black));
                    }
                    key.addView(key.iconView);
                }
                key.iconView.setImageResource(item.iconRes);
            } else {
                key.setTitle(item.title);
            }

            // The subtitle can be null, as it is for "1" and for caller items that leave it unset.
            key.setSubtitle(item.subtitle);

            // Code -1 marks an inert key: it gets no listeners, so onClick never receives it.
            if (item.code != -1) {
                key.setOnClickListener(this);
                key.setOnTouchListener(this);
            }

            keys.add(key);
            addView(key);
        }
    }

    public void onClick(View v) {
        if (tactileFeedbackEnabled) {
            try {
                // The flags request feedback regardless of the system and view haptic settings;
                // any exception is swallowed so the listener below is still reached.
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING |
                                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            } catch (Exception e) {
            }
        }

        if (listener != null) {
            // Only cells set up in populateKeys get this view as their click listener, so the cast
            // holds for them.
            listener.onDialCode(((DialCellView) v).getCode());
        }
    }

    public void onLayout(boolean areaChanged, int left, int top, int right, int bottom) {
        if (!keys.isEmpty()) {
            for (int row = 0; row < 4; ++row) {
                for (int column = 0; column < 3; ++column) {
                    // Row 3, column 1 reads index 10, the bottom-middle cell, which is "0" when
                    // the digits are not shuffled.
                    DialCellView key = (DialCellView) keys.get(row * 3 + column);
                    // Positions come from the padding and the current key size; pixels lost to
                    // integer division stay unused at the right and bottom.
                    int startX = getPaddingLeft() + column * keyWidth;
                    int startY = getPaddingTop() + row * keyHeight;
                    key.layout(startX, startY, startX + keyWidth, startY + keyHeight);
                }
            }

        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minimumWidth = getSuggestedMinimumWidth();
        int minimumHeight = getSuggestedMinimumHeight();
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        // AT_MOST takes the larger of the offered size and the suggested minimum, UNSPECIFIED
        // keeps the suggested minimum, and EXACTLY takes the offered size.
        switch (widthSpecMode) {
            case MeasureSpec.AT_MOST:
                minimumWidth = Math.max(widthSpecSize, minimumWidth);
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            default:
                minimumWidth = widthSpecSize;
        }

        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:
                minimumHeight = Math.max(heightSpecSize, minimumHeight);
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            default:
                minimumHeight = heightSpecSize;
        }

        // Keep the pad at a 1.1 width-to-height ratio
        minimumWidth = (int) Math.min((double) minimumWidth, minimumHeight * 1.1D);
        // A 660x700 space gives width min(660, 770) = 660 and height 600; a 1000x500 space gives
        // width 550 and height 500.
        minimumHeight = (int) (minimumWidth / 1.1D);
        // With no padding, 660x600 gives keys 220 wide and 150 high.
        keyWidth = (minimumWidth - getPaddingLeft() - getPaddingRight()) / 3;
        keyHeight = (minimumHeight - getPaddingTop() - getPaddingBottom()) / 4;
        Iterator iterator = keys.iterator();

        while (iterator.hasNext()) {
            DialCellView cell = (DialCellView) iterator.next();
            // Each cell is measured to exactly one grid slot, whatever its content.
            cell.measure(MeasureSpec.makeMeasureSpec(keyWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(keyHeight, MeasureSpec.EXACTLY));
        }

        this.setMeasuredDimension(minimumWidth, minimumHeight);
    }

    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The sizes are recomputed from the final size, which the parent may set differently from
        // the measured one, so that onLayout uses the real size.
        keyWidth = (width - getPaddingLeft() - getPaddingRight()) / 3;
        keyHeight = (height - getPaddingTop() - getPaddingBottom()) / 4;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the normal click handling still runs.
        return false;
    }

    /**
     * Enabling restores the click state and touch listener only on cells whose code is not -1,
     * matching populateKeys; disabling clears them on every cell.
     */
    public void setEnabled(boolean enabled) {
        if (enabled) {
            Iterator enabledIterator = keys.iterator();

            while (true) {
                DialCellView cell;
                // The inner loop skips inert cells and returns once the iterator is used up.
                do {
                    if (!enabledIterator.hasNext()) {
                        return;
                    }

                    cell = (DialCellView) enabledIterator.next();
                } while (cell.getCode() == -1);

                cell.setClickable(true);
                cell.setOnTouchListener(this);
            }
        } else {
            Iterator disabledIterator = keys.iterator();

            while (disabledIterator.hasNext()) {
                DialCellView key = (DialCellView) disabledIterator.next();
                key.setClickable(false);
                key.setOnTouchListener(null);
            }

        }
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    public interface DialPadListener {
        void onDialCode(int code);
    }

    public static final class DialItem implements Comparable {
        public String title;
        public String subtitle;
        @DrawableRes
        public int iconRes;
        public boolean tinted;
        public int code;
        public double sortKey;

        /**
         * Orders items by ascending sortKey; populateKeys sorts with it to shuffle the digits.
         */
        public final int compareTo(@NonNull Object other) {
            DialItem otherItem = (DialItem) other;
            return this.sortKey > otherItem.sortKey ? 1 : -1;
        }
    }
}

/*
 * Message card for result screens, built from an ItemInfo. bind inflates one of two layouts
 * depending on expanded, fills in the title, content, icon, tinted icon background, optional
 * progress bar and optional action button, and then adds the layout to the card. setData must come
 * before bind, because bind reads getData without a null check. Each call to bind adds another
 * inflated layout.
 */
package app.taskresult.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.model2.ItemInfo;
import com.welvelix.common.ui.view.HorizontalProgressBar;

import phone.master.clean.battery.antivirus.ora.R;

public final class TaskResultMessageCardView extends TaskResultCardView<ItemInfo> {
    public void setBottomLineVisible(boolean z) {
        // bottom_line only exists after bind has added the layout. Before that, findViewById
        // returns null and the next line throws NullPointerException.
        View findViewById = findViewById(R.id.bottom_line);
        if (z) {
            findViewById.setVisibility(View.VISIBLE);
        } else {
            findViewById.setVisibility(View.GONE);
        }
    }

    @Override
    public final void bind() {
        View view;
        ItemInfo itemInfo = (ItemInfo) getData();
        // Both layouts must contain every id looked up below, because the code that follows is the
        // same for either one.
        if (itemInfo.expanded) {
            view = View.inflate(getContext(), R.layout.view_task_result_message_card_homepage_style, null);
        } else {
            view = View.inflate(getContext(), R.layout.view_task_result_message_card_view, null);
        }
        setCardElevation(0.0f);
        setRadius(0.0f);
        TextView textView = (TextView) view.findViewById(com.applovin.mediation.adapters.google.R.id.tv_title);
        // Null or empty text hides the view rather than leaving a blank line; the same rule
        // applies to the content text.
        if (!TextUtils.isEmpty(itemInfo.title)) {
            textView.setText(itemInfo.title);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        TextView textView2 = (TextView) view.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(itemInfo.subtitle)) {
            textView2.setText(itemInfo.subtitle);
            textView2.setVisibility(View.VISIBLE);
        } else {
            textView2.setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_title_icon);
        int i = itemInfo.iconRes;
        // Resource ids are positive, so 0 or a negative value means no icon and hides the image.
        if (i > 0) {
            imageView.setImageResource(i);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        View findViewById = view.findViewById(R.id.ll_icon_bg);
        findViewById.setBackgroundResource(R.drawable.bg_message_card_view_icon_bg);
        // SRC_IN gives the background shape the colour itemInfo.color while keeping the drawable's
        // own alpha.
        findViewById.getBackground().setColorFilter(itemInfo.color, PorterDuff.Mode.SRC_IN);
        HorizontalProgressBar horizontalProgressBar = (HorizontalProgressBar) view.findViewById(com.ironsource.sdk.mediation.R.id.progress_bar);
        // The bar reads hidden as its progress on a fixed 0–100 scale, count as the background
        // colour and sortKey as the foreground colour; for example, hidden 40 shows the bar 40%
        // full. Unit 2 is sp, so the content text is 13sp with a bar and 14sp without.
        if (itemInfo.selected) {
            horizontalProgressBar.setVisibility(View.VISIBLE);
            horizontalProgressBar.setProgress(itemInfo.hidden);
            horizontalProgressBar.setBackgroundColor(itemInfo.count);
            horizontalProgressBar.setForegroundColor(itemInfo.sortKey);
            horizontalProgressBar.setMax(100);
            textView2.setTextSize(2, 13.0f);
        } else {
            horizontalProgressBar.setVisibility(View.GONE);
            textView2.setTextSize(2, 14.0f);
        }
        Button button = (Button) view.findViewById(R.id.btn_positive);
        // packageName is used as the button label; an empty one hides the button.
        if (!TextUtils.isEmpty(itemInfo.packageName)) {
            button.setText(itemInfo.packageName);
            button.setVisibility(View.VISIBLE);
            // The click handler is attached only when detail2 exists, so a labelled button without
            // one is shown but does nothing when clicked.
            if (itemInfo.detail2 != null) {
                button.setOnClickListener(new DispatchingClickListener(0, this, itemInfo));
            }
        } else {
            button.setVisibility(View.GONE);
        }
        // The layout fills the card's width and wraps its height.
        addView(view, new ViewGroup.LayoutParams(-1, -2));
    }

    @Override
    public final void release() {
    }

    public TaskResultMessageCardView(@NonNull Context context) {
        super(context);
    }

    // Not meant to be called; always throws.
    public TaskResultMessageCardView() {
        super(null);
        throw null;
    }
}

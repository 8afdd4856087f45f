/*
 * A horizontal row of four equally wide ItemScanView cells, added in the order privacy, virus,
 * malware, file. Each cell gets only its icon here. Callers reach a cell by that position through
 * getItemView and drive its animations and numbers from there.
 */
package ora.lib.antivirus.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import phone.master.clean.battery.antivirus.ora.R;

public class ScanView extends LinearLayout {
    public ScanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(HORIZONTAL);
        // Zero width with weight 1 splits the row width evenly, and this one params object is
        // shared by all four addView calls.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        ItemScanView privacyView = new ItemScanView(context, null);
        privacyView.iconView.setImageResource(R.drawable.ic_vector_privacy);
        ItemScanView virusView = new ItemScanView(context, null);
        virusView.iconView.setImageResource(R.drawable.ic_vector_virus);
        ItemScanView malwareView = new ItemScanView(context, null);
        malwareView.iconView.setImageResource(R.drawable.ic_vector_malware);
        ItemScanView fileView = new ItemScanView(context, null);
        fileView.iconView.setImageResource(R.drawable.ic_vector_file);
        addView(privacyView, layoutParams);
        addView(virusView, layoutParams);
        addView(malwareView, layoutParams);
        addView(fileView, layoutParams);
    }

    /**
     * The index follows the order of the addView calls above, so 0 is privacy and 3 is file; an
     * index of 4 or more throws with both the index and the child count in the message.
     */
    public final ItemScanView getItemView(int index) {
        if (index < getChildCount()) {
            return (ItemScanView) getChildAt(index);
        }
        throw new IllegalArgumentException("index out of range, index: " + index + ", childCount: " + getChildCount());
    }
}

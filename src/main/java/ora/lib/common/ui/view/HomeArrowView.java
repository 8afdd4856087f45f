/*
 * A RelativeLayout that inflates its arrow layout into itself and exposes the arrow image and an
 * animator field publicly.
 */
package ora.lib.common.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import phone.master.clean.battery.antivirus.ora.R;

public class HomeArrowView extends RelativeLayout {
    public ImageView arrowImage;
    public ObjectAnimator arrowAnimator;

    public HomeArrowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // With this view as the root, the inflated children are attached to it, so findViewById
        // finds the arrow right away.
        inflate(context, R.layout.view_home_arrow, this);
        arrowImage = findViewById(R.id.iv_arrow);
    }
}

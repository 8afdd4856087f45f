/*
 * Handles a tap on one of the rate dialog's stars. It sets the dialog's rating to the tapped
 * star's 1-based value and picks the message string for under-five or five stars. It fills and
 * bounces every star up to the tapped one and empties the rest. It then posts a DelayedStarUpdate
 * 180 ms later, the bounce animation's set duration. That update changes the face animation only
 * if no newer tap has changed the rating.
 */
package rate.stars;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import phone.master.clean.battery.antivirus.ora.R;

public final class StarClickListener implements View.OnClickListener {

    public final RateDialog rateDialog;
    public final int starIndex;
    public final TextView ratingText;
    /**
     * Star ImageViews in display order, shared by the listeners of all five stars.
     */
    public final List stars;
    public final ScaleAnimation bounceAnimation;
    public final LottieAnimationView smileView;
    public final LottieAnimationView cryView;

    public StarClickListener(RateDialog rateDialog, int index, TextView ratingText, List stars, ScaleAnimation bounceAnimation, LottieAnimationView smileView, LottieAnimationView cryView) {
        this.rateDialog = rateDialog;
        this.starIndex = index;
        this.ratingText = ratingText;
        this.stars = stars;
        this.bounceAnimation = bounceAnimation;
        this.smileView = smileView;
        this.cryView = cryView;
    }

    @Override
    public final void onClick(View view) {
        RateDialog dialog = this.rateDialog;
        int index = this.starIndex;
        TextView ratingText = this.ratingText;
        List stars = this.stars;
        ScaleAnimation bounceAnimation = this.bounceAnimation;
        LottieAnimationView smileView = this.smileView;
        LottieAnimationView cryView = this.cryView;
        dialog.rating = index + 1;
        TextView textView = ratingText;
        textView.setText(dialog.rating <= 4 ? R.string.th_dialog_msg_rate_stars : R.string.th_dialog_msg_rate_stars_5_stars);
        // Walks all stars. i3 is 1 at or before the tapped index and 0 after it, so tapping index
        // 2 fills stars 0 to 2 and empties 3 and 4. The runnable is posted once the loop passes
        // the end of the list.
        int i2 = 0;
        while (true) {
            int i3 = 1;
            if (i2 >= stars.size()) {
                view.postDelayed(new DelayedStarUpdate(dialog, index, smileView, cryView), 180L);
                return;
            }
            ImageView imageView = (ImageView) stars.get(i2);
            if (i2 > index) {
                i3 = 0;
            }
            imageView.setImageResource(i3 != 0 ? R.drawable.ic_vector_star_sel : R.drawable.ic_vector_star_unsel);
            if (i3 != 0) {
                imageView.startAnimation(bounceAnimation);
            }
            i2++;
        }
    }
}

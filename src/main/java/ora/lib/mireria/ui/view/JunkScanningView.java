/*
 * Inflates view_junk_scanning and, during construction, starts a Lottie scan animation from assets
 * along with the spin of all three process tracks.
 */
package ora.lib.mireria.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import phone.master.clean.battery.antivirus.ora.R;

public class JunkScanningView extends FrameLayout {
    public LottieAnimationView animationView;
    public JunkProcessView processView;
    public JunkScanningView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);

        View rootView = inflater.inflate(R.layout.view_junk_scanning, this);
        processView = (JunkProcessView) rootView.findViewById(R.id.junkProcess);

        // Lookup on this works because the inflated children are already attached.
        animationView = (LottieAnimationView) findViewById(R.id.lottie_animation);
        animationView.setImageAssetsFolder("lottie/junk_clean/scan/images");
        // Paths are relative to the assets folder; the images folder provides the bitmaps that the
        // JSON's image layers reference.
        animationView.setAnimation("lottie/junk_clean/scan/data.json");
        animationView.playAnimation();

        // Each track shows its rotating circle and spins until something else changes it.
        processView.cpuView.startRotating();
        processView.osView.startRotating();
        processView.trashView.startRotating();
    }
}

/*
 * Builds a rating dialog with five star images, a title naming the app and two Lottie face
 * animations. onCreateDialog collects the star views synchronously through a reactive pipeline and
 * gives each one a StarClickListener. Those listeners write the shared rating field, which
 * DelayedStarUpdate later reads to pick the animation. onStart sizes the window and logs a view
 * event. onStarSelected stores a rate_never_show flag, then sends the user to the store listing or
 * to a feedback email.
 */
package rate.stars;

import android.content.Context;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.y_2;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.dialog.c_2;

import analytics.AnalyticsManager;

import listeners.DialogClickListener;
import app.util.AppUtils;
import app.util.ui.MarketLauncher;


import errors.ErrorWrapper;

import util.IoUtils;

import java.util.List;

import observers.BlockingObserver;

import phone.master.clean.battery.antivirus.ora.R;

import reactive.ArraySource;
import reactive.ListSource;
import qc.ObservableSubscribe;

import utils.DensityUtils;
import utils.SystemProperties;

public class RateDialog extends c_2 {

    public static final int defaultValue = 0;
    /**
     * 0 until a star is tapped, then 1 to 5. StarClickListener writes it and DelayedStarUpdate
     * compares it to discard stale updates.
     */
    public volatile int rating = 0;

    public void onStarSelected(int starIndex) {
        FragmentActivity activity = getActivity();
        SharedPreferences prefs = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (prefs != null) {
            editor = prefs.edit();
        }

        // The flag is written before the branch below, so it is set whichever branch follows.
        if (editor != null) {
            editor.putBoolean("rate_never_show", true);
            editor.apply();
        }

        // A value of 5 or more opens the store page for this app's own package; anything lower
        // opens a feedback email. Each branch sends its own analytics event.
        if (starIndex >= 5) {
            MarketLauncher.openMarket(activity, activity.getPackageName());
            AnalyticsManager.getInstance().sendEvent("click_rate_stars_5", null);
        } else {
            AppUtils.sendFeedbackEmail(getActivity());
            AnalyticsManager.getInstance().sendEvent("click_rate_stars_not_5", null);
        }
        this.Q(activity);
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View starDialogView = View.inflate(getContext(), R.layout.fragment_dialog_rate_star, null);
        TextView titleText = (TextView) starDialogView.findViewById(com.applovin.mediation.adapters.google.R.id.tv_title);
        titleText.setText(getString(R.string.th_dialog_title_rate_stars, getString(com.bytedance.R.string.app_name)));
        TextView ratingText = (TextView) starDialogView.findViewById(R.id.tv_content);
        LottieAnimationView smileView = (LottieAnimationView) starDialogView.findViewById(R.id.lav_anim_smile);
        smileView.setImageAssetsFolder("lottie/rate/rate_smile/images");
        smileView.setAnimation("lottie/rate/rate_smile/data.json");
        LottieAnimationView cryView = (LottieAnimationView) starDialogView.findViewById(R.id.lav_anim_cry);
        cryView.setImageAssetsFolder("lottie/rate/rate_cry/images");
        cryView.setAnimation("lottie/rate/rate_cry/data.json");
        // Scales a star from 1.0 to 1.2 on both axes around its own centre for 180 ms. With one
        // repeat in reverse mode it grows and then shrinks back, taking 360 ms in total.
        ScaleAnimation bounceAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, 1, 0.5f, 1, 0.5f);
        bounceAnimation.setRepeatMode(2);
        bounceAnimation.setRepeatCount(1);
        bounceAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        bounceAnimation.setDuration(180);

        // Order matters: a star's list position becomes its 0-based index in StarClickListener, so
        // iv_star_1 is index 0 and rating 1.
        Integer[] starIds = {
                R.id.iv_star_1,
                R.id.iv_star_2,
                R.id.iv_star_3,
                R.id.iv_star_4,
                R.id.iv_star_5
        };
        // Maps the star ids to their views and collects them into a list, blocking until done
        ArraySource rxFlowable1 = new ArraySource<>(starIds);
        y_2 rxConsumer = new y_2(starDialogView, 13);
        ObservableSubscribe rxOperator = new ObservableSubscribe<>(rxFlowable1, rxConsumer);
        IoUtils.requirePositive(16, "capacityHint");
        ListSource rxFlowable2 = new ListSource<>(rxOperator);
        BlockingObserver rxSubscriber = new BlockingObserver<>();
        // subscribeActual runs the pipeline on this thread. A NullPointerException passes through
        // unchanged. Any other non-fatal Throwable is rethrown as a NullPointerException carrying
        // it as the cause.
        try {
            rxFlowable2.subscribeActual(rxSubscriber);
        } catch (NullPointerException npeError) {
            throw npeError;
        } catch (Throwable error) {
            IoUtils.throwIfFatal(error);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(error);
            throw npe;
        }
        // A non-zero count means the pipeline has not finished, so this thread blocks until it
        // does. On interruption the subscriber is marked disposed, its upstream is released and
        // the interruption is rethrown wrapped.
        if (rxSubscriber.getCount() != 0L) {
            try {
                rxSubscriber.await();
            } catch (InterruptedException interrupted) {
                rxSubscriber.disposed = true;
                ic.b subscription1 = rxSubscriber.upstream;
                if (subscription1 != null) {
                    subscription1.dispose();
                }
                throw ErrorWrapper.wrap(interrupted);
            }
        }

        // An error delivered through the subscriber aborts dialog creation instead of leaving a
        // partial star list.
        Throwable subscriberError = rxSubscriber.error;
        if (subscriberError != null) {
            throw ErrorWrapper.wrap(subscriberError);
        }

        // Holds the star views in starIds order. Each view gets a listener fixed to its own
        // position, so taps on one star always report the same index.
        List starViews = (List) rxSubscriber.value;
        for (int index = 0; index < starViews.size(); ++index) {
            StarClickListener clickListener;
            ((ImageView) starViews.get(index)).setOnClickListener(clickListener = new StarClickListener(this, index, ratingText, starViews, bounceAnimation, smileView, cryView));
        }

        View positiveButton = starDialogView.findViewById(R.id.btn_primary);
        positiveButton.setOnClickListener(new com.facebook.login.d_2(this, 25));
        View negativeButton = starDialogView.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        negativeButton.setOnClickListener(new DialogClickListener(this, 18));

        AlertDialog rateDialog = (new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent)).setView(starDialogView).setCancelable(false).create();
        return rateDialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        window.setGravity(17);
        // Insets the window by 30 dp on each side and sets its width to the screen width minus
        // both insets. On a 1080 px screen where 30 dp is 90 px, the dialog is 900 px wide, with
        // height wrapping its content.
        int padding = DensityUtils.dpToPx(30.0F);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        // A fully transparent background leaves only the inflated layout visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        Point point = SystemProperties.getScreenSize(this.getContext());
        int doublePadding = 2 * padding;
        window.setLayout(point.x - doublePadding, -2);
        // onStart runs each time the dialog becomes visible again, so this event can be sent more
        // than once per dialog.
        AnalyticsManager.getInstance().sendEvent("shown_rate_stars", null);
    }
}

/*
 * Shows the battery screen and applies BatteryPresenter's updates through the BatteryView methods;
 * the @RequiresPresenter annotation names that presenter. onCreateView stores the primary view
 * (level button, wave, estimate texts) and the sub view (voltage and temperature readouts with
 * charts) in two fields that every other method reads. Updates must therefore arrive after the
 * view exists. startAnimations and stopAnimations check for missing views, but the setters do not.
 * Level thresholds at 25 and 75 pick matching red, orange or blue colors and icons across several
 * widgets.
 */
package app.main.tabs;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import mvp.RequiresPresenter;

import battery.BatteryInfoManager;

import contract.BatteryView;

import logging.Logger2;

import util.IoUtils;

import java.util.Locale;

import batteryinfo.BatteryInfo;

import mvp.BasePresenterFragment;

import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import phone.master.ui.presenter.BatteryPresenter;
import phone.master.ui.view.BatteryPrimaryButton;
import phone.master.ui.view.BatteryPrimaryView;
import phone.master.ui.view.BatterySubView;
import phone.master.ui.view.BatteryWaveView;

/**
 * 电池界面
 */
@RequiresPresenter(BatteryPresenter.class)
public class BatteryFragment extends BasePresenterFragment<Object> implements BatteryView {


    /**
     * Assigned in onCreateView and null before it; every update method goes through these two
     * views.
     */
    public BatteryPrimaryView batteryPrimaryView;
    public BatterySubView batterySubView;

    public static final int NONE;

    static {
        NONE = 0;
        String tag = Logger2.TAG;
    }

    /**
     * The wave always starts when the views exist. The charging animation starts only if
     * BatteryInfoManager reports charging at the moment of the call.
     */
    @Override
    public void startAnimations() {
        if (batteryPrimaryView != null) {
            BatteryPrimaryButton primaryButton = batteryPrimaryView.primaryButton;
            if (primaryButton != null) {
                BatteryWaveView waveView = primaryButton.mWaveView;
                if (waveView != null) {
                    waveView.startAnimation();
                }
                if (BatteryInfoManager.getInstance(primaryButton.getContext()).isCharging()) {
                    primaryButton.startChargingAnimation();
                }
            }
        }
    }

    /**
     * Stops the wave by cancelling its animator directly, dropping the reference and resetting the
     * wave view's started flag. It then cancels the charging-icon animator and hides the icon. The
     * charging text view is left as it was.
     */
    @Override
    public void stopAnimations() {
        if (batteryPrimaryView != null) {
            BatteryPrimaryButton primaryButton = batteryPrimaryView.primaryButton;
            if (primaryButton != null) {
                BatteryWaveView waveView = primaryButton.mWaveView;
                if (waveView != null) {
                    ValueAnimator animator = waveView.mWaveAnimator;
                    if (animator != null) {
                        animator.cancel();
                        // Cleared together with the started flag below, so the wave view holds no
                        // cancelled animator.
                        waveView.mWaveAnimator = null;
                    }
                    waveView.mIsWaveAnimationStarted = false;
                    BatteryWaveView.LOG.debug("stopAnimation");
                }
                Animator chargingIconAnimator = primaryButton.mChargingIconAnimator;
                if (chargingIconAnimator != null) {
                    chargingIconAnimator.cancel();
                    BatteryPrimaryButton.LOG.debug("mChargingIconAnimator.cancel()");
                }
                primaryButton.mChargingIconImageView.setVisibility(View.GONE);
            }
        }
    }




    /**
     * Switches the estimate caption between the charging and not-charging texts, shows or hides
     * the charging label, and starts or cancels the charging-icon animation. In both cases it
     * forwards the flag to the wave view. Assumes onCreateView has run.
     */
    @Override
    public void setCharging(boolean isCharging) {
        BatteryPrimaryView primaryView = batteryPrimaryView;
        if (isCharging) {
            primaryView.estimateText.setText(primaryView.getResources().getString(R.string.text_tip_charging));
        } else {
            primaryView.estimateText.setText(primaryView.getResources().getString(R.string.text_tip_not_charging));
        }
        BatteryPrimaryButton primaryButton = primaryView.primaryButton;
        if (isCharging) {
            primaryButton.mChargingTextView.setVisibility(View.VISIBLE);
            primaryButton.startChargingAnimation();
        } else {
            // The not-charging path repeats the charging-icon shutdown from stopAnimations but
            // leaves the wave animation alone.
            primaryButton.mChargingTextView.setVisibility(View.GONE);
            Animator chargingIconAnimator = primaryButton.mChargingIconAnimator;
            if (chargingIconAnimator != null) {
                chargingIconAnimator.cancel();
                BatteryPrimaryButton.LOG.debug("mChargingIconAnimator.cancel()");
            }
            primaryButton.mChargingIconImageView.setVisibility(View.GONE);
        }
        primaryButton.mWaveView.setIsCharging(isCharging);
    }

    /**
     * Only a MainActivity host gets its title bar image updated; any other host is skipped.
     */
    @Override
    public void registerWithActivity() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateTitleBarImage(this);
        }
    }

    /**
     * Writes bi.voltage into the current text and bi.temperature into the temperature text, each
     * with one decimal (36.66 becomes "36.7"). Both charts refresh afterwards.
     */
    @Override
    public void updateBatteryData(BatteryInfo bi) {
        BatterySubView subView = batterySubView;
        BatterySubView.LOG.debug("updateData");
        // Locale.US keeps '.' as the decimal separator and ASCII digits whatever the device
        // language is.
        Locale locale = Locale.US;
        subView.currentText.setText(String.format(locale, "%.1f", bi.voltage));
        subView.temperatureText.setText(String.format(locale, "%.1f", bi.temperature));
        // 1 means Celsius
        String unit = IoUtils.getTemperatureUnit(subView.getContext()) == 1 ? "\u2103" : "\u2109";
        subView.temperatureUnitText.setText(unit);
        subView.currentChart.refreshChart();
        subView.temperatureChart.refreshChart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_battery, container, false);
        batteryPrimaryView = view.findViewById(R.id.v_battery_primary);
        batterySubView = view.findViewById(R.id.v_battery_sub);
        return view;
    }

    /**
     * Splits milliseconds into whole hours and leftover whole minutes, each padded to two digits.
     * For example, 5,430,000 ms gives 1 h, and the remainder of 1,830,000 ms gives 30 m, so the
     * text is "01h 30m". Hours are not capped: 100 hours prints "100h".
     */
    @Override
    public void setTimeRemaining(long timeRemainingInMS) {
        Locale locale = Locale.US;
        String text = String.format(locale, "%sh %sm",
                String.format(locale, "%02d", timeRemainingInMS / 3600000L),
                String.format(locale, "%02d", timeRemainingInMS % 3600000L / 60000L));
        batteryPrimaryView.estimateTimeText.setText(text);
    }

    /**
     * Uses the same formatting and the same estimateTimeText view as setTimeRemaining, so
     * whichever of the two runs last is what shows.
     */
    @Override
    public void setTimeUsed(long timeUsedInMs) {
        Locale locale = Locale.US;
        String text = String.format(locale, "%sh %sm",
                String.format(locale, "%02d", timeUsedInMs / 3600000L),
                String.format(locale, "%02d", timeUsedInMs % 3600000L / 60000L));
        batteryPrimaryView.estimateTimeText.setText(text);
    }

    /**
     * level is a percentage: it is divided by 100 for the wave. Each threshold belongs to the
     * lower band: 25.0 is red, 25.5 orange, 75.0 orange and 75.1 blue.
     */
    @Override
    public void setBatteryLevel(float level) {
        BatteryPrimaryButton primaryButton = batteryPrimaryView.primaryButton;
        if (level <= 25.0F) {
            primaryButton.mBatteryBackgroundImageView.getDrawable().setTint(ContextCompat.getColor(primaryButton.getContext(), R.color.red_battery_bg));
        } else if (level <= 75.0F) {
            primaryButton.mBatteryBackgroundImageView.getDrawable().setTint(ContextCompat.getColor(primaryButton.getContext(), R.color.orange_battery_bg));
        } else {
            primaryButton.mBatteryBackgroundImageView.getDrawable().setTint(ContextCompat.getColor(primaryButton.getContext(), R.color.blue_battery_bg));
        }
        // The cast truncates, so 87.9 shows "87".
        primaryButton.mPercentTextView.setText(String.valueOf((int) level));
        BatteryWaveView waveView = primaryButton.mWaveView;
        // Sets the wave's fill fraction (50 becomes 0.5) before updateWave redraws it.
        waveView.percent = level / 100.0F;
        waveView.updateWave();
        if (level <= 25.0F) {
            primaryButton.mChargingIconImageView.setImageResource(R.drawable.ic_charging_icon_red);
        } else if (level <= 75.0F) {
            primaryButton.mChargingIconImageView.setImageResource(R.drawable.ic_charging_icon_orange);
        } else {
            primaryButton.mChargingIconImageView.setImageResource(R.drawable.ic_charging_icon_blue);
        }
        // Reuses the label's current shadow radius and offsets so that only the shadow color
        // changes.
        float shadowRadius = primaryButton.mChargingTextView.getShadowRadius();
        float shadowDx = primaryButton.mChargingTextView.getShadowDx();
        float shadowDy = primaryButton.mChargingTextView.getShadowDy();
        int shadowColorRes = level <= 25.0F ? R.color.red_sub : level <= 75.0F ? R.color.orange_sub : R.color.blue_sub;
        primaryButton.mChargingTextView.setShadowLayer(shadowRadius, shadowDx, shadowDy, ContextCompat.getColor(primaryButton.getContext(), shadowColorRes));
        int percentColorRes;
        if (level <= 25.0F) {
            percentColorRes = R.color.battery_percent_txt_color_low;
        } else if (level <= 75.0F) {
            percentColorRes = R.color.battery_percent_txt_color_medium;
        } else {
            percentColorRes = R.color.battery_percent_txt_color_high;
        }
        // The percent number and its sign always share one color.
        primaryButton.mPercentTextView.setTextColor(ContextCompat.getColor(primaryButton.getContext(), percentColorRes));
        primaryButton.mPercentSignTextView.setTextColor(ContextCompat.getColor(primaryButton.getContext(), percentColorRes));
        // The estimate-time text is recolored to the same band as the rest.
        int timeColor = level <= 25.0F ? ContextCompat.getColor(batteryPrimaryView.getContext(), R.color.red_main)
                : level <= 75.0F ? ContextCompat.getColor(batteryPrimaryView.getContext(), R.color.orange_main)
                : ContextCompat.getColor(batteryPrimaryView.getContext(), R.color.blue_main);
        batteryPrimaryView.estimateTimeText.setTextColor(timeColor);
    }
}

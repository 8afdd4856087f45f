/*
 * Shows a guide dialog that tells the user how to change a system setting, then may leave a small
 * tip indicator floating on screen after the dialog stops. launchWithIndex passes a numeric
 * "SayWhat" code and launchWithMessage passes free text. initContent turns either one into
 * arguments for GuideDialogFragment, which picks or reads the text, shows it as HTML with the
 * launcher icon and finishes the activity when dismissed. onStart clears any tip left in
 * TipIndicator, and onStop adds a new overlay view through WindowManager. That view is kept in
 * TipIndicator's static fields together with a three-minute removal timer and two broadcast
 * receivers. Those fields are shared by all instances, so one overlay is kept at a time.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.core.AdUnlockHelper;

import app.base.ui2.BaseContentActivity;

import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.dialog.AlertDialogFragment;

import logging.Logger2;

import java.util.Timer;
import java.util.TimerTask;

import app.ads.ClearOverlayTask;
import app.ads.GuideDialogClickListener;
import app.ads.LabelProvider;
import app.ads.PermissionManager;
import app.ads.TipIndicator;

import phone.master.clean.battery.antivirus.ora.R;

public class CommonGuideDialogActivity extends BaseContentActivity {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK unconditionally, so any context can launch it; a negative index
     * sends initContent to the free-text path, which finds no "Message" here and finishes at once.
     */
    public static void launchWithIndex(int sayWhatIndex, Context context) {
        Intent intent = new Intent(context, CommonGuideDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("SayWhat", sayWhatIndex);
        safeStartActivity(context, intent);
    }

    public static void launchWithMessage(Context context, String guideMessage) {
        Intent intent = new Intent(context, CommonGuideDialogActivity.class);
        // The new-task flag is needed only when the caller is not an activity, such as a service
        // or the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("Message", guideMessage);
        // Set to true here; initContent also defaults it to true when the extra is absent.
        intent.putExtra("ShowTipIndicator", true);
        safeStartActivity(context, intent);
        // For an activity caller the transition is overridden right after starting, so the guide
        // appears without animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * 指引对话框
     */
    public static class GuideDialogFragment extends AlertDialogFragment.HostedDialogFragment {

        /**
         * Copied from the arguments in onCreateDialog and read again in onStop to build the
         * TipConfig; it is 0 until the dialog is created and -1 for free-text dialogs.
         */
        public int sayWhatIndex = 0;

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            // A missing "say_what_index" gives -1, which selects the free-text branch that reads
            // "message".
            int sayWhatIndex = arguments.getInt("say_what_index", -1);
            this.sayWhatIndex = sayWhatIndex;

            String message;
            if (sayWhatIndex >= 0) {
                PermissionManager permissionManager = PermissionManager.getInstance();
                // The app label fills the placeholder in many of the texts below.
                String appName = permissionManager.getLabelProvider().getLabel();
                // The index selects a vendor-specific guide text
                switch (sayWhatIndex) {
                    case 0:
                        message = getString(phone.master.clean.battery.antivirus.ora.R.string.th_dialog_msg_bind_notification, appName);
                        break;
                    // Several indexes share one text: 1, 3, 16, 18 and 129 all format
                    // dialog_msg_find_and_enable with the app name.
                    case 1:
                    case 3:
                        message = getString(phone.master.clean.battery.antivirus.ora.R.string.dialog_msg_find_and_enable, appName);
                        break;
                    case 16:
                    case 18:
                        message = getString(phone.master.clean.battery.antivirus.ora.R.string.dialog_msg_find_and_enable, appName);
                        break;
                    case 17:
                        message = getString(phone.master.clean.battery.antivirus.ora.R.string.dialog_msg_find_and_disable, appName);
                        break;
                    // Some texts take a localized setting name instead of the app name; index 2
                    // inserts the autostart string.
                    case 2:
                        String autoStart = getString(R.string.autostart);
                        message = getString(R.string.dialog_msg_how_to_enable_auto_start, autoStart);
                        break;
                    case 129:
                        message = getString(R.string.dialog_msg_find_and_enable, appName);
                        break;
                    case 36:
                        // Index 36 reuses the find-and-enable text but inserts the floating
                        // notification label where other indexes put the app name.
                        String title = getString(R.string.floating_notification);
                        message = getString(R.string.dialog_msg_find_and_enable, title);
                        break;
                    case 19:
                        message = getString(R.string.dialog_msg_huawei_how_to_enable_camera);
                        break;
                    case 20:
                        message = getString(R.string.dialog_msg_huawei_how_to_allow_background_running_and_auto_start, appName);
                        break;
                    case 21:
                        message = getString(R.string.dialog_msg_huawei_how_to_allow_background_running_and_auto_start, appName);
                        break;
                    case 35:
                        // Indexes 34, 35 and 38 share one template and differ only in the
                        // permission name passed in.
                        message = getString(R.string.dialog_msg_miui_how_to_allow_enable_permission, getString(R.string.create_shortcut));
                        break;
                    case 38:
                        message = getString(R.string.dialog_msg_miui_how_to_allow_enable_permission, getString(R.string.permission_item_notification_in_lock));
                        break;
                    case 34:
                        message = getString(R.string.dialog_msg_miui_how_to_allow_enable_permission, getString(R.string.permission_item_background_start));
                        break;
                    case 32:
                        message = getString(R.string.dialog_msg_miui_how_to_allow_float_window);
                        break;
                    case 33:
                        message = getString(R.string.dialog_msg_miui_how_to_allow_float_window_on_lock_screen);
                        break;
                    case 37:
                        // Index 37 fills two placeholders: the power strategy setting and the
                        // no-limit option to tap.
                        String powerSetting = getString(R.string.power_strategy);
                        String unlimited = getString(R.string.no_limit);
                        message = getString(R.string.dialog_msg_tap_and_tap, powerSetting, unlimited);
                        break;
                    case 112:
                        message = getString(R.string.dialog_msg_smartisan_how_to_allow_float_window, appName);
                        break;
                    case 80:
                        message = getString(R.string.dialog_msg_samsung_s8_how_to_enable_background_running, appName);
                        break;
                    case 81:
                        message = getString(R.string.dialog_msg_samsung_other_how_to_enable_background_running, appName);
                        break;
                    case 4:
                        message = getString(R.string.dialog_msg_single_option_enable);
                        break;
                    case 128:
                        message = getString(R.string.dialog_msg_oneplus_how_to_allow_background_running, appName);
                        break;
                    case 48:
                        message = getString(R.string.dialog_msg_oppo_how_to_allow_float_window, appName);
                        break;
                    case 50:
                        message = getString(R.string.dialog_msg_oppo_how_to_enable_call, appName);
                        break;
                    case 49:
                        message = getString(R.string.dialog_msg_oppo_how_to_enable_auto_start, appName);
                        break;
                    case 65:
                        message = getString(R.string.dialog_msg_vivo_how_to_enable_auto_start, appName);
                        break;
                    case 64:
                        message = getString(R.string.dialog_msg_vivo_how_to_allow_float_window, appName);
                        break;
                    case 66:
                        message = getString(R.string.dialog_msg_vivo_how_to_allow_float_window_on_lock_screen, appName);
                        break;
                    case 97:
                        message = getString(R.string.dialog_msg_meizu_how_to_enable_auto_start, appName);
                        break;
                    case 96:
                        message = getString(R.string.dialog_msg_meizu_how_to_allow_float_window, appName);
                        break;
                    default:
                        // An index that matches no case leaves the message empty, so the dialog
                        // gets an empty body text.
                        message = "";
                        break;
                }
            } else {
                // Free text comes from "message", which initContent sets only when the intent
                // carries a non-empty guide message.
                message = arguments.getString("message");
            }

            PermissionManager permissionManager = PermissionManager.getInstance();
            LabelProvider labelProvider = permissionManager.getLabelProvider();
            // The label provider must be an AdUnlockHelper.PermissionSlide, or this cast throws
            // ClassCastException.
            Context context = ((AdUnlockHelper.PermissionSlide) labelProvider).appContext;
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.icon = ContextCompat.getDrawable(context, R.drawable.ic_launcher_big);
            builder.setTitle(R.string.dialog_title_how_to_do);
            // Both kinds of message pass through Html.fromHtml, so markup in either one is shown
            // as styled text.
            Spanned fromHtml = Html.fromHtml(message);
            builder.message = fromHtml;
            builder.setPositiveButton(R.string.got_it, null);
            return builder.build();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                // The host activity exists only to show this dialog, so it closes together with
                // it.
                activity.finish();
            }
        }

        @Override
        public final void onStart() {
            super.onStart();
            // Removes any tip left by an earlier dialog before this one becomes visible, so a tip
            // and the dialog are not shown together.
            TipIndicator.clearIndicator(getContext());
        }

        @Override
        public final void onStop() {
            Context context = getContext();
            if (context != null) {
                // Defaults to true, so index-based launches, which never set this key, get a tip
                // as well.
                boolean isAnim = getArguments().getBoolean("show_tip_indicator_when_dismiss", true);
                if (isAnim) {
                    // The TipConfig carries the dialog's index, e.g. 17 for an index launch or -1
                    // for free text.
                    TipIndicator.TipConfig tipConfig = new TipIndicator.TipConfig(this.sayWhatIndex);
                    DefaultTipCallback callback = new DefaultTipCallback();
                    Logger2 logger = TipIndicator.LOG;
                    Context applicationContext = context.getApplicationContext();
                    ViewManager windowManager = (WindowManager) applicationContext.getSystemService("window");
                    // Only one tip view exists at a time. If overlayView is already set, no view,
                    // timer or receiver is created.
                    if (windowManager != null && TipIndicator.overlayView == null) {
                        // Inflated with the application context because the overlay stays on
                        // screen after this fragment and its activity are gone.
                        TipIndicator.overlayView = View.inflate(applicationContext, R.layout.view_tip_indicator, null);
                        TipIndicator.overlayView.setOnClickListener(new GuideDialogClickListener(applicationContext, callback, tipConfig));
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-2, -2);
                        // These flags keep the overlay from taking focus or blocking touches
                        // outside it, and let it use the full screen area.
                        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        params.format = PixelFormat.TRANSLUCENT;
                        // -2 is WRAP_CONTENT; with END and CENTER_VERTICAL gravity the tip sits in
                        // the middle of the right edge, or the left edge in right-to-left layouts.
                        params.width = -2;
                        params.height = -2;
                        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                        // The window type comes from TipIndicator, so the kind of overlay window
                        // is decided there.
                        params.type = TipIndicator.overlayWindowType;
                        try {
                            windowManager.addView(TipIndicator.overlayView, params);
                        } catch (Exception e) {
                            // If the window manager refuses the view, overlayView is reset so a
                            // later onStop can try again.
                            TipIndicator.overlayView = null;
                            logger.d("TipIndicator show tip dot failed", e);
                        }
                        // The Timer is created once and kept in TipIndicator for reuse by later
                        // tips.
                        if (TipIndicator.countDownTimer == null) {
                            TipIndicator.countDownTimer = new Timer();
                        }
                        // Remove the tip again after three minutes
                        try {
                            // Cancelling any pending removal first leaves at most one scheduled
                            // ClearOverlayTask.
                            TimerTask previousTask = TipIndicator.countDownTask;
                            if (previousTask != null) {
                                previousTask.cancel();
                            }
                            ClearOverlayTask clearOverlayTask = new ClearOverlayTask(applicationContext);
                            TipIndicator.countDownTask = clearOverlayTask;
                            TipIndicator.countDownTimer.schedule(clearOverlayTask, 180000L);
                        } catch (Exception e) {
                            // If scheduling fails, the tip is cleared right away so it does not
                            // stay with no timeout.
                            TipIndicator.clearIndicator(applicationContext);
                            logger.d("TipIndicator startCountDown failed", e);
                        }
                        // CLOSE_SYSTEM_DIALOGS is broadcast when the user presses home or opens
                        // recents, and SCREEN_OFF when the screen turns off; what each receiver
                        // then does is defined in TipIndicator.
                        TipIndicator.homeKeyReceiver = new TipIndicator.HomeKeyReceiver();
                        IntentFilter closeDialogsFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
                        applicationContext.registerReceiver(TipIndicator.homeKeyReceiver, closeDialogsFilter);
                        TipIndicator.screenOffReceiver = new TipIndicator.ScreenOffReceiver();
                        IntentFilter screenOffFilter = new IntentFilter("android.intent.action.SCREEN_OFF");
                        applicationContext.registerReceiver(TipIndicator.screenOffReceiver, screenOffFilter);
                    }
                }
            }
            super.onStop();
        }
    }

    @Override
    public final void initContent() {
        // A negative or missing SayWhat selects the free-text path; zero and above are passed on
        // as an index.
        int numberIndex = getIntent().getIntExtra("SayWhat", -1);
        if (numberIndex < 0) {
            String guideMessage = getIntent().getStringExtra("Message");
            boolean showTipIndicator = getIntent().getBooleanExtra("ShowTipIndicator", true);

            // With no guide text there is nothing to show, so the activity finishes without a
            // dialog.
            if (TextUtils.isEmpty(guideMessage)) {
                finish();
            } else {
                GuideDialogFragment fragment = new GuideDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("message", guideMessage);
                // Only the free-text path forwards ShowTipIndicator; index launches rely on the
                // fragment's default of true.
                bundle.putBoolean("show_tip_indicator_when_dismiss", showTipIndicator);
                fragment.setArguments(bundle);
                fragment.showSafely(this, "CommonGuideDialogFragment");
            }
        } else {
            GuideDialogFragment fragment = new GuideDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("say_what_index", numberIndex);
            fragment.setArguments(bundle);
            fragment.showSafely(this, "CommonGuideDialogFragment");
        }
    }

    /**
     * Declares no members, so it only supplies the TipDismissListener instance handed to
     * GuideDialogClickListener.
     */
    public static final class DefaultTipCallback implements TipIndicator.TipDismissListener {
    }

    /**
     * Logs a fixed debug line, then starts the intent with the given context unless the intent is
     * null.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}

/*
 * Provides a WebView that, when created from a FragmentActivity, routes the page's JavaScript
 * alert, confirm, prompt and beforeunload dialogs and its geolocation permission requests to
 * AlertDialogFragment-built dialogs. The nested chrome client holds the activity weakly and,
 * before each dialog, checks that the activity still exists and that a BaseActivity is not flagged
 * inactive; otherwise JavaScript dialogs are cancelled and geolocation prompts are skipped. Alert
 * and beforeunload share the static showAlertDialog helper and are confirmed at once, while
 * confirm, prompt and geolocation hand their result or callback to button actions. destroy
 * detaches and empties the view before the platform teardown.
 */
package com.welvelix.common.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ironsource.sdk.mediation.R;
import com.welvelix.common.ui.dialog.AlertDialogFragment;

import logging.Logger2;

import baseui.BaseActivity;

import java.lang.ref.WeakReference;

import app.callback2.JsPromptClickListener;
import app.callback2.DialogClickListener;
import app.callback2.JsResultClickListener;

import ua.JsResultCancelAction;
import ua.ClickAction;
import ua.GeolocationDeclineAction;

public class ThWebView extends WebView {

    static {
        Logger2.create("");
    }

    public ThWebView(Context context) {
        super(context);

        // Only a FragmentActivity context gets the custom chrome client; with any other context no
        // chrome client is set here.
        if (context instanceof FragmentActivity) {
            setWebChromeClient(new WebDialogChromeClient((FragmentActivity) context));
        }
    }

    public ThWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (context instanceof FragmentActivity) {
            setWebChromeClient(new WebDialogChromeClient((FragmentActivity) context));
        }
    }

    @Override
    public final void destroy() {
        // Loading is stopped, the view is removed from its parent and its children are cleared
        // before super.destroy, so the destroyed WebView is no longer part of a view hierarchy.
        stopLoading();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        removeAllViews();
        super.destroy();
    }

    public static class WebDialogChromeClient extends WebChromeClient {

        public static final int NO_FLAGS = 0;

        /**
         * Weak, so a client kept by the WebView does not keep the activity alive; every callback
         * must cope with get() returning null.
         */
        public final WeakReference<FragmentActivity> activityRef;

        /**
         * Only the latest geolocation dialog is kept, which is what
         * onGeolocationPermissionsHidePrompt dismisses.
         */
        public AlertDialog geolocationDialog;

        public WebDialogChromeClient(FragmentActivity activity) {
            activityRef = new WeakReference<FragmentActivity>(activity);
        }

        public final FragmentActivity getActivity() {
            return activityRef.get();
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            FragmentActivity activity = activityRef.get();

            // With no live activity or an inactive BaseActivity the request is dropped: no dialog
            // is shown and the callback is not invoked here.
            if (activity == null) {
                return;
            }

            if (activity instanceof BaseActivity && ((BaseActivity) activity).isInactive) {
                return;
            }

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity);
            builder.setTitle(phone.master.clean.battery.antivirus.ora.R.string.geo_location_title);
            // The message format receives the requesting origin as its argument.
            builder.message = activity.getString(phone.master.clean.battery.antivirus.ora.R.string.geo_location_message, origin);
            builder.setPositiveButton(com.fyber.inneractive.sdk.R.string.accept, new ClickAction(NO_FLAGS, callback, origin));
            builder.setNegativeButton(com.fyber.inneractive.sdk.R.string.decline, new GeolocationDeclineAction(NO_FLAGS, callback, origin));
            geolocationDialog = builder.build();
            // Not cancelable, so the dialog closes only through accept or decline, each action
            // holding the callback and origin.
            geolocationDialog.setCancelable(false);
            geolocationDialog.setOwnerActivity(activity);
            geolocationDialog.show();
        }

        @Override
        public final void onGeolocationPermissionsHidePrompt() {
            if (geolocationDialog != null && geolocationDialog.isShowing()) {
                geolocationDialog.dismiss();
            }
        }

        @Override
        public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            FragmentActivity activity = getActivity();
            // Returning true after cancel tells the WebView this client handled the dialog, so it
            // shows none of its own.
            if (activity == null) {
                result.cancel();
                return true;
            }

            if ((activity instanceof BaseActivity && ((BaseActivity) activity).isInactive)) {
                result.cancel();
                return true;
            }

            showAlertDialog(activity, message);

            // Confirmed right after the dialog is shown, so the page's script resumes without
            // waiting for OK.
            result.confirm();
            return true;
        }

        @Override
        public final boolean onJsBeforeUnload(WebView view, String url, String message, final JsResult result) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                result.cancel();
                return true;
            }

            if ((activity instanceof BaseActivity && ((BaseActivity) activity).isInactive)) {
                result.cancel();
                return true;
            }

            showAlertDialog(activity, message);

            // Confirming at once lets the unload go ahead; the dialog only displays the page's
            // message.
            result.confirm();
            return true;
        }

        @Override
        public final boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                result.cancel();
                return true;
            }

            if ((activity instanceof BaseActivity && ((BaseActivity) activity).isInactive)) {
                result.cancel();
                return true;
            }

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity);
            // The page URL serves as the title, kept to one line.
            builder.title = url;
            builder.singleLineTitle = true;
            builder.message = message;
            // The result goes to the button listeners instead of being confirmed or cancelled
            // here, so it stays open until a button acts.
            builder.setPositiveButton(R.string.ok, new JsResultClickListener(result, 1));
            builder.setNegativeButton(R.string.cancel, new JsResultCancelAction(result, 0));
            Dialog dialog = builder.build();
            dialog.setOwnerActivity(activity);
            dialog.show();
            return true;
        }

        @Override
        public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {

            FragmentActivity activity = getActivity();
            if (activity == null) {
                result.cancel();
                return true;
            }

            if ((activity instanceof BaseActivity && ((BaseActivity) activity).isInactive)) {
                result.cancel();
                return true;
            }

            // Inflated with no parent, so the layout serves only as the dialog's custom view.
            View view2 = View.inflate(activity, phone.master.clean.battery.antivirus.ora.R.layout.dialog_prompt, null);

            TextView etMsg = view2.findViewById(phone.master.clean.battery.antivirus.ora.R.id.tv_message);
            etMsg.setText(message);

            final EditText etValue = view2.findViewById(phone.master.clean.battery.antivirus.ora.R.id.et_value);
            etValue.setText(defaultValue);

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity);
            builder.setTitle(phone.master.clean.battery.antivirus.ora.R.string.new_folder);
            builder.customView = view2;
            // The positive listener receives the EditText itself, not a snapshot of its text at
            // this moment.
            builder.setPositiveButton(R.string.ok, new JsPromptClickListener(1, result, etValue));
            builder.setNegativeButton(R.string.cancel, new DialogClickListener(result, 1));

            Dialog dialog = builder.build();
            dialog.setOwnerActivity(activity);
            dialog.show();

            return true;
        }
    }

    /**
     * Shows the message with an OK button that has no listener; callers resolve any JsResult
     * themselves.
     */
    public static void showAlertDialog(FragmentActivity activity, String message) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity);
        builder.titleMode = 8;
        builder.message = message;
        builder.setPositiveButton(R.string.ok, null);
        Dialog dialog = builder.build();
        dialog.setOwnerActivity(activity);
        dialog.show();
    }

}

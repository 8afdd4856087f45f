/*
 * Hosts a non-cancelable dialog that explains a two-tap path, built from the "Message",
 * "TapOneWord" and "TapTwoWord" intent extras. initContent copies the three extras into the
 * fragment's arguments and shows the fragment. onCreateDialog renders the message as HTML into a
 * GuideDialogView, fills the two tap labels and wraps the view in an AlertDialogFragment with a
 * got-it button. Dismissing the dialog finishes the host activity, so the activity lives only as
 * long as the dialog.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.ui2.BaseContentActivity;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import phone.master.clean.battery.antivirus.ora.R;

import guideview.GuideDialogView;
import guideview.LayoutAdjuster;

import utils.DensityUtils;

public class CommonAnimGuideTapAndEnableDialogActivity extends BaseContentActivity {
    public static class TapAndEnableDialogFragment extends AlertDialogFragment.HostedDialogFragment<CommonAnimGuideTapAndEnableDialogActivity> {

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // getArguments is read without a null check; initContent sets the bundle before the
            // fragment is shown.
            String message = getArguments().getString("Message");
            String tapOnceWord = getArguments().getString("TapOneWord");
            String tapTwoWord = getArguments().getString("TapTwoWord");


            GuideDialogView dialogView = new GuideDialogView(getActivity());
            Spanned fromHtmlMessage = Html.fromHtml(message);
            TextView descTextView = dialogView.findViewById(R.id.tv_desc);
            TextView tapOneTextView = dialogView.findViewById(R.id.tv_tap_one);
            TextView tapTwoTextView = dialogView.findViewById(R.id.tv_tap_two);
            descTextView.setText(fromHtmlMessage);
            tapOneTextView.setText(tapOnceWord);
            tapTwoTextView.setText(tapTwoWord);
            // -1 is MATCH_PARENT, so the guide view spans the full width at a fixed height of 350
            // dp.
            dialogView.setLayoutParams(new ViewGroup.LayoutParams(-1, DensityUtils.dpToPx(350.0f)));
            // Posting LayoutAdjuster defers it until the view is attached and the current UI work
            // has finished.
            dialogView.post(new LayoutAdjuster(dialogView));

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_how_to_do);
            builder.customView = dialogView;
            // The positive button gets no click listener of its own; the activity is closed in
            // onDismiss instead.
            builder.setPositiveButton(R.string.got_it, null);
            return builder.build();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            // The host activity has no content besides this dialog, so it finishes when the dialog
            // goes away.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public final void initContent() {

        String message = getIntent().getStringExtra("Message");
        String tapOneWord = getIntent().getStringExtra("TapOneWord");
        String tapTwoWord = getIntent().getStringExtra("TapTwoWord");

        TapAndEnableDialogFragment tapAndEnableDialogFragment = new TapAndEnableDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Message", message);
        bundle.putString("TapOneWord", tapOneWord);
        bundle.putString("TapTwoWord", tapTwoWord);
        tapAndEnableDialogFragment.setArguments(bundle);
        // Not cancelable, so back presses and taps outside do not close it; it has to be closed
        // from its button.
        tapAndEnableDialogFragment.setCancelable(false);
        tapAndEnableDialogFragment.showSafely(this, "CommonAnimGuideDialogFragment");
    }

}

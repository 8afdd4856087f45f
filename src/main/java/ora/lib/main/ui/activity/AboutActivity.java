package ora.lib.main.ui.activity;

import text.StringFormatter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.base.ui.BaseFinishActivity;
import app.callback2.ClickActionListener;
import app.util.AppUtils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.c_2;
import com.welvelix.common.ui.view.TitleBar;

import util.IoUtils;

import main.ui.AboutDialogShowListener;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

/**
 * Displays information about this app.
 */
public class AboutActivity extends BaseFinishActivity<BasePresenter2> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.about);
        configure.g(new ClickActionListener(this, 12));
        configure.a();

        TextView versionTextView = findViewById(R.id.tv_version);
        Context context = getApplicationContext();
        String appVersion = AppUtils.getVersionName(context);
        int versionCode = AppUtils.getVersionCode(context);

        // Keeps the layout's label text and appends the version name after a space. Only debug
        // builds add StringFormatter.concat("-", versionCode); otherwise the third slot is empty,
        // so label "Version" and name "1.2.3" give "Version 1.2.3".
        String versionText = String.format("%s %s%s",
                versionTextView.getText(), appVersion, (IoUtils.isDebug(this) ? StringFormatter.concat("-", versionCode) : ""));

        versionTextView.setText(versionText);

        final ImageView iconImageView = findViewById(com.applovin.mediation.adapters.google.R.id.iv_icon);
        // Only made clickable here; no click listener is attached to the icon in this method.
        iconImageView.setClickable(true);

        final TextView copyRightTextView = findViewById(R.id.tv_copy_right);
        copyRightTextView.setClickable(true);
        copyRightTextView.setOnLongClickListener(new androidx.core.view.b(this, 1));
    }

    /**
     * Dialog fragment bound to AboutActivity; onCreateDialog creates a new field and a new dialog
     * on every call.
     */
    public static class ConfirmDialogFragment extends c_2.b<AboutActivity> {
        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final MaterialEditText importTokenEditText = new MaterialEditText(getActivity());
            final int textColorResId = R.color.th_dialog_content_text;
            importTokenEditText.setMetTextColor(ContextCompat.getColor(getContext(), textColorResId));
            importTokenEditText.setFloatingLabel(MaterialEditText.FLOATING_LABEL_HIGHLIGHT);
            importTokenEditText.setHint("Hello?");
            importTokenEditText.setFloatingLabelText(null);
            importTokenEditText.setSingleLine(true);

            // Full width and content height, with the dialog's horizontal padding as left and
            // right margins and its vertical padding as top and bottom margins, so the field lines
            // up with the dialog content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            importTokenEditText.setLayoutParams(layoutParams);

            // Text class with the password variation, so typed characters are masked.
            importTokenEditText.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);

            c_2.a_2 builder = new c_2.a_2(getActivity());
            builder.d = "Should I open the door for you?";
            builder.x = importTokenEditText;
            builder.e(com.ironsource.sdk.mediation.R.string.ok, null);

            final AlertDialog dialog = builder.a();
            // The show listener receives both the dialog and the field and runs when the dialog is
            // displayed, after this method has returned it.
            dialog.setOnShowListener(new AboutDialogShowListener(this, dialog, importTokenEditText));
            return dialog;
        }

    }

}

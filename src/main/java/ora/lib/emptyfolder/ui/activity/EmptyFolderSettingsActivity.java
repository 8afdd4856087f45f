package ora.lib.emptyfolder.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.welvelix.common.ui.dialog.c_2;
import com.welvelix.common.ui.view.TitleBar;

import app.base.ui.BaseFinishActivity;
import app.callback2.ClickActionListener;
import app.clicklistener.ActionClickListener;
import presenter.BasePresenter2;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Settings of the empty folder cleaner: skip hidden folders, and the folders never scanned.
 */
public class EmptyFolderSettingsActivity extends BaseFinishActivity<BasePresenter2> {
    public static final String PREFS = "empty_folder";

    public TextView excludedText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_folder_settings);
        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.settings);
        configure.g(v -> finish());
        configure.a();

        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        CompoundButton skipHidden = findViewById(R.id.sw_skip_hidden);
        skipHidden.setChecked(prefs.getBoolean("skip_hidden_folders", true));
        skipHidden.setOnCheckedChangeListener((button, checked) ->
                getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("skip_hidden_folders", checked).apply());
        excludedText = findViewById(R.id.tv_excluded_folders);
        findViewById(R.id.v_excluded_folders).setOnClickListener(v ->
                new EmptyFolderSettingsFragment().showSafely(this, "EmptyFolderSettingsFragment"));
        updateExcludedText();
    }

    public void updateExcludedText() {
        String excluded = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("excluded_paths", "");
        excludedText.setText(excluded.trim().isEmpty() ? getString(R.string.text_no_excluded_folders) : excluded.trim());
    }

    /**
     * Edits the excluded folders, one path a line. Save stores them; Clear empties the list.
     */
    public static class EmptyFolderSettingsFragment extends c_2.b<EmptyFolderSettingsActivity> {
        public EditText pathsEdit;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View view = View.inflate(getContext(), R.layout.dialog_empty_folder_excluded, null);
            pathsEdit = view.findViewById(R.id.et_paths);
            pathsEdit.setText(requireContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("excluded_paths", ""));
            Button saveButton = view.findViewById(R.id.btn_positive);
            saveButton.setOnClickListener(new ClickActionListener(this, 8));
            Button clearButton = view.findViewById(R.id.btn_negative);
            clearButton.setOnClickListener(new ActionClickListener(this, 20));
            return new AlertDialog.Builder(requireContext()).setTitle(R.string.text_excluded_folders).setView(view).create();
        }

        public void saveSettings() {
            store(pathsEdit.getText().toString());
        }

        /**
         * Clears the excluded folders.
         */
        public void onConfirm() {
            store("");
        }

        public void store(String paths) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("excluded_paths", paths.trim()).apply();
            if (getActivity() instanceof EmptyFolderSettingsActivity) {
                ((EmptyFolderSettingsActivity) getActivity()).updateExcludedText();
            }
        }
    }
}

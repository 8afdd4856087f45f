package ora.lib.news.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.base.ui.BaseFinishActivity;
import app.news.web.DeveloperDialogShowListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import ui.listener.ClickDispatcher;

/**
 * Developer screen of the news feature: opens any web address in the news screen.
 */
public class NewsDeveloperActivity extends BaseFinishActivity<BasePresenter2> {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_developer);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.title_news_developer);
        configure.g(new ClickDispatcher(this, 1));
        configure.a();
        Button openUrlButton = findViewById(R.id.btn_open_url);
        openUrlButton.setOnClickListener(v -> new OpenUrlDialogFragment().showSafely(this, "OpenUrlDialogFragment"));
    }

    /**
     * Asks for a web address; a valid one opens in the news screen, an invalid one shakes the field.
     */
    public static class OpenUrlDialogFragment extends AlertDialogFragment.HostedDialogFragment<NewsDeveloperActivity> {
        public static final int INIT_TRIGGER = 0;

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            MaterialEditText editText = new MaterialEditText(requireContext());
            editText.setHint(R.string.hint_news_url);
            editText.setSingleLine(true);
            FrameLayout container = new FrameLayout(requireContext());
            int padding = Math.round(20 * getResources().getDisplayMetrics().density);
            container.setPadding(padding, padding / 2, padding, 0);
            container.addView(editText);
            AlertDialog dialog = new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.title_open_url)
                    .setView(container)
                    .setPositiveButton(R.string.ok, null)
                    .setNegativeButton(R.string.cancel, null)
                    .create();
            // The positive button is wired once shown, so an invalid address keeps the dialog open.
            dialog.setOnShowListener(new DeveloperDialogShowListener(this, dialog, editText));
            return dialog;
        }
    }
}

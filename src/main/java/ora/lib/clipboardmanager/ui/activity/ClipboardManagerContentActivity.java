/*
 * Shows one saved clip, received as the Parcelable extra clip_board_content, with its formatted
 * time and its text, plus two buttons whose listeners get this activity. The window is flagged
 * secure. The two background tasks are held in loadTask and saveTask so that onDestroy can detach
 * their listeners and cancel them. dialogListener closes the screen when its task reports
 * completion.
 */
package ora.lib.clipboardmanager.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.common.util.UiUtils;

import app.base.ui.BaseFinishActivity;

import clipboardui.ClipboardActionClickListener;
import clipboardui.ContentCloseClickListener;
import clipboardlisteners.ContentSettingsClickListener;
import clipboardui.ShareClickListener;

import clipboardtasks.ClipboardActionTask;
import clipboardtasks.ClipboardShareTask;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import ora.lib.clipboardmanager.model.ClipContent;

import phone.master.clean.battery.antivirus.ora.R;

import screen.SecureScreen;

public class ClipboardManagerContentActivity extends BaseFinishActivity implements SecureScreen {
    public static final int NO_ID = 0x0;

    public ClipboardActionTask loadTask;
    public ClipboardShareTask saveTask;

    /**
     * Its start and completion callbacks both do nothing.
     */
    public final DefaultClipContentListener contentListener = new DefaultClipContentListener();

    /**
     * Finishes the screen on completion whatever fromDelete says. Its onStart does nothing.
     */
    public final ClipboardActionTask.Listener dialogListener = new ClipboardActionTask.Listener() {
        @Override
        public final void onComplete(boolean fromDelete) {
            ClipboardManagerContentActivity.this.finish();
        }

        @Override
        public final void onStart() {
        }
    };
    public ClipContent clipContent;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_clipboard_manager_content);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra closes the screen and returns before any view is set up.
            clipContent = intent.getParcelableExtra("clip_board_content");
            if (clipContent == null) {
                finish();
                return;
            }
        }

        // Menu
        ArrayList<TitleBar.i_2> titleButtonItems = new ArrayList<>();
        titleButtonItems.add(new TitleBar.i_2(
                new TitleBar.b(R.drawable.ic_vector_setting),
                new TitleBar.e_2(com.ironsource.sdk.mediation.R.string.settings),
                new ContentSettingsClickListener(this)));
        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);

        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.title_clipboard_manager);
        configure.g(new ContentCloseClickListener(this));
        titleBar.h = titleButtonItems;
        configure.d(1);
        configure.c(true);
        configure.a();

        TextView timeTextView = findViewById(R.id.tv_time);
        TextView contentTextView = findViewById(R.id.tv_content);
        Button copyButton = findViewById(R.id.btn_copy);
        Button deleteButton = findViewById(R.id.btn_delete);

        timeTextView.setText(UiUtils.formatDateTime(this, clipContent.timestamp));
        contentTextView.setText(clipContent.text);
        copyButton.setOnClickListener(new ShareClickListener(this));
        deleteButton.setOnClickListener(new ClipboardActionClickListener(this));

    }

    /**
     * Listeners are cleared before cancel(true), so a task finishing during teardown has nothing
     * to call back into. The fields are then nulled.
     */
    @Override
    public final void onDestroy() {
        ClipboardActionTask loadAsyncTask = this.loadTask;
        if (loadAsyncTask != null) {
            loadAsyncTask.listener = null;
            loadAsyncTask.cancel(true);
            this.loadTask = null;
        }
        ClipboardShareTask saveAsyncTask = this.saveTask;
        if (saveAsyncTask != null) {
            saveAsyncTask.listener = null;
            saveAsyncTask.cancel(true);
            this.saveTask = null;
        }
        super.onDestroy();
    }
}

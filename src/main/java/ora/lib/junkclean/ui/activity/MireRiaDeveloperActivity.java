/*
 * Developer screen for junk cleaning: a list with one toggle and two action rows. The toggle saves
 * show_junk_paths_enabled in the junk_clean preferences and starts from
 * AppUtils.isFeatureEnabled() when the preference is unset. The two action rows share one click
 * listener. The SelectView callbacks report progress and results: showPath opens a progress dialog
 * under a fixed tag, setSelectedCount dismisses that tag and toasts a folder count, and
 * showSelectAll toasts that junk creation finished.
 */
package ora.lib.junkclean.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.media3.exoplayer.trackselection.o_2;

import app.base.ui.BaseFinishActivity;
import app.callback2.ClickActionListener;
import app.util.AppUtils;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.a_2;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import thinkitem.ResetThinkItem;
import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

import mvp.RequiresPresenter;

import jalrivia.view.ErrorView;
import jalrivia.view.SelectView;

import ora.lib.junkclean.ui.presenter.JunkCleanDeveloperPresenter;

import phone.master.clean.battery.antivirus.ora.R;

@RequiresPresenter(JunkCleanDeveloperPresenter.class)
public class MireRiaDeveloperActivity extends BaseFinishActivity<ErrorView> implements SelectView {
    public static final int DEFAULT_DEVELOPER_ZERO = 0;
    /**
     * Toggle listener: its first method returns true for every position, and its second saves the
     * new state only for position 1.
     */
    public final a_2.c_2 toggleListener = new a_2.c_2() {
        @Override
        public final boolean a(int pos, boolean isOn) {
            return true;
        }

        @Override
        public final void b(int pos, boolean isOn) {
            // Position 1 matches the id given to the Show Junk Paths toggle in onCreate; all other
            // positions are ignored.
            if (pos == 1) {
                SharedPreferences sharedPref = getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
                // apply writes asynchronously, so the value may not be on disk yet when this
                // method returns.
                SharedPreferences.Editor editor = sharedPref == null ? null : sharedPref.edit();
                if (editor != null) {
                    editor.putBoolean("show_junk_paths_enabled", isOn);
                    editor.apply();
                }
            }
        }
    };
    public final o_2 itemClickListener = new o_2(this, 22);

    @Override
    public final void setSelectedCount(int doneCount) {
        // Closes the dialog that showPath opened under the same tag. For example, doneCount 5
        // shows "5 empty folders cleaned!".
        dismissDialogByTag("cleaning_empty_folders_progress_dialog");
        Toast.makeText(this, doneCount + " empty folders cleaned!", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showSelectAll() {
        Toast.makeText(this, "Create junks complete.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showPath(String filePath) {
        getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.d = "Cleaning...";
        // The file path is shown in the dialog under the fixed "Cleaning..." title.
        parameter.c = filePath;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        fragment.v = null;
        fragment.show(getSupportFragmentManager(), "cleaning_empty_folders_progress_dialog");
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);

        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.a_2 config = titleBar.getConfigure();
        config.f("Junk Clean");
        config.g(new ClickActionListener(this, 10));
        config.a();

        ArrayList items = new ArrayList<>();
        // Used as the toggle's state when the preference has never been written.
        boolean defValue = AppUtils.isFeatureEnabled();
        SharedPreferences sharedPref = getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
        // The trailing 1 is the item id that toggleListener checks before saving.
        a_2 toggle = new a_2("Show Junk Paths", this,
                sharedPref == null ? defValue : sharedPref.getBoolean("show_junk_paths_enabled", defValue), 1);
        toggle.setToggleButtonClickListener(toggleListener);

        items.add(toggle);
        // Both rows share itemClickListener and differ only by their ids, 2 and 3.
        ThinkItem createJunkItem = new ResetThinkItem(this, 2, "Create Junks");
        createJunkItem.setThinkItemClickListener(itemClickListener);
        items.add(createJunkItem);
        ThinkItem cleanEmptyFolderItem = new ResetThinkItem(this, 3, "Clean Empty Folders");
        cleanEmptyFolderItem.setThinkItemClickListener(itemClickListener);
        items.add(cleanEmptyFolderItem);

        ThinkList thinkList = findViewById(R.id.tl_main);
        ThinkItemAdapter adapter = new ThinkItemAdapter(items);
        thinkList.setAdapter(adapter);
    }
}

/*
 * Shows the permissions one app requests. onCreate reads the app's name and package from the
 * launch intent, draws its icon and label, and sets up a list with sticky headers and a hidden
 * filter button, then asks the presenter to refresh. Results come back through showItems, which
 * writes a count caption, hands the grouped data to the adapter and only then reveals the filter
 * button. Leaving the screen goes through an interstitial check before finishActivity, and a
 * nested dialog offers two status choices.
 */
package ora.lib.permissionmanager.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.s_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.UiUtils;

import appicon.AppIconModel;

import app.ui.view.PhotoListView;
import app.ui.view.ScreenshotListView;

import app.base.ui.BaseFinishActivity;

import callbacks.ActivityCallbacks;

import clicks.ClickListener;

import com.velvotra.core.AdsManager;
import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import app.callback2.DialogClickListener;

import expandable.StickyHeaderHelper;

import imageloader.ImageLoader;

import ui.listener.ClickDispatcher;

import ora.lib.permissionmanager.ui.persenter.AppPermissionsPresenter;

import adapters.AppPermissionsAdapter;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(AppPermissionsPresenter.class)
public class AppPermissionsActivity extends BaseFinishActivity<ScreenshotListView> implements PhotoListView, ActivityCallbacks {
    public static final int DEFAULT_FLAG = 0;

    public int actionCode = 0;
    public String appName;
    public String packageName;
    public AppPermissionsAdapter adapter;
    public RecyclerView listView;
    public TitleBar titleBar;
    public TitleBar.ButtonItem filterItem;

    /**
     * The extra keys app_name and package_name must stay in step with the getStringExtra calls in
     * onCreate.
     */
    public static void start(Context context, String appName, String packageName) {
        Intent intent = new Intent(context, AppPermissionsActivity.class);
        intent.putExtra("app_name", appName);
        intent.putExtra("package_name", packageName);
        startActivitySafely(context, intent);
    }

    // Logs the launch and skips a null intent.
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent makes this helper return without starting anything. The log call runs
        // first in either case.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void showItems(int allCount, List groupedPermissionGroups) {
        TextView commentTextView = (TextView) findViewById(R.id.tv_comment);
        // A zero count uses its own fixed string. Otherwise allCount is passed twice: once to pick
        // the plural form and once as the format argument, so 3 picks the plural form for 3 and
        // fills in 3.
        if (allCount == 0) {
            commentTextView.setText(getResources().getString(R.string.text_permission_detail_comment_no));
        } else {
            commentTextView.setText(getResources().getQuantityString(R.plurals.text_permission_detail_comment, allCount, allCount));
        }

        // The same list goes to submitGroups with true and is also stored in allGroups, so the
        // adapter keeps the full set. notifyDataSetChanged then redraws the list.
        adapter.submitGroups(groupedPermissionGroups, true);
        adapter.allGroups = groupedPermissionGroups;
        adapter.notifyDataSetChanged();

        // The filter button starts hidden in onCreate and appears only after data arrives. refresh
        // makes the title bar redraw with the changed flag.
        filterItem.visible = true;
        titleBar.refresh();
    }

    @Override
    public void setLoading(boolean isLoading) {
        getPresenter().showMessage(packageName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_permissions);
        // The extras are read before any view is built, since the name and package feed the label,
        // the icon load and later setLoading.
        appName = getIntent().getStringExtra("app_name");
        packageName = getIntent().getStringExtra("package_name");
        adapter = new AppPermissionsAdapter(this);
        TextView appNameTextView = (TextView) findViewById(com.ironsource.sdk.mediation.R.id.tv_app_name);
        appNameTextView.setText(appName);
        ImageView logoImageView = (ImageView) findViewById(R.id.iv_logo);
        ImageLoader.with(this).load(new AppIconModel(packageName)).into(logoImageView);
        listView = (RecyclerView) findViewById(R.id.listview);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // The helper ties the header container to the list and adapter. It is attached only after
        // the list has its layout manager and adapter.
        StickyHeaderHelper stickyHeaderHelper = new StickyHeaderHelper<>((ViewGroup) findViewById(R.id.v_sticky_header_container), listView, adapter);
        stickyHeaderHelper.attach();

        View.OnClickListener onClickListener = new ClickListener(this, 20);
        findViewById(R.id.btn_setting).setOnClickListener(onClickListener);

        titleBar = (TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        ArrayList<TitleBar.ButtonItem> titleFilterList = new ArrayList<>();
        // The button is built with an icon, a text label and a click handler, and it stays hidden
        // until showItems runs.
        filterItem = new TitleBar.ButtonItem(
                new TitleBar.IconRes(R.drawable.ic_vector_filter),
                new TitleBar.TextRes(R.string.selection),
                new s_2(this, 21)
        );
        filterItem.visible = false;
        titleFilterList.add(filterItem);
        // Title, buttons, display mode and back handler are all set before the single apply call.
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(getString(R.string.title_permission_manager));
        titleBar.buttonItems = titleFilterList;
        titleBarConfigure.setDisplayMode(1);
        titleBarConfigure.setBackListener(new ClickDispatcher(this, 2));
        titleBarConfigure.apply();
        // Loading starts only once every view exists, because results arrive in showItems, which
        // touches the adapter, the filter item and the title bar.
        getPresenter().refresh();
    }

    @Override
    public void finish() {
        // The activity closes through finishActivity after the interstitial check. If the ad is
        // skipped it closes at once; if shown, the ad with the given id starts and then the
        // activity closes.
        UiUtils.tryShowInterstitial(this, "I_PermissionManagerByApp", new UiUtils.AdShowCallback() {
            @Override
            public void onAdSkipped(Activity activity) {
                finishActivity();
            }

            @Override
            public void onAdShown(Activity activity, String id) {
                AdsManager.getInstance().showInterstitialAd(activity, id, null);
                finishActivity();
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * This dialog, hosted by this activity, lists All and granted-only choices, with an item click
     * handler built from this fragment.
     */
    public static class PermissionStatusDialog extends AlertDialogFragment.HostedDialogFragment<AppPermissionsActivity> {
        public static final int DEFAULT_FLAG = 0;
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String[] items = new String[]{getString(R.string.all), getString(R.string.desc_granted_permissions)};
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            builder.setTitle(R.string.title_permission_status);
            builder.setItems(items, new DialogClickListener(this, 9));
            return builder.build();
        }
    }
}

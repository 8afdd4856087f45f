/*
 * Hosts a two-tab pager of recent-app launches and screen time, showing the tabs only when
 * AdUnlockHelper.isPlacement8Ready passes and a grant panel otherwise. onCreate builds the title
 * bar, the pager and the tab mediator from one shared list of title and fragment-supplier pairs,
 * then sets the panel visibility through refreshPermissionViews. onActivityResult repeats that
 * refresh for request code 273. Closing goes through finish, which may show an interstitial first;
 * each branch ends in finishActivity.
 */
package ora.lib.recentapp.ui.activity;

import android.view.View;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.core.util.Supplier;
import androidx.viewpager2.widget.ViewPager2;

import com.velvotra.core.d_2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.view.TitleBar;

import mvp.RequiresPresenter;
import app.base.ui.BaseFinishActivity;
import app.callback2.PositionClickListener;
import app.common.util.UiUtils;
import contract.RecentAppView;
import stats.StatsViewModel;
import app.core.AdUnlockHelper;
import app.renlalin.ui.RecentAppFragment;
import app.renlalin.ui.RecentAppLaunchFragment;
import listener.ActivityClickListener;
import permission.PermissionAware;
import app.toolkit.ClickHandler;
import app.toolkit.TabPagerAdapter;

import java.util.Arrays;
import java.util.List;

import ora.lib.recentapp.ui.presenter.RecentAppMainPresenter;

import phone.master.clean.battery.antivirus.ora.R;

@RequiresPresenter(RecentAppMainPresenter.class)
public class RecentAppMainActivity extends BaseFinishActivity<StatsViewModel> implements RecentAppView, PermissionAware {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void finish() {
        // The interstitial is requested only when the same check that reveals the tabs passes;
        // otherwise the activity closes at once.
        if (AdUnlockHelper.isPlacement8Ready(this)) {
            UiUtils.showInterstitialAd(this, "I_TR_RecentApps", new UiUtils.AdShowCallback() {
                @Override
                public final void onAdShown(Activity activity, String placement) {
                    d_2.b().g(activity, placement, null);
                    int flag = RecentAppMainActivity.DEFAULT_FLAG;
                    RecentAppMainActivity.this.finishActivity();
                }

                @Override
                public final void onAdSkipped(Activity activity) {
                    int flag = RecentAppMainActivity.DEFAULT_FLAG;
                    RecentAppMainActivity.this.finishActivity();
                }
            });
        } else {
            finishActivity();
        }
    }

    @Override
    public final void onActivityResult(int i10, int i11, @Nullable Intent intent) {
        super.onActivityResult(i10, i11, intent);
        // Only request code 273 is handled, and the views change only if the check now passes, so
        // a return that still fails leaves the grant panel showing.
        if (i10 == 273 && AdUnlockHelper.isPlacement8Ready(this)) {
            refreshPermissionViews();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recent_app_main);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.title_recent_apps);
        configure.g(new ActivityClickListener(this, 23));
        configure.a();
        findViewById(R.id.btn_grant).setOnClickListener(new PositionClickListener(this, 27));
        // Each pair maps a tab title to a supplier that creates a new fragment per call; the same
        // list feeds the adapter and the mediator, so index 0 is launches and index 1 is screen
        // time in both.
        List asList = Arrays.asList(new Pair(Integer.valueOf((int) R.string.title_launches), new Supplier() {
            @Override
            public final Object get() {
                return new RecentAppLaunchFragment();
            }
        }), new Pair(Integer.valueOf((int) R.string.title_screen_time), new Supplier() {
            @Override
            public final Object get() {
                return new RecentAppFragment();
            }
        }));
        ViewPager2 viewPager2 = (ViewPager2) findViewById(R.id.vp_content);
        viewPager2.setAdapter(new TabPagerAdapter(this, asList));
        // attach needs the adapter already set on the pager, which is why setAdapter runs first.
        new TabLayoutMediator((TabLayout) findViewById(R.id.tl_tabs), viewPager2, new ClickHandler(asList, 0)).attach();
        // Sets the initial panel state before the screen is shown, since the layout alone does not
        // know the check result.
        refreshPermissionViews();
        // A non-null bundle means the activity is being recreated from saved state, so the entry
        // time is stored only on a fresh start.
        if (bundle == null) {
            recordEnterTime(System.currentTimeMillis());
        }
    }

    /**
     * Keeps the two panels mutually exclusive: when the check passes the content shows and the
     * grant view is gone, and the reverse when it fails.
     */
    public final void refreshPermissionViews() {
        boolean isPlacement8Ready = AdUnlockHelper.isPlacement8Ready(this);
        findViewById(R.id.v_grant_usage).setVisibility(isPlacement8Ready ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_content).setVisibility(isPlacement8Ready ? View.VISIBLE : View.GONE);
    }

    private void recordEnterTime(long j10) {
        // apply() writes asynchronously, so a read right after may not see the value.
        SharedPreferences sharedPreferences = getSharedPreferences("recent_app", Context.MODE_PRIVATE);
        // A null preferences object or editor makes the method return without writing anything.
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit == null) {
            return;
        }
        edit.putLong("last_entered_time", j10);
        edit.apply();
    }
}

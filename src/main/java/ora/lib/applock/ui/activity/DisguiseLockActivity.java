/*
 * Shows a list of DisguiseAppItem entries under an on/off switch, with help, select-all and
 * deselect-all title items. DisguiseLockPresenter, attached through the annotation, supplies data:
 * showItems and appendItems replace the adapter's list and refresh the two selection items, while
 * addItem and removeItem only flip an item's selected flag and redraw. The "disguise_enabled"
 * preference is read separately in several places. It sets the switch label, whether the mask view
 * shows, which toggle method runs, and the e value of the selection items. Adapter row events go
 * to DisguiseLockAdapterListener with this activity.
 */
package ora.lib.applock.ui.activity;

import app.view.ItemActionView;
import app.view.ItemListActionView;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import util.IoUtils;

import java.util.ArrayList;
import java.util.List;

import ora.lib.applock.ui.presenter.DisguiseLockPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import app.data.DisguiseAppItem;

import listeners.CloseActivityClickListener;
import listeners.DisguiseToggleListener;
import listeners.DisguiseToggleClickListener;
import listeners.DisguiseLockAdapterListener;
import listeners.x_2;
import listeners.y_2;
import listeners.z_2;

import adapters.DisguiseAppAdapter;

@RequiresPresenter(DisguiseLockPresenter.class)
public class DisguiseLockActivity extends BaseAppLockActivity<ItemActionView>
        implements ItemListActionView {
    public static final int DEFAULT_FLAG = 0;

    public DisguiseAppAdapter appListAdapter;
    public TitleBar titleBar;
    public TitleBar.i_2 selectAllItem;
    public TitleBar.i_2 deselectAllItem;
    public ThinkToggleButton disguiseToggle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disguise_lock);

        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // A missing preferences object or key means disabled.
        boolean isDisguiseLockOpened = sharedPreferences != null
                && sharedPreferences.getBoolean("disguise_enabled", false);

        ArrayList<TitleBar.i_2> titleItems = new ArrayList<>();
        final TitleBar.i_2 helpItem = new TitleBar.i_2(
                new TitleBar.b(R.drawable.ic_vector_help),
                new TitleBar.e_2(R.string.help),
                new x_2(this));
        titleItems.add(helpItem);
        selectAllItem = new TitleBar.i_2(
                new TitleBar.b(R.drawable.ic_vector_disguise_select_all),
                new TitleBar.e_2(R.string.select_all),
                new y_2(this));
        // Both selection items get this flag at creation; updateSelectButtonList recomputes it
        // once a list arrives.
        selectAllItem.e = isDisguiseLockOpened;
        titleItems.add(selectAllItem);
        deselectAllItem = new TitleBar.i_2(
                new TitleBar.b(R.drawable.ic_vector_disguise_unselect_all),
                new TitleBar.e_2(R.string.deselect_all),
                new z_2(this));
        deselectAllItem.e = isDisguiseLockOpened;
        titleItems.add(deselectAllItem);

        titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.d(2);
        titleBar.h = titleItems;
        titleBarConfigure.e(R.string.title_disguise);
        titleBarConfigure.g(new CloseActivityClickListener(this));
        titleBarConfigure.a();

        // Read again from the same key, so the label, mask and toggle below always agree with the
        // value used for the title items.
        SharedPreferences switchPreferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        boolean isAppLockEnabled = switchPreferences != null
                && switchPreferences.getBoolean("disguise_enabled", false);

        final TextView tvSwitch = findViewById(R.id.tv_switch);
        tvSwitch.setText(isAppLockEnabled ? R.string.enabled : R.string.disabled);

        final View coverView = findViewById(R.id.v_mask);
        // The mask shows only while the feature is off.
        coverView.setVisibility(isAppLockEnabled ? View.GONE : View.VISIBLE);

        disguiseToggle = findViewById(R.id.sw_enable);
        disguiseToggle.setThinkToggleButtonListener(new DisguiseToggleListener(this, tvSwitch, coverView));
        disguiseToggle.setOnClickListener(new DisguiseToggleClickListener(this));
        // The toggle gets b(false) when the flag is on and a(false) when it is off.
        if (isAppLockEnabled) {
            disguiseToggle.b(false);
        } else {
            disguiseToggle.a(false);
        }

        View emptyView = findViewById(R.id.rl_empty_view);

        ThinkRecyclerView recyclerView = findViewById(R.id.trv_disguise_lock);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        appListAdapter = new DisguiseAppAdapter();
        appListAdapter.listener = new DisguiseLockAdapterListener(this);
        recyclerView.setAdapter(appListAdapter);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showItems(List<DisguiseAppItem> items) {
        // The adapter keeps the caller's list object itself, not a copy.
        appListAdapter.items = items;
        appListAdapter.notifyDataSetChanged();

        updateSelectButtonList(items);
    }

    @Override
    public final void appendItems(List<DisguiseAppItem> items) {
        appListAdapter.items = items;
        appListAdapter.notifyDataSetChanged();

        updateSelectButtonList(items);
        // Besides everything showItems does, this makes the same b(false) call that onCreate makes
        // when the feature is on.
        disguiseToggle.b(false);
    }

    @Override
    public final void addItem(DisguiseAppItem disguiseAppItem) {
        // Only the flag on the given object changes. It appears in the list only if the adapter's
        // list already holds that object, and every row is redrawn.
        disguiseAppItem.selected = true;
        appListAdapter.notifyDataSetChanged();
    }

    @Override
    public final void removeItem(DisguiseAppItem disguiseAppItem) {
        disguiseAppItem.selected = false;
        appListAdapter.notifyDataSetChanged();
    }

    /**
     * Both items get true only when the feature is on and the list is not empty. For example, a
     * feature that is on with an empty list gives false, and a feature that is off with ten items
     * also gives false. c() runs after both values are set.
     */
    private void updateSelectButtonList(List<DisguiseAppItem> items) {
        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        boolean isDisguiseLockOpened = sharedPreferences != null
                && sharedPreferences.getBoolean("disguise_enabled", false);
        boolean enabled = isDisguiseLockOpened && !IoUtils.isEmpty(items);
        selectAllItem.e = enabled;
        deselectAllItem.e = enabled;
        titleBar.c();
    }
}

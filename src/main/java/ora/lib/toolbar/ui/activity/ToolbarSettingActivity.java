/*
 * Shows the toolbar settings screen: a title bar and a list holding one switch, id 1, whose state
 * mirrors the notification preference from AppPrefs. Tapping the switch while it is checked opens
 * a confirmation dialog and returns false from the click handler. Switching item 1 on enables the
 * toolbar through ToolbarManager and gives ToolbarService to ServiceStarter, and switching it off
 * clears that service class. The list is rebuilt on create and on every start, so the switch picks
 * up any preference change made while the screen was hidden.
 */
package ora.lib.toolbar.ui.activity;

import app.notification.AppPrefs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import toolbar.ToolbarManager;

import app.base.ui.BaseFinishActivity;

import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.thinklist.SwitchItemView;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import clicks.ClickListener;

import app.dialog.DialogClickListener;

import java.util.ArrayList;

import app.ads.TipIndicator;

import ora.lib.toolbar.service.ToolbarService;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import thinkitem.ThinkItemAdapter;

import service.ServiceStarter;

public class ToolbarSettingActivity extends BaseFinishActivity<BasePresenter2> {
    public static final int DEFAULT_ACTION;
    public final SwitchItemView.ToggleButtonClickListener toggleListener = new SwitchItemView.ToggleButtonClickListener() {
        // When isChecked is true the confirm dialog is shown and false is returned; otherwise true
        // is returned.
        @Override
        public final boolean onToggleButtonClick(int itemId, boolean isChecked) {
            if (isChecked) {
                int defaultAction = ToolbarSettingActivity.DEFAULT_ACTION;
                (new ConfirmDisableDialogFragment()).showSafely(ToolbarSettingActivity.this, "ConfirmDisableNotificationToolbarDialogFragment");
                return false;
            }
            return true;
        }
        @Override
        public final void onToggleButtonSwitched(int itemId, boolean isChecked) {
            // refreshList adds only item 1, so any other id is ignored.
            if (itemId == 1) {
                if (isChecked) {
                    ToolbarManager.getInstance(ToolbarSettingActivity.this).enable();
                    // ServiceStarter keeps ToolbarService as its service class only while the
                    // switch is on; the off branch sets it back to null.
                    ServiceStarter.get(ToolbarSettingActivity.this).serviceClass = ToolbarService.class;
                } else {
                    ServiceStarter.get(ToolbarSettingActivity.this).serviceClass = null;
                }
            }
        }
    };

    static {
        DEFAULT_ACTION = 0;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_toolbar_setting);
        TitleBar titleBar = (TitleBar)this.findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(R.string.title_toolbar);
        titleBarConfigure.setBackClickListener(new ClickListener(this, 28));
        titleBarConfigure.apply();
        this.refreshList();
    }
    @Override
    public final void onStart() {
        super.onStart();
        TipIndicator.clearIndicator(this);
        // Rebuilt on each start so the switch reflects the preference as it is now, even if it
        // changed while the screen was hidden.
        this.refreshList();
    }
    public final void refreshList() {
        ArrayList items = new ArrayList<>();
        // The switch's starting state is read from AppPrefs at build time, and the trailing 1 is
        // the item id that the listener checks.
        SwitchItemView item = new SwitchItemView(this.getString(R.string.enable), this, AppPrefs.isNotificationEnabled(this), 1);
        item.setToggleButtonClickListener(this.toggleListener);
        items.add(item);
        ThinkItemAdapter adapter = new ThinkItemAdapter(items);
        ((ThinkList)this.findViewById(R.id.tl_enable)).setAdapter(adapter);
    }
    public static class ConfirmDisableDialogFragment extends AlertDialogFragment.HostedDialogFragment<ToolbarSettingActivity> {
        public static final int requestCode;

        static {
            requestCode = 0;
        }

        @Override
        @NonNull
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            View view = View.inflate(this.getActivity(), R.layout.dialog_suggest_grant_permission_toolbar, null);
            TextView textView = (TextView)view.findViewById(R.id.tv_desc);
            // The message is formatted with the app's name string.
            textView.setText(this.getString(R.string.dialog_msg_confirm_turn_off_notification, this.getString(com.bytedance.R.string.app_name)));
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this.getContext());
            builder.titleMode = 8;
            builder.customView = view;
            // The keep-using button has no listener; only the turn-off button gets a click
            // handler.
            builder.setPositiveButton(R.string.still_use, null);
            int positiveColor = ContextCompat.getColor(this.getContext(), com.ironsource.sdk.mediation.R.color.colorPrimary);
            builder.positiveTextColorSet = true;
            builder.positiveTextColor = positiveColor;
            builder.setNegativeButton(R.string.turn_off, new DialogClickListener(this, 12));
            int negativeColor = ContextCompat.getColor(this.getContext(), R.color.th_text_light_light_light_gray);
            builder.negativeTextColorSet = true;
            builder.negativeTextColor = negativeColor;
            return builder.build();
        }

        @Override
        public final void onStart() {
            super.onStart();
            Activity activity = this.getActivity();
            // Sizing is skipped when the fragment has no activity or the dialog has no window.
            if (activity != null) {
                Window window = this.getDialog().getWindow();
                WindowManager windowManager = activity.getWindowManager();
                if (window != null) {
                    // The dialog is sized 96 pixels narrower than the display: on a
                    // 1080-pixel-wide screen, for example, it gets 984.
                    int width = windowManager.getDefaultDisplay().getWidth() - 96;
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = width;
                    attributes.height = -2;
                    window.setAttributes(attributes);
                }
            }
        }
    }
}

package ora.lib.applock.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import alertsmodel.BreakInAlertItem;
import app.base.ui.BaseFinishActivity;
import app.view.DetailView;
import breakin.BreakInAlertLoader;
import listeners.AlertsAfterUnlockCloseListener;
import mvp.RequiresPresenter;
import ora.lib.applock.ui.presenter.BreakInAlertsAfterUnlockPresenter;
import phone.master.clean.battery.antivirus.ora.R;

/**
 * Shown right after an unlock when someone tried to open a locked app: the newest intruder photos,
 * with a link to all alerts when there are more.
 */
@RequiresPresenter(BreakInAlertsAfterUnlockPresenter.class)
public class BreakInAlertsAfterUnlockActivity extends BaseFinishActivity<BreakInAlertsAfterUnlockPresenter>
        implements DetailView {
    public ViewGroup alertsContainer;
    public View moreView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_in_alerts_after_unlock);
        findViewById(R.id.iv_close).setOnClickListener(new AlertsAfterUnlockCloseListener(this));
        alertsContainer = findViewById(R.id.ll_alerts);
        moreView = findViewById(R.id.tv_more);
        moreView.setOnClickListener(v -> {
            startActivity(new Intent(this, BreakInAlertListActivity.class));
            finish();
        });
    }

    /**
     * Shows the alerts; with none there is nothing to tell and the screen closes.
     */
    @Override
    public void onItemSelected(BreakInAlertLoader.Result result) {
        if (result == null || result.items == null || result.items.isEmpty()) {
            finish();
            return;
        }
        alertsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (BreakInAlertItem item : result.items) {
            View row = inflater.inflate(R.layout.list_item_break_in_alert, alertsContainer, false);
            ((TextView) row.findViewById(R.id.tv_app_name)).setText(item.appName);
            ((TextView) row.findViewById(R.id.tv_time)).setText(DateUtils.formatDateTime(this,
                    item.report.timestamp, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
            ((ImageView) row.findViewById(R.id.iv_photo)).setImageBitmap(
                    item.report.photoPath == null ? null : BitmapFactory.decodeFile(item.report.photoPath));
            row.findViewById(R.id.cb_select).setVisibility(View.GONE);
            alertsContainer.addView(row);
        }
        moreView.setVisibility(result.truncated ? View.VISIBLE : View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }
}

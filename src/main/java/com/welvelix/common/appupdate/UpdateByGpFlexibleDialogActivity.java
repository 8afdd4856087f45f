package com.welvelix.common.appupdate;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.clicklistener.ActionClickListener;
import app.util.ui.MarketLauncher;
import utils.DensityUtils;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Shown once Play has downloaded an in-app (flexible) update: the user finishes it from the store
 * page or closes the prompt.
 */
public class UpdateByGpFlexibleDialogActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = DensityUtils.dpToPx(20f);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText(R.string.update_downloaded_title);
        title.setTextSize(18f);
        content.addView(title);

        TextView message = new TextView(this);
        message.setText(R.string.update_downloaded_message);
        message.setPadding(0, padding / 2, 0, padding / 2);
        content.addView(message);

        Button update = new Button(this);
        update.setText(R.string.update);
        update.setOnClickListener(v -> {
            MarketLauncher.openMarket(this, getPackageName());
            finish();
        });
        content.addView(update);

        Button close = new Button(this);
        close.setText(R.string.close);
        close.setOnClickListener(new ActionClickListener(this, 0));
        content.addView(close);

        setContentView(content);
    }
}

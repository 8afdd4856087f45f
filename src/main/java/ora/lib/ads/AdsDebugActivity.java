package ora.lib.ads;

import android.os.Bundle;
import android.view.View;

import androidx.media3.exoplayer.video.b;

import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.base.ui.BaseFinishActivity;
import phone.master.clean.battery.antivirus.ora.R;
import presenter.BasePresenter2;
import thinkitem.KeyValueThinkItem;
import thinkitem.ResetThinkItem;
import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

/**
 * Developer screen of the ads: the state of the ad SDK and a row that opens its mediation debugger (row 14).
 */
public class AdsDebugActivity extends BaseFinishActivity<BasePresenter2> {
    public static final int ITEM_ID_MEDIATION_DEBUGGER = 14;

    public final b itemClickListener = new b(this, 13);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleText("Ads");
        configure.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        configure.apply();

        AdsManager adsManager = AdsManager.getInstance();
        ArrayList<ThinkItem> items = new ArrayList<>();
        items.add(new KeyValueThinkItem(this, "Ads SDK", adsManager.adsProvider == null ? "None" : adsManager.adsProvider.getClass().getSimpleName()));
        items.add(new KeyValueThinkItem(this, "Initialized", adsManager.initialized ? "YES" : "NO"));
        items.add(new KeyValueThinkItem(this, "Interstitial Ready", adsManager.isInterstitialReady() ? "YES" : "NO"));
        ResetThinkItem debuggerItem = new ResetThinkItem(this, ITEM_ID_MEDIATION_DEBUGGER, "Mediation Debugger");
        debuggerItem.setThinkItemClickListener(itemClickListener);
        items.add(debuggerItem);
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
    }
}

/*
 * Builds a debug screen with a titled bar and a one-row list. The only entry, labelled "Reset"
 * with id 1, reports taps to the shared clickListener field.
 */
package ora.lib.applock.ui.activity;

import android.os.Bundle;

import androidx.media3.common.s_2;

import app.clicklistener.ActionClickListener;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import phone.master.clean.battery.antivirus.ora.R;

import thinkitem.ResetThinkItem;
import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

public class AppLockDeveloperActivity extends BaseAppLockActivity {

    /**
     * Created once per activity and given this activity, so item taps are handled with access to
     * it.
     */
    public final s_2 clickListener = new s_2(this, 16);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_developer);

        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.a_2 titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.e(R.string.title_app_lock);
        titleBarConfigure.g(new ActionClickListener(this, 6));
        titleBarConfigure.a();

        ThinkList thinkList = findViewById(R.id.tl_main);

        ArrayList<ThinkItem> thinkItemList = new ArrayList<>();
        // The item gets its listener before the adapter is built, so the listener is already in
        // place when the list first shows it.
        ResetThinkItem resetThinkItem = new ResetThinkItem(this, 1, "Reset");
        resetThinkItem.setThinkItemClickListener(clickListener);
        thinkItemList.add(resetThinkItem);

        ThinkItemAdapter adapter = new ThinkItemAdapter(thinkItemList);
        thinkList.setAdapter(adapter);
    }
}

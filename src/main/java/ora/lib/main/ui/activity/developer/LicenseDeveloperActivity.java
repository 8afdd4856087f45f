/*
 * Shows the current license from LicenseManager. There is a status row ("OK" when state is 1,
 * "Pending" otherwise), a pro flag row and, for a PurchaseInfo only, its begin and end times. Two
 * action rows, ids 1 and 2, always follow and share itemClickListener, which the constructor
 * creates.
 */
package ora.lib.main.ui.activity.developer;

import android.os.Bundle;

import androidx.media3.exoplayer.video.b;

import app.base.ui.BaseFinishActivity;
import app.clicklistener.ActivityClickListener;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import tasks.LicenseInfo;
import tasks.PurchaseInfo;
import tasks.TimedLicenseInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import thinkitem.KeyValueThinkItem;
import thinkitem.ResetThinkItem;
import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

import app.license.LicenseManager;

public class LicenseDeveloperActivity extends BaseFinishActivity<BasePresenter2>
{
    public static final int defaultValue;
    /**
     * Assigned in onCreate, so it is null until then.
     */
    public LicenseManager licenseManager;
    public final b itemClickListener; // itemClickListener

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);
        // License manager instance
        licenseManager = LicenseManager.getInstance(this);

        // Config Title Bar
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleText("Ads");
        configure.setBackClickListener(new ActivityClickListener(this, 26));
        configure.apply();
        // License info item
        LicenseInfo licenseInfo = licenseManager.getLicenseInfo();
        // Adapter
        ArrayList<ThinkItem> items = new ArrayList<>();
        // With no license info, the list holds only the two action rows.
        if(null != licenseInfo)
        {
            // License state
            int licenseStatus = licenseInfo.state;
            // Any state other than 1 shows as "Pending"; for example, 0 and 2 both give "Pending".
            KeyValueThinkItem statusItem = new KeyValueThinkItem(this, "License Status", ((licenseStatus == 1)? "OK" : "Pending"));
            items.add(statusItem);
            // isProVersion
            boolean isProLicense = licenseInfo.isProLicense();
            KeyValueThinkItem proItem = new KeyValueThinkItem(this, "is Pro License", ((isProLicense)? "YES" : "NO"));
            items.add(proItem);
            // Start & End time
            if(licenseInfo instanceof PurchaseInfo)
            {
                TimedLicenseInfo purchaseInfo = (PurchaseInfo) licenseInfo;
                long time = System.currentTimeMillis();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年-MM月dd日-HH时mm分ss秒", Locale.getDefault());
                java.util.Date date1 = new Date(time);
                System.out.println(dateFormat.format(date1));
                // SimpleDateFormat.format accepts a Date or a Number of epoch milliseconds. The
                // two times are joined as begin, a dash on its own line, then end.
                KeyValueThinkItem timeItem = new KeyValueThinkItem(this, "Sub start & end time", dateFormat.format(purchaseInfo.beginTime) + "\n-\n" + dateFormat.format(purchaseInfo.endTime));
                items.add(timeItem);
            }
        }
        // Clear License Cache
        ResetThinkItem item = new ResetThinkItem(this, 1, "Clear Cached license");
        item.setThinkItemClickListener(itemClickListener);
        items.add(item);
        item = new ResetThinkItem(this, 2, "Show One-time Discount");
        item.setThinkItemClickListener(itemClickListener);
        items.add(item);
        // Set adapter
        ((ThinkList) this.findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
    }

    static
    {
        defaultValue = 0;
    }

    /**
     * Built before onCreate so both action rows can attach the same listener.
     */
    public LicenseDeveloperActivity()
    {
        // itemClickListener
        this.itemClickListener = new b(this, 26);
    }
}

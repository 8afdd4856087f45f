package wifimodel;

import android.content.Context;

import java.util.ArrayList;

import app.db.WifiScanDao;
import logging.Logger2;
import wifirisk.ToolbarRecord;

/**
 * Data side of the Wi-Fi security screens: the wifi_security_scan table in the shared Wi-Fi
 * security database.
 */
public final class WifiSecurityModel {
    public static final Logger2 logger = Logger2.create(WifiSecurityModel.class);

    public final Context context;
    public final WifiScanDao dao;

    public WifiSecurityModel(Context context) {
        this.context = context.getApplicationContext();
        // Type 1 selects the shared Wi-Fi security database.
        this.dao = new WifiScanDao(this.context, 1);
    }

    /**
     * True when the network with this SSID is in the white list.
     */
    public boolean isInWhiteList(String ssid) {
        ArrayList whiteList = dao.getAll();
        for (Object record : whiteList) {
            if (((ToolbarRecord) record).ssid.equals(ssid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the outcome of a scan of one network, keeping its white-list flag.
     */
    public void saveScanResult(String ssid, boolean risk, String riskInfo) {
        ToolbarRecord record = new ToolbarRecord(isInWhiteList(ssid), ssid, System.currentTimeMillis(), risk, riskInfo);
        if (dao.contains(ssid)) {
            dao.update(record);
        } else {
            dao.insert(record);
        }
    }
}

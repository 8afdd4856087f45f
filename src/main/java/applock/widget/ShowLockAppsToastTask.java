/*
 * Runnable that shows a toast saying apps will be locked once the device is locked, positioned by
 * a ToastConfig. On Huawei devices, or without a layout inflater, it shows a standard text toast;
 * otherwise it inflates a custom toast layout. Any exception is reported to ErrorReporter instead
 * of propagating to whatever runs the task.
 */
package applock.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import logging.ErrorReporter;

import rom.HuaweiChecker;

import phone.master.clean.battery.antivirus.ora.R;

public final class ShowLockAppsToastTask implements Runnable{

    public final ToastConfig toastConfig;

    public ShowLockAppsToastTask(ToastConfig toastConfig) {
        this.toastConfig = toastConfig;
    }

    @Override
    public final void run() {
        ToastConfig toastConfig = this.toastConfig;
        Toast toast;
        try {
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
            LayoutInflater layoutInflater = (LayoutInflater) toastConfig.context.getSystemService("layout_inflater");
            if (HuaweiChecker.isHuawei() || layoutInflater == null) {
                toast = Toast.makeText(toastConfig.context.getApplicationContext(), R.string.toast_lock_apps_after_device_locked, Toast.LENGTH_SHORT);
                // Gravity 81 is BOTTOM | CENTER_HORIZONTAL, and yOffset lifts the toast above the
                // bottom edge.
                toast.setGravity(81, 0, toastConfig.yOffset);
                toast.show();
                return;
            }
            View inflate = layoutInflater.inflate(R.layout.view_custom_toast, null);
            ((TextView) inflate.findViewById(com.bytedance.R.id.text)).setText(R.string.toast_lock_apps_after_device_locked);
            Toast toast2 = new Toast(toastConfig.context.getApplicationContext());
            // Duration 0 is Toast.LENGTH_SHORT, matching the fallback toast.
            toast2.setDuration(0);
            toast2.setView(inflate);
            toast2.setGravity(81, 0, toastConfig.yOffset);
            toast2.show();
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e);
        }
    }
}

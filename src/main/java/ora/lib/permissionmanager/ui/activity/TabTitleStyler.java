/*
 * Shows the selected tab with selected state and fake-bold text, and clears both when the tab is
 * deselected.
 */
package ora.lib.permissionmanager.ui.activity;

import android.text.TextPaint;
import android.widget.TextView;

public final class TabTitleStyler extends PermissionManagerMainActivity.TabListenerAdapter {

    public final TextView titleView;


    public TabTitleStyler(TextView tv) {
        titleView = tv;
    }

    @Override
    public void onSelected(int ix) {
        titleView.setSelected(true);
        TextPaint tp = titleView.getPaint();
        // Fake bold changes the paint in place, so no new typeface is needed.
        tp.setFakeBoldText(true);
    }

    @Override
    public void onDeselected() {
        titleView.setSelected(false);
        TextPaint tp = titleView.getPaint();
        tp.setFakeBoldText(false);
    }
}

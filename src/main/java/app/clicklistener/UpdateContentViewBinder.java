/*
 * Binds update-content strings into list rows for a SimpleAdapter.
 */
package app.clicklistener;

import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import phone.master.clean.battery.antivirus.ora.R;

public final class UpdateContentViewBinder implements SimpleAdapter.ViewBinder {
    @Override
    public final boolean setViewValue(View view, Object data, String textRepresentation) {
        // Returning true tells SimpleAdapter the view is handled, so views other than the content
        // text get no default binding; null data returns false and lets the default binding run.
        boolean isBind = true;
        if (data == null) {
            isBind = false;
        } else if (view.getId() == R.id.tv_list_item_update_content) {
            ((TextView) view).setText((String) data);
        }

        return isBind;
    }
}

/*
 * Title bar menu entry that inflates its layout into itself and keeps the title TextView. The
 * layout comes from the app's own R class, while the title id is resolved through the imported R
 * class.
 */
package applock.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.applovin.mediation.adapters.google.R;

public final class TitleMenuItemView extends FrameLayout {

    public TextView titleView;

    public TitleMenuItemView(@NonNull Context context) {
        super(context, null, 0);
        View view = LayoutInflater.from(context).inflate(phone.master.clean.battery.antivirus.ora.R.layout.view_item_locking_view_title_bar_menu, this, true);
        this.titleView = view.findViewById(R.id.tv_title);
    }
}

/*
 * A premium-promotion side panel that inflates its layout into itself. Taps on the whole panel and
 * on the close button are sent to two separate listeners, each given this view. It holds a
 * SideMessageView.ActionListener that is set through setCallback.
 */
package ora.lib.main.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import viewclicks.ViewClickDispatcher;

import com.facebook.login.d_2;

import phone.master.clean.battery.antivirus.ora.R;

public final class SidePremiumView extends FrameLayout {

    public SideMessageView.ActionListener callback;

    public SidePremiumView(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_side_premium_msg, this, true);
        contentView.setOnClickListener(new ViewClickDispatcher(this, 27));
        contentView.findViewById(R.id.btn_close).setOnClickListener(new d_2(this, 26));
    }

    public void setCallback(SideMessageView.ActionListener callback) {
        this.callback = callback;
    }
}

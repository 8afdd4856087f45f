/*
 * Inflates the grant-access layout into this frame and keeps a reference to its
 * NetworkGrantPermissionButton. The button drives its own ripple from its attach and layout
 * callbacks, so this container starts nothing itself.
 */
package phone.master.ui.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import phone.master.clean.battery.antivirus.ora.R;

public class NetworkGrantPermissionView extends FrameLayout {

    public NetworkGrantPermissionButton grantButton;
    public AnimatorSet animatorSet;
    public boolean animating = false;

    public NetworkGrantPermissionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.view_network_grant_access, this);
        grantButton = rootView.findViewById(R.id.btn_grant_access);
    }

}

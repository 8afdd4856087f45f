/*
 * Inflates view_junk_process into itself and keeps three icon images and three TripleView tracks,
 * giving each track its icon: CPU, Android and trash can. JunkScanningView starts the tracks
 * rotating.
 */
package ora.lib.mireria.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import phone.master.clean.battery.antivirus.ora.R;

public class JunkProcessView extends FrameLayout {

    public ImageView cpuIcon;
    public ImageView trashIcon;
    public ImageView osIcon;

    public TripleView cpuView;
    public TripleView osView;
    public TripleView trashView;

    public JunkProcessView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root attaches the layout's children directly to this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_junk_process, this);
        cpuIcon = (ImageView) view.findViewById(R.id.iv_cpu);
        trashIcon = (ImageView) view.findViewById(R.id.iv_trashcan);
        osIcon = (ImageView) view.findViewById(R.id.iv_os);

        cpuView = (TripleView) view.findViewById(R.id.isv_cpu);
        // iconView is assigned in TripleView's constructor, so it can be set right after lookup.
        cpuView.iconView.setImageResource(R.drawable.ic_vector_cpu);

        osView = (TripleView) view.findViewById(R.id.isv_os);
        osView.iconView.setImageResource(R.drawable.ic_vector_android);

        trashView = (TripleView) view.findViewById(R.id.isv_trash);
        trashView.iconView.setImageResource(R.drawable.ic_vector_trashcan);
    }
}

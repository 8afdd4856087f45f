/*
 * Inflates the torch layout into this frame and forwards taps on the button image to one
 * replaceable TorchListener. The glow and button images are public so that the owning activity can
 * change them.
 */
package ora.lib.torch.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import phone.master.clean.battery.antivirus.ora.R;

public class TorchView extends FrameLayout {

    public ImageView lightImage;
    public ImageView buttonImage;


    public TorchListener listener;

    public TorchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View child = LayoutInflater.from(context).inflate(R.layout.view_torch, this);
        lightImage = child.findViewById(R.id.iv_torch_light);
        buttonImage = child.findViewById(R.id.iv_torch_button);
        buttonImage.setOnClickListener(v -> {

            // Taps that arrive before a listener is set, or after it is set to null, are ignored.
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    public void setListener(TorchListener listener) {
        this.listener = listener;
    }

    public interface TorchListener {
        void onClick();
    }
}

/*
 * A frame view that inflates the fake force-stop dialog layout into itself, sets its message text
 * through setDialogMessage, and gives the OK button click and long-click listeners that are each
 * built with this view. The listener passed to setFakeForceStopListener is kept in a public field.
 */
package ora.lib.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.clicklistener.TargetClickListener;

import applock.widget.FakeForceStopLongClickListener;

import phone.master.clean.battery.antivirus.ora.R;

public class FakeForceStopDialogView extends FrameLayout {
    public FakeForceStopListener listener;
    public TextView messageView;

    public FakeForceStopDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this frame makes the layout's views its children, which is why findViewById
        // on this view finds the OK button.
        View view = inflater.inflate(R.layout.view_fake_force_stop_dialog, this, true);
        messageView = view.findViewById(R.id.tv_message);
        Button okButton = findViewById(R.id.btn_ok);
        // Both button listeners are given this view as their target.
        okButton.setOnClickListener(new TargetClickListener(this, 8));
        okButton.setOnLongClickListener(new FakeForceStopLongClickListener(this));
    }

    public void setDialogMessage(String message) {
        messageView.setText(message);
    }

    public void setFakeForceStopListener(FakeForceStopListener listener) {
        this.listener = listener;
    }

    /**
     * A marker interface with no methods; FakeForceStopHandler implements it.
     */
    public interface FakeForceStopListener {
    }
}

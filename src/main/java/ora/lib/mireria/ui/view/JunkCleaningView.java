/*
 * Inflates view_junk_cleaning into itself, keeps the dot progress, process, masking and hint
 * views, and registers itself as the callback of both the DotProgress and the MaskingView.
 * DotProgressEndListener relies on that registration: it casts the DotProgress callback back to
 * this class and reads listener, which setListener supplies.
 */
package ora.lib.mireria.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ora.lib.common.ui.view.MaskingView;

import phone.master.clean.battery.antivirus.ora.R;

public class JunkCleaningView extends FrameLayout implements
        MaskingView.MaskingCallback, DotProgress.DotProgressCallback{

    public DotProgress dotProgress;
    public JunkProcessView processView;
    public TextView hintsView;
    public MaskingView maskingView;
    public JunkCleaningListener listener;

    /**
     * Has no methods; DotProgressEndListener casts the instance to CleanJunkListener to reach the
     * activity.
     */
    public interface JunkCleaningListener {
    }
    public JunkCleaningView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = View.inflate(context, R.layout.view_junk_cleaning, this);
        dotProgress = (DotProgress) view.findViewById(R.id.dot_progress_bar);
        processView = (JunkProcessView) view.findViewById(R.id.processView);
        maskingView = (MaskingView) view.findViewById(R.id.maskingView);
        hintsView = (TextView) view.findViewById(R.id.tv_hints);

        // Must run in the constructor so the callback is present before any end listener fires.
        dotProgress.setCallBack(this);
        maskingView.setCallback(this);
    }

    public void setListener(JunkCleaningListener listener) {
        this.listener = listener;
    }
}

/*
 * A LinearLayoutManager that reports support for predictive item animations, so RecyclerView runs
 * a pre-layout pass to animate items entering or leaving.
 */
package ora.lib.antivirus.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class PreserverAnimationLinearLayoutManager extends LinearLayoutManager {

    public PreserverAnimationLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return true;
    }
}

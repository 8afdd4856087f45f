/*
 * Gives a content-only activity no transition animation on open or close and no title bar,
 * installs an empty full-screen FrameLayout as its content, then calls initContent; onCreate and
 * finish are final, so subclasses hook in only through initContent.
 */
package app.base.ui2;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BaseContentActivity extends BasePresenterActivity {

    public final static int noAnimation = 0;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(noAnimation, noAnimation);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(noAnimation, noAnimation);
        super.onCreate(savedInstanceState);

        // Requested before setContentView below, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = new FrameLayout(this);
        contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        contentView.setOnClickListener(new com.facebook.login.d_2(this, 1));
        setContentView(contentView);

        initContent();
    }

    public abstract void initContent();
}

/*
 * Full-screen guide that shows the permission tutorial text, with the app name filled in, and
 * slides away when touched. onCreate fills the guide view and posts a DispatchTask to a handler
 * made on the main thread, so the task runs after creation finishes. Each touch-down then animates
 * the guide view down by its own height and hands the animation to PermissionGuideFinishListener.
 */
package ora.lib.notificationclean.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.base.ui.BaseFinishActivity;
import app.telsara.listeners.PermissionGuideFinishListener;
import app.speedtest.DispatchTask;

import ora.lib.notificationclean.ui.view.PermissionEnableGuideView;

import phone.master.clean.battery.antivirus.ora.R;

public class PermissionEnableGuideActivity extends BaseFinishActivity {
    public Handler handler;
    public PermissionEnableGuideView guideView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_enable_guide);
        this.handler = new Handler();
        this.guideView = (PermissionEnableGuideView) findViewById(R.id.v_guide_enable_permission);
        this.guideView.setText(getString(R.string.desc_tutorial_open, getString(R.string.app_name_big_case)));
        this.handler.post(new DispatchTask(this, 3));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Action 0 is ACTION_DOWN, so only the start of each gesture starts an animation; every
        // event is still passed on to the normal dispatch below.
        if (ev.getAction() == 0) {
            int transY = this.guideView.getHeight();
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.guideView, View.TRANSLATION_Y, new float[]{0.0f, (float) transY});
            animator.setDuration(1000);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(new PermissionGuideFinishListener(this));
            animator.start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onDestroy() {
        this.guideView.getClass();
        super.onDestroy();
    }
}

/*
 * Keeps the exit reminder dialog open on Back: the key is consumed and the given view plays a
 * shake animation instead.
 */
package main.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import phone.master.clean.battery.antivirus.ora.R;

public final class ShakeOnBackKeyListener implements DialogInterface.OnKeyListener {
    public final MainActivity2.ExitReminderDialogFragment fragment;
    public final View view;

    public ShakeOnBackKeyListener(MainActivity2.ExitReminderDialogFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean consumed = false;
        int initial = MainActivity2.ExitReminderDialogFragment.initialValue;
        // Back key shakes the view instead of closing the dialog
        if (keyCode == 4) {
            Animation animation = AnimationUtils.loadAnimation(this.fragment.getContext(), R.anim.shake);
            this.view.startAnimation(animation);
            consumed = true;
        } else {
            this.fragment.getClass();
        }
        // Other keys return false and fall through to the dialog's default handling.
        return consumed;
    }
}

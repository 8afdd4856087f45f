package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import android.widget.FrameLayout;

/**
 * An on/off switch whose state is changed only through turnOn/turnOff (b/a); the change is told
 * to the listener when asked to.
 */
public class ThinkToggleButton extends FrameLayout {

    public interface OnToggleChangedListener {
        void onToggleChanged(ThinkToggleButton toggleButton, boolean checked);
    }

    public boolean toggled = false;
    private final SwitchCompat switchView;
    private OnToggleChangedListener listener;

    public ThinkToggleButton(Context context) {
        this(context, null);
    }

    public ThinkToggleButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        switchView = new SwitchCompat(context);
        switchView.setClickable(false);
        switchView.setFocusable(false);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setThinkToggleButtonListener(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Turns the switch on, telling the listener when notify is true.
     */
    public void turnOn(boolean notify) {
        setToggled(true, notify);
    }

    /**
     * Turns the switch off, telling the listener when notify is true.
     */
    public void turnOff(boolean notify) {
        setToggled(false, notify);
    }

    /**
     * Turns the switch on, telling the listener unless quiet is true.
     */
    public void b(boolean quiet) {
        turnOn(!quiet);
    }

    public void a(boolean notify) {
        turnOff(notify);
    }

    private void setToggled(boolean on, boolean notify) {
        toggled = on;
        switchView.setChecked(on);
        if (notify && listener != null) {
            listener.onToggleChanged(this, on);
        }
    }
}

package com.welvelix.common.ui.thinklist;

import android.content.Context;

import thinkitem.ThinkItem;

/**
 * A row with an on/off switch. Tapping the row asks the listener whether to switch; when allowed,
 * the switch changes and the listener is told the new state.
 */
public class ToggleItem extends ThinkItem {

    /**
     * Asks whether a row may switch to the new state and is told when it switched. Screens name
     * the two calls in several ways; each name leads to the next, so a screen overrides the pair
     * it names: shouldToggle, canToggle, onToggleButtonClicked, onToggleButtonClick, a (may switch,
     * true by default) and onToggle, onToggled, onToggleButtonSwitched, b (switched).
     */
    public interface ToggleButtonClickListener {
        default boolean shouldToggle(int id, boolean on) {
            return canToggle(id, on);
        }

        default boolean canToggle(int id, boolean on) {
            return onToggleButtonClicked(id, on);
        }

        default boolean onToggleButtonClicked(int id, boolean on) {
            return onToggleButtonClick(id, on);
        }

        default boolean onToggleButtonClick(int id, boolean on) {
            return a(id, on);
        }

        default boolean a(int id, boolean on) {
            return true;
        }

        default void onToggle(int id, boolean on) {
            onToggled(id, on);
        }

        default void onToggled(int id, boolean on) {
            onToggleButtonSwitched(id, on);
        }

        default void onToggleButtonSwitched(int id, boolean on) {
            b(id, on);
        }

        default void b(int id, boolean on) {
        }
    }

    public final ThinkToggleButton toggleButton;
    private ToggleButtonClickListener toggleListener;

    public ToggleItem(String title, Context context, boolean checked, int id) {
        super(context, id);
        setTitle(title);
        toggleButton = new ThinkToggleButton(context);
        trailingLayout.addView(toggleButton);
        setToggleButtonStatus(checked);
    }

    public void setToggleButtonClickListener(ToggleButtonClickListener listener) {
        this.toggleListener = listener;
    }

    /**
     * Sets the switch without asking or telling the listener.
     */
    public void setToggleButtonStatus(boolean on) {
        if (on) {
            toggleButton.b(false);
        } else {
            toggleButton.a(false);
        }
    }

    public boolean getToggleButtonStatus() {
        return toggleButton.toggled;
    }

    @Override
    protected void onItemClicked() {
        super.onItemClicked();
        boolean newState = !toggleButton.toggled;
        // The "may switch" hook gets the state before the click (the toolbar screen confirms before off).
        if (toggleListener != null && !toggleListener.shouldToggle(id, toggleButton.toggled)) {
            return;
        }
        setToggleButtonStatus(newState);
        if (toggleListener != null) {
            toggleListener.onToggle(id, newState);
        }
    }
}

package com.welvelix.common.ui.view.dialpad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.ui2.ViewTheme;
import applock.widget.DialTheme;
import ora.lib.applock.ui.view.DialView;

/**
 * The keypad of the locking screen: a DialView drawn with a ViewTheme (light keys on a dark
 * background).
 */
public class DialPadView extends DialView {

    public DialPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void populateKeys(ViewTheme theme, DialItem leftItem, DialItem rightItem, boolean randomly) {
        populateKeys(new DialTheme(theme.titleColor, theme.subtitleColor), leftItem.toDialItem(),
                rightItem.toDialItem(), randomly);
        for (Object key : keys) {
            ((View) key).setBackgroundResource(theme.backgroundRes);
        }
    }

    public interface DialPadListener extends DialView.DialPadListener {
    }

    /**
     * One extra key of the bottom row: a code and an optional (tinted) icon.
     */
    public static final class DialItem {
        public int code;
        public int iconRes;
        public boolean tinted;

        public DialView.DialItem toDialItem() {
            DialView.DialItem item = new DialView.DialItem();
            item.code = code;
            item.iconRes = iconRes;
            item.tinted = tinted;
            return item;
        }
    }
}

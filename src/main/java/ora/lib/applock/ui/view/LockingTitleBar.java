/*
 * Title bar for the lock screen. It inflates a layout holding an app icon, a name and a more
 * button, and separately inflates a popup layout whose inner container collects menu items through
 * addPopupItem. The popup layout is not attached, so it appears only inside a window. The more
 * button's click goes to an ActionClickListener built with this bar. ActionPopupWindow wraps a
 * container in a focusable, content-sized PopupWindow that touches outside it dismiss.
 */
package ora.lib.applock.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.clicklistener.ActionClickListener;

import phone.master.clean.battery.antivirus.ora.R;

public class LockingTitleBar extends FrameLayout {

    public ImageView iconView;
    public ImageView moreButton;
    /**
     * Holds the popup layout; its popup_view_container child receives each item passed to
     * addPopupItem.
     */
    public ViewGroup popupContainer;
    public LockingTitleBar.ActionPopupWindow popupWindow;
    public View appIconNameView;
    public View fancyCleanView;
    public TextView nameView;

    public LockingTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_locking_title_bar, this, true);
        iconView = view.findViewById(com.applovin.mediation.adapters.google.R.id.iv_icon);
        moreButton = view.findViewById(R.id.iv_more);
        inflater = LayoutInflater.from(context);
        // Passing this bar with attachToRoot false uses it only to build layout params; the view
        // is not added as a child.
        popupContainer = (ViewGroup) inflater.inflate(R.layout.th_popup_actionbar,
                this, false);
        appIconNameView = view.findViewById(R.id.ll_app_icon_name);
        fancyCleanView = view.findViewById(R.id.ic_fancyclean);
        nameView = view.findViewById(R.id.tv_name);
        moreButton.setOnClickListener(new ActionClickListener(this, 11));
    }

    public void addPopupItem(FrameLayout view) {
        // Items are appended in call order, so the menu order is the order of the calls in
        // LockingView.onAttachedToWindow.
        LinearLayout container = popupContainer.findViewById(R.id.popup_view_container);
        container.addView(view);
    }

    public View getAppIconNameView() {
        return appIconNameView;
    }

    public ImageView getIconImageView() {
        return iconView;
    }

    public TextView getNameTextView() {
        return nameView;
    }

    public void setAppName(CharSequence name) {
        nameView.setText(name);
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public void setIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

    public final class ActionPopupWindow extends PopupWindow {
        public ActionPopupWindow(ViewGroup container) {
            super(container);

            this.setFocusable(true);
            this.setTouchable(true);
            this.setOutsideTouchable(true);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the window sizes itself to its
            // content.
            this.setWidth(-2);
            this.setHeight(-2);
            Drawable drawable = ContextCompat.getDrawable(LockingTitleBar.this.getContext(),
                    R.drawable.ic_transparent);
            // With outside touches enabled, PopupWindow relies on a background drawable to dismiss
            // on an outside tap; a transparent one adds nothing visible.
            this.setBackgroundDrawable(drawable);
            this.setContentView(container);
        }
    }
}

/*
 * Inflates the main cleaning panel, which holds the animated CleanPrimaryButton, a used-space text
 * and a separate plain button, and gives each clickable view its own listener built from the
 * context and a number. The text is kept in a field for callers to fill; this view sets no content
 * itself.
 */
package phone.master.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.listener.ClickDispatcher;

import app.ui.dialog.ClickHandler;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * 主清理 View
 */
public class CleanPrimaryView extends FrameLayout {

    public static final int STATE_DEFAULT = 0;

    public TextView usedSpaceText;
    public CleanPrimaryButton cleanButton;

    public CleanPrimaryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_primary_clean, this);

        // 大按钮
        cleanButton = rootView.findViewById(R.id.v_clean_primary_btn);
        // The animated button's listener is built from the context and 13; the plain button below
        // gets a different listener type, built with 9.
        cleanButton.setOnClickListener(new ClickDispatcher(context, 13));

        // 空间使用
        usedSpaceText = rootView.findViewById(R.id.tv_used_space);

        // 清理按钮
        Button cleanButton = rootView.findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(new ClickHandler(context, 9));

    }
}

package com.welvelix.common.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

/**
 * Click on a row of a plain item list (setItems): passes the dialog and the position to
 * checkItemsListener, then closes the dialog.
 */
public final class CheckItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertDialogFragment.Builder builder;
    public final AlertDialog dialog;

    public CheckItemClickListener(AlertDialogFragment.Builder builder, AlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (builder.checkItemsListener != null) {
            builder.checkItemsListener.onClick(dialog, position);
        }
        dialog.dismiss();
    }
}

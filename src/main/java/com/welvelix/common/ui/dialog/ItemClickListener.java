/*
 * Handles taps on a builder-made list: updates the checked flags of the builder's adapter items,
 * redraws the list, then reports the tapped position to listItemListener along with the dialog.
 */
package com.welvelix.common.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Dialog dialog;
    public final AlertDialogFragment.Builder builder;

    public ItemClickListener(AlertDialogFragment.Builder builder, AlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // builder.adapter is assigned in build before this listener is installed.
        final AlertDialogFragment.ListAdapter2 adapter = builder.adapter;
        final List<AlertDialogFragment.ListItem> list = adapter.items;
        if (list != null) {
            // Radio-button lists keep only the clicked item checked
            if (adapter.choiceMode == 2) {
                // Example: with B checked, tapping C clears A, B and C, then sets C.
                for (int index = 0; index < adapter.getCount(); index++) {
                    list.get(index).checked = false;
                }
            }
            // Modes other than 2 toggle the clicked item, so earlier checks remain.
            list.get(position).checked = adapter.choiceMode == 2 || !list.get(position).checked;
        }
        // Redrawing first means the callback sees the list already updated.
        this.builder.adapter.notifyDataSetChanged();
        if (this.builder.listItemListener != null) {
            this.builder.listItemListener.onClick(dialog, position);
        }
    }
}

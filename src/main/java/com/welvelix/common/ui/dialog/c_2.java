package com.welvelix.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The alert dialog fragment under its short names: a_2 is its builder, b the dialog fragment
 * typed by its host activity, c_3 a row of a single-choice list, U/Q show and dismiss. The dialog
 * itself is built by AlertDialogFragment.Builder.
 */
public class c_2 extends AlertDialogFragment {

    /**
     * Shows the dialog on the activity (showSafely).
     */
    public final void U(FragmentActivity activity, String tag) {
        showSafely(activity, tag);
    }

    /**
     * Dismisses the dialog (dismissSafely).
     */
    public final void Q(FragmentActivity activity) {
        dismissSafely(activity);
    }

    /**
     * Builds the dialog: g title, c message, e positive button, d negative button, b plain item
     * list, a() builds; the fields set the rest (d title text, k message text, r/s positive text
     * color, n/o negative text color, v/w single-choice rows and their listener, x custom view, y
     * nonzero hides the title area).
     */
    public static class a_2 {

        public final Context context;
        public CharSequence d;
        public CharSequence k;
        public boolean n;
        public int o;
        public boolean r;
        public int s;
        public List<c_3> v;
        public DialogInterface.OnClickListener w;
        public View x;
        public int y;

        private final AlertDialogFragment.Builder builder;

        public a_2(Context context) {
            this.context = context;
            this.builder = new AlertDialogFragment.Builder(context);
        }

        public final void g(int titleRes) {
            d = context.getString(titleRes);
        }

        public final void c(int messageRes) {
            k = context.getString(messageRes);
        }

        public final void e(int textRes, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textRes, listener);
        }

        public final void d(int textRes, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textRes, listener);
        }

        public final void b(CharSequence[] items, DialogInterface.OnClickListener listener) {
            builder.setItems(items, listener);
        }

        public final AlertDialog a() {
            builder.title = d;
            builder.message = k;
            builder.positiveTextColorSet = r;
            builder.positiveTextColor = s;
            builder.negativeTextColorSet = n;
            builder.negativeTextColor = o;
            builder.customView = x;
            builder.titleMode = y;
            if (v != null) {
                ArrayList<AlertDialogFragment.ListItem> items = new ArrayList<>(v.size());
                for (c_3 row : v) {
                    AlertDialogFragment.ListItem item = new AlertDialogFragment.ListItem(row.a);
                    item.checked = row.b;
                    items.add(item);
                }
                builder.listItems = items;
                builder.listItemListener = (dialog, which) -> {
                    for (int i = 0; i < v.size(); i++) {
                        v.get(i).b = i == which;
                    }
                    if (w != null) {
                        w.onClick(dialog, which);
                    }
                };
            }
            return builder.build();
        }
    }

    /**
     * Dialog fragment typed by its host activity.
     */
    public static class b<HOST_ACTIVITY extends FragmentActivity> extends AlertDialogFragment.HostedDialogFragment<HOST_ACTIVITY> {

        /**
         * Shows the dialog on the activity (showSafely).
         */
        public final void U(FragmentActivity activity, String tag) {
            showSafely(activity, tag);
        }

        /**
         * Dismisses the dialog (dismissSafely).
         */
        public final void Q(FragmentActivity activity) {
            dismissSafely(activity);
        }

        /**
         * The bare dialog (createDefaultDialog).
         */
        public final Dialog J() {
            return createDefaultDialog();
        }
    }

    /**
     * A row of a single-choice list: its text (a) and whether it is checked (b).
     */
    public static class c_3 {
        public final String a;
        public boolean b;

        public c_3(String text) {
            this.a = text;
        }
    }
}

/*
 * Base for result-screen cards that each carry one item. Subclasses build their content in bind
 * and free resources in release. setData stores the item and, when the item has a detail, makes
 * the card clickable with a foreground drawable and a click listener.
 */
package app.taskresult.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.model2.BaseItem;
import phone.master.clean.battery.antivirus.ora.R;

public abstract class TaskResultCardView<T extends BaseItem> extends CardView {
    public T data;

    public abstract void bind();

    public abstract void release();

    public TaskResultCardView(@NonNull Context context) {
        super(context, null, 0);
    }

    public T getData() {
        return this.data;
    }

    public void setData(T t) {
        this.data = t;
        // A null item, or one without a detail, changes nothing else, so clickability set for an
        // earlier item stays in place.
        if (t != null && t.detail != null) {
            setClickable(true);
            setForeground(ContextCompat.getDrawable(getContext(), R.drawable.bg_cardview_foreground));
            setOnClickListener(new com.facebook.login.d_2(this, 15));
        }
    }
}

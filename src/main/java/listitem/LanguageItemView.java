package listitem;

import android.content.Context;
import android.widget.ImageView;

import phone.master.clean.battery.antivirus.ora.R;

import thinkitem.ThinkItem;

/**
 * A language row: its name, and a check mark (th_iv_checked) shown on the current language.
 */
public class LanguageItemView extends ThinkItem {
    public final ImageView checkedView;

    public LanguageItemView(Context context, int id, String title) {
        super(context, id);
        setTitle(title);
        checkedView = new ImageView(context);
        checkedView.setId(R.id.th_iv_checked);
        checkedView.setImageResource(R.drawable.ic_m3_chip_check);
        checkedView.setVisibility(INVISIBLE);
        trailingLayout.addView(checkedView);
    }

    public void setChecked(boolean checked) {
        checkedView.setVisibility(checked ? VISIBLE : INVISIBLE);
    }
}

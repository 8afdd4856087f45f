package listitem;

import java.util.List;

import thinkitem.ThinkItemAdapter;

/**
 * The language rows, with the row at checkedPosition marked.
 */
public class LanguageListAdapter extends ThinkItemAdapter {
    public LanguageListAdapter(List<LanguageItemView> items, int checkedPosition) {
        super(items);
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == checkedPosition);
        }
    }
}

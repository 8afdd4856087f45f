package thinkitem;

import android.content.Context;

/**
 * A read-only row showing a name and its value.
 */
public class ValueThinkItem extends KeyValueThinkItem {
    public ValueThinkItem(Context context, String key, String value) {
        super(context, key, value);
    }
}

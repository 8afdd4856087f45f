package thinkitem;

import android.content.Context;

/**
 * A read-only row showing a key and its value.
 */
public class KeyValueThinkItem extends ResetThinkItem {
    public KeyValueThinkItem(Context context, String key, String value) {
        super(context, 0, key);
        setValue(value);
    }
}

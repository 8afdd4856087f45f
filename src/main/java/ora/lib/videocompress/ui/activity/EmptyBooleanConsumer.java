/*
 * Consumer for a Boolean result whose accept ignores the value.
 */
package ora.lib.videocompress.ui.activity;

import java.util.function.Consumer;

public final class EmptyBooleanConsumer implements Consumer<Boolean> {

    @Override
    public void accept(Boolean replaceToOriginal) {
        // 忽略结果
    }
}

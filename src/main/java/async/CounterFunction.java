/*
 * Ignores its argument and returns a call counter divided by 500, so calls 0 to 499 return 0 and
 * call 500 returns 1.
 */
package async;

import java.util.function.Function;

public final class CounterFunction implements Function {
    public int count = 0;

    @Override
    public Integer apply(Object voiceId) {
        return count++ / 500;
    }
}

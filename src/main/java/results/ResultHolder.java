package results;

import java.util.HashMap;
import java.util.Map;

/**
 * The result objects handed in by callbacks, by key.
 */
public class ResultHolder {
    public final Map<String, Object> values = new HashMap<>();
}

package billing;

import java.util.HashMap;
import java.util.Map;

/**
 * What a request gathers from its callbacks: extra values by key, then the final result.
 */
public class BillingConfig {
    public final Map<String, String> extras = new HashMap<>();
    public String result;
}

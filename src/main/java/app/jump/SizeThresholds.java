package app.jump;

import java.util.Arrays;
import java.util.List;

public final class SizeThresholds {
    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws.
     */
    public final List<Integer> sizeThresholds = Arrays.asList(3, 10, 20, 30, 50);
}

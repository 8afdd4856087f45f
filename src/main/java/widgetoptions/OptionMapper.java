package widgetoptions;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import java.util.function.Function;

/**
 * Reads a size from a widget's options bundle: mode 1 the minimum width in dp.
 */
public final class OptionMapper implements Function<Bundle, Integer> {
    public final int mode;

    public OptionMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public Integer apply(Bundle options) {
        switch (mode) {
            case 1:
                return options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
            default:
                return options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        }
    }
}

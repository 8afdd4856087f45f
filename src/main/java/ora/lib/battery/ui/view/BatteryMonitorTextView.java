package ora.lib.battery.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the raw battery readings of the battery screen while the developer option "log monitor
 * info" is on: each reading as a line, the newest last, at most 20 lines.
 */
public class BatteryMonitorTextView extends AppCompatTextView {
    public static final int MAX_LINES = 20;

    public BatteryMonitorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Appends the text as a new line, or replaces the shown text when append is false.
     */
    public final void showText(String text, boolean append) {
        if (!append || getText().length() == 0) {
            setText(text);
            return;
        }
        String[] lines = (getText() + "\n" + text).split("\n");
        StringBuilder builder = new StringBuilder();
        for (int i = Math.max(0, lines.length - MAX_LINES); i < lines.length; i++) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(lines[i]);
        }
        setText(builder.toString());
    }
}

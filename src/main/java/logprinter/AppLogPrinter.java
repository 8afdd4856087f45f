package logprinter;

import android.util.Log;

import com.elvishew.xlog.printer.Printer;

/**
 * Prints the app's log lines to logcat.
 */
public final class AppLogPrinter implements Printer {
    @Override
    public void println(int logLevel, String tag, String msg) {
        Log.println(logLevel, tag, msg);
    }
}

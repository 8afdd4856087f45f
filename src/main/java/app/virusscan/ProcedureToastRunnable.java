package app.virusscan;

import android.widget.Toast;

import java.util.Locale;

/**
 * Developer toast: how many apps the virus scan server answered.
 */
public final class ProcedureToastRunnable implements Runnable {
    public final VirusScanner scanner;
    public final int foundCount;
    public final int totalCount;

    public ProcedureToastRunnable(VirusScanner scanner, int foundCount, int totalCount) {
        this.scanner = scanner;
        this.foundCount = foundCount;
        this.totalCount = totalCount;
    }

    @Override
    public void run() {
        Toast.makeText(scanner.context, String.format(Locale.US, "VSServer: %d / %d", foundCount, totalCount),
                Toast.LENGTH_SHORT).show();
    }
}

package risk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

/**
 * Resolves the clipboard privacy risk of the antivirus scan by emptying the clipboard.
 */
public final class RiskHandler {
    public static volatile RiskHandler instance;
    public final Context context;

    public static RiskHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (RiskHandler.class) {
                if (instance == null) {
                    instance = new RiskHandler(context);
                }
            }
        }
        return instance;
    }

    private RiskHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void handle() {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboardManager.clearPrimaryClip();
        } else {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}

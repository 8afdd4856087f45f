package app.virusscan;

import android.content.Context;

import antivirusengine.AntivirusEngine;

/**
 * The antivirus scan components shared by every scan: the engine and the app scanner.
 * It must first be created on a thread with a looper (the scan pipeline keeps a handler of it).
 */
public final class SignatureStore {
    public static volatile SignatureStore instance;

    public final Context context;
    public final AntivirusEngine engine;
    public final AppScanner scanner;

    public static SignatureStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SignatureStore.class) {
                if (instance == null) {
                    instance = new SignatureStore(context);
                }
            }
        }
        return instance;
    }

    public SignatureStore(Context context) {
        this.context = context.getApplicationContext();
        this.engine = AntivirusEngine.getInstance(this.context);
        if (VirusScanner.instance == null) {
            synchronized (VirusScanner.class) {
                if (VirusScanner.instance == null) {
                    VirusScanner.instance = new VirusScanner(this.context);
                }
            }
        }
        this.scanner = new AppScanner(VirusScanner.instance, engine);
    }
}

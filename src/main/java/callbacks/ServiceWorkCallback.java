package callbacks;

import androidx.core.util.Consumer;

import java.util.List;

import ora.lib.screenshotclean.service.CleanScreenshotRecycleBinJobIntentService;

import screenshot.model.ScreenshotFile;

/**
 * Receives the result of a service's background query (mode 2: the expired screenshots of the
 * recycle bin, which are deleted for good).
 */
public final class ServiceWorkCallback implements Consumer<List> {
    public final Object service;
    public final int mode;

    public ServiceWorkCallback(Object service, int mode) {
        this.service = service;
        this.mode = mode;
    }

    @Override
    public final void accept(List entries) {
        switch (mode) {
            case 2: {
                CleanScreenshotRecycleBinJobIntentService jobService = (CleanScreenshotRecycleBinJobIntentService) service;
                for (Object entry : entries) {
                    ScreenshotFile file = (ScreenshotFile) entry;
                    if (jobService.recycleBinManager.delete(file)) {
                        CleanScreenshotRecycleBinJobIntentService.LOG.info("Delete expired screenshot succeed, " + file.path);
                    } else {
                        CleanScreenshotRecycleBinJobIntentService.LOG.error("Delete expired screenshot failed, " + file.path, null);
                    }
                }
                return;
            }
            default:
                break;
        }
    }
}

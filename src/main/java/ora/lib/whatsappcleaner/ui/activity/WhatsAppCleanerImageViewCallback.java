/*
 * Holds a reference to the image-view activity so it can serve as that activity's listener
 * callback.
 */
package ora.lib.whatsappcleaner.ui.activity;

public final class WhatsAppCleanerImageViewCallback implements WhatsAppCleanerImageViewActivity.ImageViewListener.Callback {
    public final WhatsAppCleanerImageViewActivity activity;

    public WhatsAppCleanerImageViewCallback(WhatsAppCleanerImageViewActivity activity) {
        this.activity = activity;
    }

}

package types;

import phone.master.clean.battery.antivirus.ora.R;

import whatsappdata.WhatsAppFileScanner;

/**
 * Titles and icons of the WhatsApp junk types.
 */
public final class JunkTypeUtils {
    private JunkTypeUtils() {
    }

    public static int getTitle(int type) {
        switch (type) {
            case WhatsAppFileScanner.TYPE_VIDEO:
                return R.string.whatsapp_junk_video;
            case WhatsAppFileScanner.TYPE_IMAGE:
                return R.string.whatsapp_junk_image;
            case WhatsAppFileScanner.TYPE_VOICE:
                return R.string.whatsapp_junk_voice;
            case WhatsAppFileScanner.TYPE_AUDIO:
                return R.string.whatsapp_junk_audio;
            case WhatsAppFileScanner.TYPE_DOCUMENT:
                return R.string.whatsapp_junk_documents;
            default:
                return R.string.whatsapp_junk_others;
        }
    }
}

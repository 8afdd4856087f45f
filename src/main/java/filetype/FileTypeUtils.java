package filetype;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * File kinds by MIME type: 1 APK, 2 audio, 3 web page, 4 font, 5 archive, 6 source or markup,
 * 7 contact card, 8 calendar, 9 image, 10 PDF, 11 word processing, 12 video, 13 spreadsheet,
 * 14 presentation, 15 plain text, 16 other.
 */
public final class FileTypeUtils {
    public static final int TYPE_APK = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_HTML = 3;
    public static final int TYPE_FONT = 4;
    public static final int TYPE_ARCHIVE = 5;
    public static final int TYPE_CODE = 6;
    public static final int TYPE_CONTACT = 7;
    public static final int TYPE_CALENDAR = 8;
    public static final int TYPE_IMAGE = 9;
    public static final int TYPE_PDF = 10;
    public static final int TYPE_WORD = 11;
    public static final int TYPE_VIDEO = 12;
    public static final int TYPE_SHEET = 13;
    public static final int TYPE_SLIDES = 14;
    public static final int TYPE_TEXT = 15;
    public static final int TYPE_OTHER = 16;

    private FileTypeUtils() {
    }

    public static int getFileType(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return TYPE_OTHER;
        }
        String mime = mimeType.toLowerCase(Locale.ROOT);
        if (mime.equals("application/vnd.android.package-archive")) {
            return TYPE_APK;
        } else if (mime.startsWith("audio/")) {
            return TYPE_AUDIO;
        } else if (mime.startsWith("image/")) {
            return TYPE_IMAGE;
        } else if (mime.startsWith("video/")) {
            return TYPE_VIDEO;
        } else if (mime.equals("text/html") || mime.equals("application/xhtml+xml")) {
            return TYPE_HTML;
        } else if (mime.startsWith("font/") || mime.contains("font")) {
            return TYPE_FONT;
        } else if (mime.equals("application/zip") || mime.equals("application/x-rar-compressed") || mime.equals("application/rar")
                || mime.equals("application/x-7z-compressed") || mime.equals("application/x-tar") || mime.equals("application/gzip")
                || mime.equals("application/x-gzip") || mime.equals("application/x-bzip2")) {
            return TYPE_ARCHIVE;
        } else if (mime.equals("application/pdf")) {
            return TYPE_PDF;
        } else if (mime.equals("application/msword") || mime.contains("wordprocessingml") || mime.contains("opendocument.text")
                || mime.equals("application/rtf")) {
            return TYPE_WORD;
        } else if (mime.equals("application/vnd.ms-excel") || mime.contains("spreadsheetml") || mime.contains("opendocument.spreadsheet")
                || mime.equals("text/csv")) {
            return TYPE_SHEET;
        } else if (mime.equals("application/vnd.ms-powerpoint") || mime.contains("presentationml") || mime.contains("opendocument.presentation")) {
            return TYPE_SLIDES;
        } else if (mime.equals("text/x-vcard") || mime.equals("text/vcard")) {
            return TYPE_CONTACT;
        } else if (mime.equals("text/calendar")) {
            return TYPE_CALENDAR;
        } else if (mime.equals("text/plain")) {
            return TYPE_TEXT;
        } else if (mime.startsWith("text/") || mime.equals("application/json") || mime.equals("application/xml")
                || mime.equals("application/javascript")) {
            return TYPE_CODE;
        }
        return TYPE_OTHER;
    }

    public static Drawable getFileIcon(Context context, String mimeType) {
        switch (getFileType(mimeType)) {
            case TYPE_IMAGE:
                return ContextCompat.getDrawable(context, R.drawable.ic_vector_doc_image);
            case TYPE_VIDEO:
                return ContextCompat.getDrawable(context, R.drawable.ic_vector_doc_video);
            default:
                return ContextCompat.getDrawable(context, R.drawable.ic_vector_doc_other);
        }
    }
}

package whatsappdata;

import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import logging.Logger2;

import ora.lib.elvifen.model.FileInfo;

/**
 * Finds the files WhatsApp keeps in its media folders, in both the old location (WhatsApp/Media on
 * the storage root) and the scoped one (Android/media/com.whatsapp/WhatsApp/Media), and sorts them
 * by type: video, image, voice note, audio, document, other. Sent copies ("Sent" folders) count too;
 * ".nomedia" markers do not.
 */
public final class WhatsAppFileScanner {
    public static final Logger2 LOG = Logger2.forClass(WhatsAppFileScanner.class);

    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_AUDIO = 4;
    public static final int TYPE_DOCUMENT = 5;
    public static final int TYPE_OTHER = 6;

    public static final String[] MEDIA_ROOTS = {"WhatsApp/Media", "Android/media/com.whatsapp/WhatsApp/Media"};

    public final File storageRoot;

    public WhatsAppFileScanner() {
        this(Environment.getExternalStorageDirectory());
    }

    public WhatsAppFileScanner(File storageRoot) {
        this.storageRoot = storageRoot;
    }

    /**
     * Type of a media folder by its name.
     */
    public static int typeOfFolder(String folderName) {
        String name = folderName.toLowerCase(Locale.US);
        if (name.contains("video")) {
            return TYPE_VIDEO;
        }
        if (name.contains("voice")) {
            return TYPE_VOICE;
        }
        if (name.contains("audio")) {
            return TYPE_AUDIO;
        }
        if (name.contains("document")) {
            return TYPE_DOCUMENT;
        }
        if (name.contains("image")) {
            return TYPE_IMAGE;
        }
        return TYPE_OTHER;
    }

    /**
     * One group per type found, in type order; types with no files are left out.
     */
    public final List<WhatsAppFileGroup> scan() {
        Map<Integer, WhatsAppFileGroup> groups = new LinkedHashMap<>();
        for (int type = TYPE_VIDEO; type <= TYPE_OTHER; type++) {
            groups.put(type, new WhatsAppFileGroup(type));
        }
        for (String root : MEDIA_ROOTS) {
            File mediaDir = new File(storageRoot, root);
            File[] folders = mediaDir.listFiles();
            if (folders == null) {
                continue;
            }
            for (File folder : folders) {
                if (!folder.isDirectory()) {
                    continue;
                }
                WhatsAppFileGroup group = groups.get(typeOfFolder(folder.getName()));
                collect(folder, group);
            }
        }
        List<WhatsAppFileGroup> result = new ArrayList<>();
        for (WhatsAppFileGroup group : groups.values()) {
            if (!group.files.isEmpty()) {
                Collections.sort(group.files);
                result.add(group);
            }
        }
        return result;
    }

    private void collect(File dir, WhatsAppFileGroup group) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, group);
            } else if (child.isFile() && !child.getName().equals(".nomedia")) {
                group.add(toFileInfo(child));
            }
        }
    }

    public static FileInfo toFileInfo(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mimeType = dot >= 0 ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US)) : null;
        return new FileInfo(file.length(), file.lastModified(), file.getAbsolutePath(), name, mimeType);
    }
}

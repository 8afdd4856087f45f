package whatsappdata;

import java.util.ArrayList;
import java.util.List;

import ora.lib.elvifen.model.FileInfo;

/**
 * The WhatsApp media files of one type (see WhatsAppFileScanner's TYPE_ constants) with their total
 * size.
 */
public final class WhatsAppFileGroup {
    public final int type;
    public final List<FileInfo> files = new ArrayList<>();
    public long totalSize;

    public WhatsAppFileGroup(int type) {
        this.type = type;
    }

    public final void add(FileInfo file) {
        files.add(file);
        totalSize += file.size;
    }
}

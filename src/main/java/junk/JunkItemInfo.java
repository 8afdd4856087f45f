package junk;

import java.util.List;

import ora.lib.elvifen.model.FileInfo;

/**
 * One group on the WhatsApp cleaner's main screen: a media type, its files and their size.
 */
public final class JunkItemInfo {
    public final int type;
    public final List<FileInfo> files;
    public long size;

    public JunkItemInfo(int type, List<FileInfo> files, long size) {
        this.type = type;
        this.files = files;
        this.size = size;
    }
}

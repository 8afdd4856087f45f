package junk;

import java.util.ArrayList;
import java.util.List;

import ora.lib.elvifen.model.FileInfo;

/**
 * The files of one WhatsApp junk type received on one day, shown under that day's title.
 */
public final class JunkMessage {
    public final String title;
    public final long date;
    public final List<FileInfo> files = new ArrayList<>();

    public JunkMessage(String title, long date) {
        this.title = title;
        this.date = date;
    }

    public final long getSize() {
        long size = 0;
        for (FileInfo file : files) {
            size += file.size;
        }
        return size;
    }
}

package entity;

import java.util.List;

import ora.lib.elvifen.model.FileInfo;

/**
 * A set of files to be analysed together.
 */
public final class Category {
    public final List<FileInfo> items;

    public Category(List<FileInfo> items) {
        this.items = items;
    }
}

package photomodel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Photos shown under one title (a day), with the ones selected for compression.
 */
public final class GroupModel {
    public final String title;
    public final List<ImageItem> items = new ArrayList<>();
    public final HashSet<ImageItem> selectedItems = new HashSet<>();

    public GroupModel(String title) {
        this.title = title;
    }
}

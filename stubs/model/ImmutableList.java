// Stand-in for Firebase Crashlytics' immutable list (not served here; renamed into this package).
package model;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class ImmutableList extends AbstractList<Object> {
    private final List<Object> items;

    public ImmutableList(List<?> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}

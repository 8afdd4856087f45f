package model;

/**
 * A row of an expandable list: the group index, the child index (-1 for the group row) and the row
 * type (1 child, 2 group).
 */
public final class FlatPosition {
    public static final int TYPE_CHILD = 1;
    public static final int TYPE_GROUP = 2;

    public int groupIndex;
    public int childIndex;
    public int type;

    public static FlatPosition obtain() {
        FlatPosition position = new FlatPosition();
        position.groupIndex = 0;
        position.childIndex = -1;
        position.type = TYPE_GROUP;
        return position;
    }

    public static FlatPosition obtain(int type, int groupIndex, int childIndex) {
        FlatPosition position = new FlatPosition();
        position.type = type;
        position.groupIndex = groupIndex;
        position.childIndex = childIndex;
        return position;
    }
}

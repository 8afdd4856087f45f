package app.junk;

/**
 * One row of the junk-path table: a path pattern of a type, with an optional name and package.
 */
public final class JunkItem {
    public int id;
    public int type;
    public String path;
    public String name;
    public String packageName;
}

package permission;

/**
 * A permission an app asks for: its name, whether it is granted and whether it is sensitive.
 */
public final class AppPermission {
    public final String name;
    public final boolean granted;
    public final boolean sensitive;

    public AppPermission(String name, boolean granted, boolean sensitive) {
        this.name = name;
        this.granted = granted;
        this.sensitive = sensitive;
    }

    @Override
    public String toString() {
        return "AppPermission{" + name + ", granted=" + granted + ", sensitive=" + sensitive + "}";
    }
}

package model;

import java.util.Objects;

/**
 * An entry of the ignore list screen: the ignored app's package and its label.
 */
public final class ListItem {
    public final String packageName;
    public String appName;

    public ListItem(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ListItem)) {
            return false;
        }
        return Objects.equals(packageName, ((ListItem) o).packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }
}

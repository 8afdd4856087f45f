/*
 * Scan item of type 3 that names one package and holds its child items.
 */
package app.scan.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Objects;

public final class PackageItem extends ScanItem {
    public final String packageName;
    public ArrayList items = new ArrayList<>();

    public PackageItem(@NonNull String packageName) {
        super(3);
        this.packageName = packageName;
    }

    /**
     * Equality and hash use only packageName, so two instances with the same name match in sets
     * and maps whatever their items hold.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PackageItem)) {
            return false;
        }
        PackageItem that = (PackageItem) object;
        return Objects.equals(packageName, that.packageName);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(packageName);
    }
}

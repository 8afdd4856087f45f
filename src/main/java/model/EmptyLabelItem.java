package model;

import permissionmodel.AppScanResult;

/**
 * Placeholder row of a permission label no app asks for.
 */
public final class EmptyLabelItem extends AppScanResult {

    public EmptyLabelItem() {
        super("", "");
    }
}

/*
 * Supplies a text label; PermissionManager hands out the registered instance.
 */
package app.ads;

public interface LabelProvider {
    String getLabel();
}

package ora.lib.permissionmanager.model;

/**
 * Placeholder row of an empty permission group, with its hint text.
 */
public class EmptyAppPermissionViewModel extends AppPermissionViewModel {
    public final boolean sensitiveGroup;

    public EmptyAppPermissionViewModel(String hint, boolean sensitiveGroup) {
        super(hint, null, null);
        this.sensitiveGroup = sensitiveGroup;
    }

    @Override
    public boolean isSensitive() {
        return sensitiveGroup;
    }
}

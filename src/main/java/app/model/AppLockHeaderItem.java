package app.model;

/**
 * The header card above the locked-app list. Type 1 offers to turn app lock on, type 2 offers to
 * set the security question.
 */
public final class AppLockHeaderItem {
    public static final int TYPE_ENABLE = 1;
    public static final int TYPE_SECURITY_QUESTION = 2;

    public final int type;

    public AppLockHeaderItem(int type) {
        this.type = type;
    }
}

// Stand-in for the Facebook SDK's automatic event logging (analytics, not used here; minified name f_2): its log tag.
package n1;

public final class f_2 {
    public static final String b = "AutomaticAnalytics";

    private f_2() {
    }
}

// Stand-in for Google Play Core in-app updates (play core, not served here): the task executors (a = main thread), named as the code calls them.
package p5;

public final class c_2 {
    public static final m_2 a = new m_2();

    private c_2() {
    }
}

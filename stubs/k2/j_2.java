// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a Y axis (left or right, a_2).
package k2;

public class j_2 extends a_2 {
    public final a_2 side;

    public j_2(a_2 side) {
        this.side = side;
    }

    public enum a_2 {
        LEFT,
        RIGHT
    }
}

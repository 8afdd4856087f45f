// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): the X axis; G is its position (0 or 3 top, otherwise bottom).
package k2;

public class i_2 extends a_2 {
    public int G = 1;

    public boolean isTop() {
        return G == 0 || G == 3;
    }
}

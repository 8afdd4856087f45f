// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a point (d = x, e = y), named as the code calls it.
package t2;

public class d_2 {
    public float d;
    public float e;

    public d_2() {
    }

    public d_2(float x, float y) {
        this.d = x;
        this.e = y;
    }
}

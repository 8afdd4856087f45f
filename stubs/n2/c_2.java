// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a highlighted entry (x value and data set index).
package n2;

public class c_2 {
    public final float x;
    public final int dataSetIndex;

    public c_2(float x) {
        this(x, 0);
    }

    public c_2(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }
}

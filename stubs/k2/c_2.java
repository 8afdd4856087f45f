// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): the chart description (off when a is false).
package k2;

public class c_2 extends b {
    public String text = "";
}

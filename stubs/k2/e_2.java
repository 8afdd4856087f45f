// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): the chart legend (off when a is false).
package k2;

public class e_2 extends b {
}

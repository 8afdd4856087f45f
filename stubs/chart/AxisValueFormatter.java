// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a value formatter
// under the name and method the code gives it (getFormattedValue), used wherever the charts format a value.
package chart;

public abstract class AxisValueFormatter extends m2.c_2 {
    public abstract String getFormattedValue(float value);

    @Override
    public String a(float value) {
        return getFormattedValue(value);
    }
}

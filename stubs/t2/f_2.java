// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): maps values to pixels inside the view port (the transformer), named as the code calls it.
package t2;

public class f_2 {
    public final h_2 viewPort;
    public float xMin;
    public float xMax = 1;
    public float yMin;
    public float yMax = 1;

    public f_2(h_2 viewPort) {
        this.viewPort = viewPort;
    }

    public void setRanges(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xMax = xMax == xMin ? xMin + 1 : xMax;
        this.yMin = yMin;
        this.yMax = yMax == yMin ? yMin + 1 : yMax;
    }

    public float pixelX(float x) {
        return viewPort.contentRect.left + (x - xMin) / (xMax - xMin) * viewPort.contentRect.width();
    }

    public float pixelY(float y) {
        return viewPort.contentRect.bottom - (y - yMin) / (yMax - yMin) * viewPort.contentRect.height();
    }
}

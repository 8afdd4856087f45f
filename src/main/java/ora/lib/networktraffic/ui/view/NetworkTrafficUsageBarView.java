package ora.lib.networktraffic.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * An app's usage bar in the data usage list: progress (0 to 100) is its share of the largest app's
 * use. Mode 0 draws mobile data, 1 Wi-Fi, 2 both, split in the app's mobile and Wi-Fi bytes.
 */
public class NetworkTrafficUsageBarView extends View {
    public int progress;
    public int mode;
    public long wifiBytes;
    public long mobileBytes;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mobilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wifiPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public NetworkTrafficUsageBarView(Context context) {
        this(context, null);
    }

    public NetworkTrafficUsageBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.th_content_bg_h));
        mobilePaint.setColor(ContextCompat.getColor(context, R.color.network_traffic_mobile));
        wifiPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float used = width * Math.max(0, Math.min(100, progress)) / 100f;
        if (used <= 0) {
            return;
        }
        if (mode == 0) {
            rect.set(0, 0, used, height);
            canvas.drawRoundRect(rect, radius, radius, mobilePaint);
        } else if (mode == 1) {
            rect.set(0, 0, used, height);
            canvas.drawRoundRect(rect, radius, radius, wifiPaint);
        } else {
            long total = mobileBytes + wifiBytes;
            float mobileWidth = total <= 0 ? 0 : used * mobileBytes / total;
            rect.set(0, 0, used, height);
            canvas.drawRoundRect(rect, radius, radius, wifiPaint);
            if (mobileWidth > 0) {
                rect.set(0, 0, mobileWidth, height);
                canvas.drawRoundRect(rect, radius, radius, mobilePaint);
            }
        }
    }
}

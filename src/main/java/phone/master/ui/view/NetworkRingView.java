/*
 * Draws a donut chart of per-app traffic: each entry in apps gets an arc sized by its share of
 * totalTraffic, starting at 12 o'clock and going clockwise in list order. NetworkResultsView sets
 * apps and totalTraffic directly and then invalidates. onLayout fits a square oval, centred in the
 * view and inset by half of the 30 dp stroke.
 */
package phone.master.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.List;

import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

import utils.DensityUtils;

/**
 * 根据 App 流量占比画圆环
 */
public class NetworkRingView extends View {

	public static final Logger2 LOG = new Logger2("NetworkRingView");
	public Paint paint;
	public float strokeWidth;

	public RectF ovalRect;

	public long totalTraffic;
	public List<NetworkResultsView.AppTrafficInfo> apps;

	public NetworkRingView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		float strokeWidth = DensityUtils.dpToPx(30);
		paint.setStrokeWidth(strokeWidth);
		this.strokeWidth = strokeWidth;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (apps == null || apps.isEmpty() || totalTraffic == 0) {
			// With no data, the whole ring is drawn in a neutral border colour.
			paint.setColor(ContextCompat.getColor(getContext(), R.color.border_medium));
			canvas.drawArc(ovalRect, 0, 360, false, paint);
			return;
		}

		if (ovalRect == null) {
			LOG.debug("mOvalRect is null");
			return;
		}

		float startAngle = -90;
		for (int i = 0; i < apps.size(); ++i) {
			NetworkResultsView.AppTrafficInfo appInfo = apps.get(i);
			int color = ContextCompat.getColor(getContext(), appInfo.chartColorRes);
			paint.setColor(color);
			// Each entry gets its share of 360 degrees: 250 of 1000 bytes gives 90 degrees. If the
			// entries add up to less than the total, the ring is left open at the end.
			float sweepAngle = appInfo.trafficSize * 360F / totalTraffic;
			// One degree is trimmed from each arc to leave a visible gap, while startAngle still
			// advances by the full sweep so the gaps stay evenly placed.
			canvas.drawArc(ovalRect, startAngle, sweepAngle - 1, false, paint);
			startAngle += sweepAngle;
		}
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!changed) {
			return;
		}

		float width = getWidth();
		float height = getHeight();
		float left1;
		float top1;
		float right1;
		float bottom1;
		// The shorter side becomes the diameter and the square is centred along the longer side; a
		// 200x300 view with a 60 px stroke gives left 30, top 80, right 170, bottom 220.
		if (width < height) {
			left1 = strokeWidth / 2;
			top1 = (height - width) / 2 + strokeWidth / 2;
			right1 = width - strokeWidth / 2;
			bottom1 = height - (height - width) / 2 - strokeWidth / 2;
		} else {
			left1 = (width - height) / 2 + strokeWidth / 2;
			top1 = strokeWidth / 2;
			right1 = width - (width - height) / 2 - strokeWidth / 2;
			bottom1 = height - strokeWidth / 2;
		}
		ovalRect = new RectF(left1, top1, right1, bottom1);
	}

}

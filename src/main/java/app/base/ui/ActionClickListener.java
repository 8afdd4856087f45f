/*
 * Logs a cancellation analytics event when clicked, but only for type 0. Any other type makes a
 * click do nothing.
 */
package app.base.ui;

import android.content.DialogInterface;

import analytics.AnalyticsManager;

public final class ActionClickListener implements DialogInterface.OnClickListener {
	public final int type;

	public ActionClickListener(int type) {
		this.type = type;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (type == 0) {
			AnalyticsManager.getInstance().sendEvent("click_bind_notification_cancelled", null);
		}
	}
}

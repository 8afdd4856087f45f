/*
 * One row of the per-app traffic list: it inflates an icon, a name and a size text and exposes
 * them as fields. NetworkResultsView creates one row per app and fills in the text, images and
 * colours, so the row has no logic of its own.
 */
package phone.master.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * 单个 app 的流量条目
 */
public final class NetworkItemView extends FrameLayout {

	public ImageView appIcon;
	public TextView appNameText;
	public TextView trafficSizeText;

	public NetworkItemView(@NonNull Context context) {
		super(context);
		View rootView = LayoutInflater.from(context).inflate(R.layout.view_network_item, this);

		// App Icon
		appIcon = rootView.findViewById(com.ironsource.sdk.mediation.R.id.iv_app_icon);

		// App Name
		appNameText = rootView.findViewById(com.ironsource.sdk.mediation.R.id.tv_app_name);

		// Traffic Size
		trafficSizeText = rootView.findViewById(R.id.tv_app_traffic_size);
	}
}

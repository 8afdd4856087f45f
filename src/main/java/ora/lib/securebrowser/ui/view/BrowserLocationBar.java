package ora.lib.securebrowser.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * The address bar of the secure browser: fav icon, the page address (a tap opens the address
 * editor), and a refresh or stop button depending on whether a page is loading. While the address
 * editor is open the bar is in edit mode and keeps its icon and buttons as they are.
 */
public class BrowserLocationBar extends LinearLayout {
    public static final Logger2 LOGGER = Logger2.create(BrowserLocationBar.class);

    public final ImageView favIconView;
    public final TextView urlTextView;
    public final TextView refreshButton;
    public final TextView stopButton;

    public boolean inEditMode;
    public boolean refreshShown;

    public BrowserLocationBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_browser_location_bar, this, true);
        favIconView = findViewById(R.id.iv_fav_icon);
        urlTextView = findViewById(R.id.tv_url);
        refreshButton = findViewById(R.id.iv_refresh);
        stopButton = findViewById(R.id.iv_stop);
    }

    /**
     * Tap on the address, refresh and stop.
     */
    public final void setListeners(View.OnClickListener urlListener, View.OnClickListener refreshListener,
                                   View.OnClickListener stopListener) {
        urlTextView.setOnClickListener(urlListener);
        refreshButton.setOnClickListener(refreshListener);
        stopButton.setOnClickListener(stopListener);
    }

    public final void showUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            urlTextView.setText(null);
        } else {
            urlTextView.setText(url);
        }
    }

    public final void showRefreshButton() {
        LOGGER.debug("==> showRefreshButton");
        if (inEditMode) {
            return;
        }
        refreshShown = true;
        stopButton.setVisibility(View.GONE);
        refreshButton.setVisibility(View.VISIBLE);
    }

    /**
     * Back to the empty bar of the home view.
     */
    public final void reset() {
        urlTextView.setText(null);
        favIconView.setImageResource(R.drawable.ic_vector_search);
        refreshShown = false;
        refreshButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);
    }
}

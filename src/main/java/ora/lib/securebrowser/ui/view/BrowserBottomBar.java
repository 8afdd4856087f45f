package ora.lib.securebrowser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * The tool bar at the bottom of the secure browser: back, forward, home, bookmark (a long press
 * opens the bookmark list) and menu.
 */
public class BrowserBottomBar extends LinearLayout {
    public static final Logger2 LOGGER = Logger2.create(BrowserBottomBar.class);

    /**
     * Button events of the bar.
     */
    public interface Listener {
        void onBackClicked();

        void onForwardClicked();

        void onHomeClicked();

        void onBookmarkClicked();

        void onBookmarkLongClicked();
    }

    public final TextView backButton;
    public final TextView forwardButton;
    public final TextView homeButton;
    public final TextView bookmarkButton;
    public final TextView menuButton;

    public Listener listener;

    public BrowserBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_browser_bottom_bar, this, true);
        backButton = findViewById(R.id.ib_back);
        forwardButton = findViewById(R.id.ib_forward);
        homeButton = findViewById(R.id.ib_home);
        bookmarkButton = findViewById(R.id.ib_bookmark);
        menuButton = findViewById(R.id.ib_menu);
        backButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClicked();
            }
        });
        forwardButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onForwardClicked();
            }
        });
        homeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHomeClicked();
            }
        });
        bookmarkButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBookmarkClicked();
            }
        });
        bookmarkButton.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onBookmarkLongClicked();
            }
            return true;
        });
    }

    public final void setBackEnabled(boolean enabled) {
        setButtonEnabled(backButton, enabled);
    }

    public final void setForwardEnabled(boolean enabled) {
        setButtonEnabled(forwardButton, enabled);
    }

    private static void setButtonEnabled(View button, boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1F : 0.3F);
    }
}

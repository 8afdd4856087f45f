/*
 * Runs a full-screen display check: a coloured background fills the screen, with a translucent
 * main overlay on top holding the title bar and the screen resolution, plus a column of colour
 * swatches. Three flags are shared by the fade helpers: mainVisible, paletteVisible and animating,
 * the last of which makes showMainView return early while a fade runs. onCreate sets the immersive
 * system-UI flags, configures the title bar with one palette action, wires the listeners and shows
 * the overlay without animation. Back first hides an open palette, and closing goes through an
 * interstitial before finishActivity.
 */
package ora.lib.screencheck.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.media3.common.s_2;

import app.base.ui.BaseFinishActivity;
import app.common.util.UiUtils;
import ui.listener.ClickDispatcher;
import listener.ActivityClickListener;
import logging.Logger;
import presenter.Presenter;
import app.toolkit.ClickHandler;
import util.ScreenUtils;

import com.velvotra.core.d_2;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import ora.lib.screencheck.ui.view.PaletteView;

import phone.master.clean.battery.antivirus.ora.R;

public class ScreenCheckActivity extends BaseFinishActivity<Presenter> {
    public static final int DEFAULT_FLAG;
    public View backgroundView;
    public View mainView;
    public PaletteView paletteView;
    public boolean mainVisible = true;
    /**
     * Set when a fade starts and cleared only in that fade's end listener, so it spans the whole
     * animation.
     */
    public boolean animating = false;
    public boolean paletteVisible = false;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void finish() {
        // The interstitial is requested on every close with no readiness check; both callbacks end
        // in finishActivity, because finish would re-enter this override.
        UiUtils.showInterstitialAd(this, "I_ScreenCheck", new UiUtils.AdShowCallback() {
            @Override
            public final void onAdShown(Activity activity2, String str) {
                d_2.b().g(activity2, str, null);
                int flag = ScreenCheckActivity.DEFAULT_FLAG;
                ScreenCheckActivity.this.finishActivity();
            }

            @Override
            public final void onAdSkipped(Activity activity2) {
                int flag = ScreenCheckActivity.DEFAULT_FLAG;
                ScreenCheckActivity.this.finishActivity();
            }
        });
    }

    /**
     * paletteVisible and animating are cleared only when the fade ends, so showMainView stays
     * blocked until then.
     */
    public final void hidePalette() {
        this.animating = true;
        this.paletteView.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                ScreenCheckActivity.this.paletteVisible = false;
                ScreenCheckActivity.this.animating = false;
            }
        }).start();
    }

    public final void showMainView(boolean z10) {
        if (this.animating) {
            return;
        }
        // true fades the overlay in and marks it visible at the end; false sets full alpha and
        // marks it visible at once, as onCreate does.
        if (z10) {
            this.animating = true;
            this.mainView.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    ScreenCheckActivity.this.mainVisible = true;
                    ScreenCheckActivity.this.animating = false;
                }
            }).start();
        } else {
            this.mainView.setAlpha(1.0f);
            this.mainVisible = true;
        }
        Logger logger = ScreenUtils.LOGGER;
        // Leave full-screen mode
        getWindow().clearFlags(1024);
    }

    @Override
    public final void onBackPressed() {
        // An open palette takes the back press, so the activity closes only on a press made while
        // no palette is showing.
        if (this.paletteVisible) {
            hidePalette();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_screen_check);
        Logger logger = ScreenUtils.LOGGER;
        // Go immersive while keeping the light status and navigation bar flags
        int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        // 3842 is 0xF02: hide navigation plus layout stable, layout hide-navigation, layout
        // fullscreen and immersive sticky; 12034 is the same value with the light status bar bit
        // 0x2000 added.
        int flags = (systemUiVisibility & 0x2000) != 0 ? 12034 : 3842;
        // The light navigation bar bit 0x10 is carried over only on API 26 and later.
        if (Build.VERSION.SDK_INT >= 26 && (systemUiVisibility & 0x10) != 0) {
            flags |= 0x10;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
        ScreenUtils.configureActivity(this, true);
        ScreenUtils.configureWindow(getWindow());
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        ArrayList arrayList = new ArrayList();
        // Builds the single action item, with the palette icon and the bad point detection label,
        // which is placed in the title bar's list below.
        arrayList.add(new TitleBar.i_2(new TitleBar.b(R.drawable.ic_vector_palette), new TitleBar.e_2(R.string.title_bad_point_detection), new s_2(this, 22)));
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.title_screen_check);
        configure.b(R.color.half_transparent_gray);
        int color = getResources().getColor(R.color.white, null);
        // The text colours and the action list are written straight into TitleBar fields between
        // the configure calls, before configure.a() runs.
        TitleBar titleBar2 = configure.this$0;
        titleBar2.l = color;
        titleBar2.k = ContextCompat.getColor(titleBar2.getContext(), R.color.white);
        titleBar2.h = arrayList;
        configure.g(new ClickDispatcher(this, 6));
        configure.a();
        this.backgroundView = findViewById(R.id.v_background);
        // The check starts on a red background.
        this.backgroundView.setBackgroundColor(getColor(R.color.red));
        this.mainView = findViewById(R.id.v_main);
        PaletteView paletteView = (PaletteView) findViewById(R.id.v_palette);
        this.paletteView = paletteView;
        paletteView.setListener(new ClickHandler(this, 1));
        findViewById(R.id.v_mask).setOnClickListener(new ActivityClickListener(this, 25));
        Point screenSize = ScreenUtils.getScreenSize(this);
        ((TextView) findViewById(R.id.tv_pixel)).setText(getString(R.string.how_many_pixels, Integer.valueOf(screenSize.x)) + " × " + getString(R.string.how_many_pixels, Integer.valueOf(screenSize.y)));
        ScreenUtils.setWindowColor(getWindow(), getColor(R.color.half_transparent_gray));
        // animating is still false here, so this sets the overlay to full alpha immediately and
        // clears the window fullscreen flag.
        showMainView(false);
    }
}

// Stand-in for AndroidX Media3 (media3, not served here): the view showing a player's video on a SurfaceView.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.MediaPlayerExoPlayer;

public class PlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private Player player;
    private boolean surfaceReady;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
                attach();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
                if (player instanceof MediaPlayerExoPlayer) {
                    ((MediaPlayerExoPlayer) player).setVideoSurfaceHolder(null);
                }
            }
        });
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        if (this.player instanceof MediaPlayerExoPlayer && this.player != player) {
            ((MediaPlayerExoPlayer) this.player).setVideoSurfaceHolder(null);
        }
        this.player = player;
        attach();
    }

    private void attach() {
        if (surfaceReady && player instanceof MediaPlayerExoPlayer) {
            ((MediaPlayerExoPlayer) player).setVideoSurfaceHolder(surfaceView.getHolder());
        }
    }
}

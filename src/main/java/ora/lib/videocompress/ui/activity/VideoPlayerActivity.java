/*
 * Full-screen player for one local video whose path arrives in the vpa:path extra; with no path
 * the activity finishes at once. It builds an ExoPlayer over a progressive file source, starts
 * playback, and ties the controls to player state. The play button's icon follows playWhenReady,
 * the replay button appears when playback ends, and the seek bar's maximum is set once the player
 * is ready. A task reposted every 300 ms keeps the time text and seek bar in step with playback,
 * and tapping the video toggles the title bar and bottom controls. The player is released in
 * onDestroy.
 */
package ora.lib.videocompress.ui.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;

import com.welvelix.common.ui.view.TitleBar;

import app.base.ui.BaseFinishActivity;
import presenter.BasePresenter2;
import util.CurrencyUtils;

import phone.master.clean.battery.antivirus.ora.R;

public class VideoPlayerActivity extends BaseFinishActivity<BasePresenter2> {
    public TitleBar titleBar;
    /**
     * Created in onCreate only after the path check passes, so it stays null when the activity
     * finished early.
     */
    public ExoPlayer player;
    public View bottomView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // From Android 9 the window may draw into a short-edge display cutout, so the video can
        // use the whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // A missing or empty path ends the activity before any view, listener or player is set up.
        String path = getIntent().getStringExtra("vpa:path");
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        initTitle();
        bottomView = findViewById(R.id.v_bottom);
        AppCompatSeekBar seekBar = findViewById(R.id.sb_progress);
        // Only the end of a drag seeks, so the player moves once per gesture. Progress is in
        // milliseconds because the max is set to the duration.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                player.seekTo(seekBar.getProgress());
            }
        });

        ImageView playBtn = findViewById(R.id.iv_play);
        playBtn.setOnClickListener(v -> {
            // isPlaying is false while buffering even with playWhenReady set, so a tap during
            // buffering calls play rather than pause.
            if (player.isPlaying()) {
                // 由播放到暂停
                player.pause();
            } else {
                player.play();
            }
        });
        ImageView replayIv = findViewById(R.id.iv_replay);
        // This rewinds to the start, sets playWhenReady again and hides the button. The ended
        // listener below is what shows it.
        replayIv.setOnClickListener(v -> {
            player.seekTo(0);
            player.setPlayWhenReady(true);
            replayIv.setVisibility(View.GONE);
        });
        TextView progressDurationTv = findViewById(R.id.tv_progress_duration);
        LoadControl loadControl = new DefaultLoadControl();
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(this);
        player = new ExoPlayer
                .Builder(this)
                .setLoadControl(loadControl).setTrackSelector(defaultTrackSelector)
                .build();
        // The path is parsed as a Uri and read through FileDataSource, so it is expected to name a
        // local file.
        Uri uri = Uri.parse(path);
        DataSource.Factory dataSourceFactory = new FileDataSource.Factory();
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource
                .Factory(dataSourceFactory)
                .createMediaSource(new MediaItem.Builder().setUri(uri).build());
        player.setMediaSource(mediaSource);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
                int resId;
                // The icon follows playWhenReady, not isPlaying, so it shows pause even while the
                // player is still buffering.
                if (playWhenReady) {
                    resId = R.drawable.ic_vector_video_pause;
                } else {
                    resId = R.drawable.ic_vector_video_play;
                }
                playBtn.setImageResource(resId);
                if (playWhenReady) {
                    // 重新播放，让重播按钮消失
                    replayIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
                // Clearing playWhenReady here also fires onPlayWhenReadyChanged above, which
                // switches the button back to the play icon.
                if (playbackState == ExoPlayer.STATE_ENDED) {
                    // 播放结束时停止并显示重播按钮
                    player.setPlayWhenReady(false);
                    replayIv.setVisibility(View.VISIBLE);
                } else if (playbackState == ExoPlayer.STATE_READY) {
                    // The duration is read on READY, once the media is loaded; the long is cast to
                    // int, which fits durations up to about 24.8 days in milliseconds.
                    int duration = (int) player.getDuration();
                    seekBar.setMax(duration);
                }
            }
        });
        // prepare followed by setPlayWhenReady(true) starts playback once enough data is buffered;
        // the play-when-ready change sets the pause icon through the listener.
        player.prepare();
        player.setPlayWhenReady(true);

        PlayerView playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);

        // The title bar's visibility decides the toggle, and the bottom view is set to match it on
        // every tap.
        playerView.setOnClickListener(v -> {
            if (titleBar.getVisibility() == View.VISIBLE) {
                titleBar.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            } else {
                titleBar.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
            }
        });

        // Reposts itself on the player view every 300 ms. Positions are in milliseconds and are
        // divided into whole seconds before formatting, e.g. 65 400 ms becomes 65.
        Runnable handler = new Runnable() {
            @Override
            public void run() {
                String progressDuration = String.format("%s/%s", CurrencyUtils.formatTime(player.getCurrentPosition() / DateUtils.SECOND_IN_MILLIS),
                        CurrencyUtils.formatTime(player.getDuration() / DateUtils.SECOND_IN_MILLIS));
                progressDurationTv.setText(progressDuration);
                int position = (int) player.getCurrentPosition();
                // Progress is set in milliseconds, on the same scale as the max set when the
                // player became ready.
                seekBar.setProgress(position);
                playerView.postDelayed(this, 300);
            }
        };
        // The first update runs 300 ms after setup, not immediately.
        playerView.postDelayed(handler, 300);
        // Hides the system bars and lays content out behind them, and sticky immersive lets the
        // bars reappear briefly on swipe.
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    @Override
    public void onDestroy() {
        // Null when onCreate returned early for a missing path, so release is skipped then.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    private void initTitle() {
        titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        // The MultiActionClickListener with code 1 finishes this activity when clicked.
        configure.g(new MultiActionClickListener(this, 1));
        // #7F000000 is black with alpha 0x7F, 127 of 255, so the bar is about half transparent
        // over the video.
        int backgroundColor = Color.parseColor("#7F000000");
        titleBar.j = backgroundColor;
        titleBar.k = -1;
        configure.a();
    }
}

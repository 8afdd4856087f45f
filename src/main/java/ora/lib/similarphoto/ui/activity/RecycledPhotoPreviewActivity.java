/*
 * Full-screen preview of one photo held in the recycle bin. onCreate reads the photo's uuid from
 * the recycled_photo_uuid extra. It resolves the file as that uuid inside the similar-photo
 * recycle-bin directory, shows the file size as formatted text and loads the image into a zoomable
 * PhotoView. Back and photo-tap handling is delegated to listener objects that receive this
 * activity.
 */
package ora.lib.similarphoto.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.base.ui.BaseFinishActivity;
import app.core.RecycleBinDirs;

import com.github.chrisbanes.photoview.PhotoView;

import logging.Logger2;

import java.io.File;

import imageloader.ImageLoader;

import phone.master.clean.battery.antivirus.ora.R;

import util.CurrencyUtils;

import app.ui.photo.BackClickListener;
import app.ui.photo.PhotoClickListener;

public class RecycledPhotoPreviewActivity extends BaseFinishActivity
{
    public String photoUuid;

    public ViewGroup titleBar;
    public boolean fullScreen = false;
    public boolean controlsVisible = true;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The full-screen window flag is set before setContentView, so the layout is placed
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recycled_photo_preview);
        // The rest of onCreate builds a file path from this value, so the extra has to be present.
        photoUuid = getIntent().getStringExtra("recycled_photo_uuid");
        titleBar = (ViewGroup) findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        View backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(new BackClickListener(this));
        TextView sizeView = (TextView) findViewById(R.id.tv_size);
        Logger2 logger = RecycleBinDirs.logger;
        // Stored files are named by uuid, not by their original name.
        File photoFile = new File(RecycleBinDirs.getSimilarPhotoDir(this), photoUuid);
        // File.length returns 0 for a file that does not exist, so a missing photo shows a zero
        // size rather than failing.
        sizeView.setText(CurrencyUtils.formatSize(photoFile.length()));
        PhotoView photoView = (PhotoView) findViewById(R.id.photo_view);
        photoView.setOnClickListener(new PhotoClickListener(this));

        // Load the recycled photo into the view
        ImageLoader.with(this)
                .load(photoFile)
                .into(photoView);
    }
}

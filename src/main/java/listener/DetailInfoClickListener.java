package listener;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.photo.ScannedPhoto;

import ora.lib.similarphoto.ui.activity.SimilarPhotoImageViewActivity;

import phone.master.clean.battery.antivirus.ora.R;

import util.CurrencyUtils;

/**
 * The info menu item: lays a list of the current photo's details (name, path, size, resolution,
 * date) over the viewer. Back or a tap on it fades it out.
 */
public final class DetailInfoClickListener implements View.OnClickListener {
    public final SimilarPhotoImageViewActivity activity;

    public DetailInfoClickListener(SimilarPhotoImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.overlayView != null) {
            return;
        }
        ScannedPhoto photo = activity.currentPhoto;
        ArrayList<Pair<String, String>> infos = new ArrayList<>();
        infos.add(new Pair<>(activity.getString(R.string.file_name), photo.file.getName()));
        infos.add(new Pair<>(activity.getString(R.string.file_path), photo.file.getAbsolutePath()));
        infos.add(new Pair<>(activity.getString(R.string.file_size), CurrencyUtils.formatSize(photo.file.length())));
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(photo.file.getAbsolutePath(), options);
        if (options.outWidth > 0) {
            infos.add(new Pair<>(activity.getString(R.string.resolution), options.outWidth + " × " + options.outHeight));
        }
        if (photo.dateTime > 0) {
            infos.add(new Pair<>(activity.getString(R.string.date), DateFormat.getDateTimeInstance().format(new Date(photo.dateTime))));
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View overlay = LayoutInflater.from(activity).inflate(R.layout.view_photo_detail_info, root, false);
        ListView listView = overlay.findViewById(R.id.lv_detail_info);
        listView.setAdapter(new SimilarPhotoImageViewActivity.PhotoInfoAdapter(activity, infos));
        overlay.setOnClickListener(v -> activity.dismissOverlay());
        root.addView(overlay);
        overlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        activity.overlayView = overlay;
    }
}

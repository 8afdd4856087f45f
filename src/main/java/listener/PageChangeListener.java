package listener;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.viewpager.widget.ViewPager;

import app.photo.ScannedPhoto;

import ora.lib.similarphoto.ui.activity.SimilarPhotoImageViewActivity;

/**
 * Follows the pager: title "n / total", the best-photo star, the select state and the debug text
 * follow the current page.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final SimilarPhotoImageViewActivity activity;

    public PageChangeListener(SimilarPhotoImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentPosition = position;
        activity.currentPhoto = activity.photoGroup.photos.get(position);
        activity.selectItem.highlighted = activity.photoGroup.getBestPhoto() == activity.currentPhoto;
        com.welvelix.common.ui.view.TitleBar.Configure configure = activity.titleBar.getConfigure();
        configure.setTitle((position + 1) + " / " + activity.photoGroup.photos.size());
        configure.apply();
        SharedPreferences preferences = activity.getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
        if (preferences != null && preferences.getBoolean("show_debug_info", false)) {
            ScannedPhoto photo = activity.currentPhoto;
            activity.debugText.setText(photo.describe() + "\nPath: " + photo.file.getAbsolutePath());
        }
        activity.updateSelectState();
    }
}

/*
 * Carries the image-view activity as the pager adapter's click listener, so a page tap can reach
 * that activity's bars.
 */
package ora.lib.similarphoto.ui.activity;

public final class ActivityItemClickListener implements SimilarPhotoImageViewActivity.ImagePagerAdapter.ItemClickListener {
    public final SimilarPhotoImageViewActivity activity;

    public ActivityItemClickListener(SimilarPhotoImageViewActivity activity) {
        this.activity = activity;
    }
}

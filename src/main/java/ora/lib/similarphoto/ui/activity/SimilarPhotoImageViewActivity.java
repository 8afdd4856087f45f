/*
 * Shows one group of similar photos full screen in a swipeable pager, starting at the photo whose
 * index arrives in the launch intent. The group is fetched from a shared data holder, so it must
 * be stored there before this activity starts. Tapping any page slides the title bar and the
 * bottom selection bar out of view or back in, guarded by flags on the activity. A list adapter
 * renders key/value detail rows. An overlay, while set, takes the back press and fades out through
 * dismissOverlay. updateSelectState mirrors whether the current photo is in the group's selected
 * set.
 */
package ora.lib.similarphoto.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import app.base.ui.BaseFinishActivity;

import com.bumptech.glide.RequestManager;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.view.ViewPagerFixed;

import common.DataHolder;

import logging.Logger;

import app.photo.PhotoGroup;
import app.photo.ScannedPhoto;

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;

import phone.master.clean.battery.antivirus.ora.R;

import listener.BackClickListener;
import listener.BarsHideAnimationListener;
import listener.BarsShowAnimationListener;
import listener.DetailInfoClickListener;
import listener.PageChangeListener;
import listener.SelectClickListener;

public class SimilarPhotoImageViewActivity extends BaseFinishActivity {
    /**
     * Set true when a bar toggle starts, and page taps are ignored while it is true. Nothing in
     * this file sets it back to false; the animator listeners that receive the activity are the
     * other code shown holding it.
     */
    public boolean barsAnimating = false;
    /**
     * Chooses the toggle direction. True slides the bars out and false slides them back. This file
     * only reads it.
     */
    public boolean barsVisible = true;
    public ViewGroup selectContainer;

    public static final int DEFAULT_INT = 0;
    public ImageView selectImageView;
    public TextView debugText;
    public int currentPosition;
    /**
     * The photo at the start position. The best-photo highlight and updateSelectState are computed
     * from this reference.
     */
    public ScannedPhoto currentPhoto;
    public PhotoGroup photoGroup;
    /**
     * While non-null, back dismisses this view instead of leaving the screen. dismissOverlay
     * clears it once the fade-out ends.
     */
    public View overlayView;
    /**
     * Stops a second dismissOverlay call from starting another fade while one is running.
     */
    public boolean overlayDismissing = false;
    public TitleBar titleBar;

    /**
     * Star item in the title bar. It is not clickable and is highlighted only when the current
     * photo is the group's best one.
     */
    public TitleBar.MenuItem selectItem;
    public TextView descText;

    static {
        Logger.create(SimilarPhotoImageViewActivity.class);
    }

    /**
     * Pages over the group's photo list with one zoomable PhotoView per page, and each view is
     * also its own page key.
     */
    public static final class ImagePagerAdapter extends PagerAdapter {
        /**
         * One handler is shared by every page. It does nothing when there is no listener or while
         * a bar animation runs. Otherwise it builds a 300 ms eased animation in the direction
         * given by barsVisible.
         */
        public final View.OnClickListener pageClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ItemClickListener itemClickListener = ImagePagerAdapter.this.listener;
                if (itemClickListener != null) {
                    PhotoView photoView = (PhotoView) view;
                    // The listener is cast to ActivityItemClickListener to reach the activity
                    // whose bars are animated.
                    SimilarPhotoImageViewActivity activity = ((ActivityItemClickListener) itemClickListener).activity;
                    if (!activity.barsAnimating) {
                        activity.barsAnimating = true;
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setDuration(300);
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        if (activity.barsVisible) {
                            View titleBarView = activity.titleBar;
                            View containerView = activity.selectContainer;
                            // Hiding moves the title bar up and the selection container down by
                            // their own heights. For example, a 56 px title bar goes from 0 to
                            // -56.
                            animatorSet.playTogether(ObjectAnimator.ofFloat(titleBarView, View.TRANSLATION_Y, new float[]{0, -titleBarView.getHeight()}), ObjectAnimator.ofFloat(containerView, View.TRANSLATION_Y, new float[]{0, containerView.getHeight()}));
                            animatorSet.addListener(new BarsHideAnimationListener(activity));
                        } else {
                            // With a single target value, each animator starts from the view's
                            // current translation and brings it back to 0, which undoes the hide.
                            animatorSet.playTogether(ObjectAnimator.ofFloat(activity.titleBar, View.TRANSLATION_Y, new float[]{0}), ObjectAnimator.ofFloat(activity.selectContainer, View.TRANSLATION_Y, new float[]{0}));
                            animatorSet.addListener(new BarsShowAnimationListener(activity));
                        }
                        animatorSet.start();
                    }
                }
            }
        };
        /**
         * The activity sets this after construction. While it is null, page taps do nothing.
         */
        public ItemClickListener listener;
        public final List<ScannedPhoto> photos;

        /**
         * Declares no methods. The click handler relies on the cast to ActivityItemClickListener
         * instead.
         */
        public interface ItemClickListener {
        }

        public ImagePagerAdapter(List<ScannedPhoto> list) {
            this.photos = list;
        }

        @Override
        public int getCount() {
            return this.photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
            // Pages are the PhotoView instances returned by instantiateItem, so an identity
            // comparison is enough.
            return view == obj;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
            PhotoView photoView = new PhotoView(viewGroup.getContext(), null);
            photoView.setOnClickListener(this.pageClickListener);
            // -1 for both width and height is MATCH_PARENT, so each photo fills the pager.
            viewGroup.addView(photoView, -1, -1);
            // Starts loading the photo's file into the new view through the Glide-based loader, so
            // the page may appear empty until the load ends.
            ImageLoader.with(viewGroup.getContext()).load(this.photos.get(i).file).into(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object obj) {
            PhotoView photoView = (PhotoView) obj;
            RequestManager glideManager = ImageLoader.with(viewGroup.getContext());
            // Clearing the Glide request before removal cancels a pending load aimed at the
            // discarded view and frees what it holds.
            glideManager.clear(photoView);
            viewGroup.removeView(photoView);
        }
    }

    /**
     * List adapter that fills the detail-info row layout from key/value pairs. A null list shows
     * no rows.
     */
    public static final class PhotoInfoAdapter extends BaseAdapter {
        public final Context context;
        public final List<Pair<String, String>> infos;
        public final LayoutInflater inflater;
        public final int layoutRes;

        public static final class InfoViewHolder {
            public TextView keyView;
            public TextView valueView;
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        public PhotoInfoAdapter(SimilarPhotoImageViewActivity activity, ArrayList<Pair<String, String>> arrayList) {
            this.context = activity.getApplicationContext();
            this.infos = arrayList;
            this.layoutRes = R.layout.list_item_photo_detail_info;
            this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        }

        @Override
        public int getCount() {
            List<Pair<String, String>> list = this.infos;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            List<Pair<String, String>> list = this.infos;
            if (list == null) {
                return null;
            }
            // Has no bounds check, so callers must pass an index below getCount.
            return list.get(i);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            InfoViewHolder infoViewHolder;
            // A recycled row already carries its holder in its tag, which saves the view lookups.
            // A new row is inflated with no parent and gets a fresh holder.
            if (view != null) {
                infoViewHolder = (InfoViewHolder) view.getTag();
            } else {
                view = this.inflater.inflate(this.layoutRes, (ViewGroup) null);
                infoViewHolder = new InfoViewHolder();
                infoViewHolder.keyView = view.findViewById(R.id.tv_key);
                infoViewHolder.valueView = view.findViewById(R.id.tv_value);
                view.setTag(infoViewHolder);
            }
            // infos is not null-checked here. getCount returns 0 for a null list, so no row is
            // requested then.
            Pair<String, String> pair = this.infos.get(i);
            infoViewHolder.keyView.setText((CharSequence) pair.first);
            infoViewHolder.valueView.setText((CharSequence) pair.second);
            return view;
        }
    }

    @Override
    public void onBackPressed() {
        // An open overlay takes the back press. A press during its fade-out is absorbed, because
        // overlayView stays set until the animation ends.
        if (this.overlayView != null) {
            dismissOverlay();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fullscreen
        getWindow().setFlags(1024, 1024);
        setContentView((int) R.layout.activity_similar_photo_image_view);
        // The group must already be in the shared holder under this key. The photo list accesses
        // that follow assume it is present.
        this.photoGroup = (PhotoGroup) DataHolder.getInstance().get("similar_photo_image_view://photo_group");
        Intent intent = getIntent();
        // Falls back to the first photo when no position extra is given. The index must lie within
        // the group's photo list.
        this.currentPosition = intent.getIntExtra("init_position", 0);
        this.currentPhoto = this.photoGroup.photos.get(this.currentPosition);
        ArrayList arrayList = new ArrayList(2);
        this.selectItem = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_star), new TitleBar.Label(R.string.title_button_best_photo), null);
        this.selectItem.clickable = false;
        // This is a reference comparison, so the star lights up only if the best photo is this
        // exact object.
        this.selectItem.highlighted = this.photoGroup.getBestPhoto() == this.currentPhoto;
        arrayList.add(this.selectItem);
        arrayList.add(new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_info), new TitleBar.Label(R.string.detail_info), new DetailInfoClickListener(this)));
        this.titleBar = (TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.Configure configure = this.titleBar.getConfigure();
        configure.titleBar.titleTextColor = getColor(com.ironsource.sdk.mediation.R.color.white);
        configure.titleBar.iconColor = getColor(com.ironsource.sdk.mediation.R.color.white);
        // The title counts from 1. For example, index 2 in a group of 10 photos reads "3 / 10".
        configure.setTitle((this.currentPosition + 1) + " / " + this.photoGroup.photos.size());
        configure.titleBar.menuItems = arrayList;
        configure.setOnBackClickListener(new BackClickListener(this));
        configure.titleBar.backgroundColor = ContextCompat.getColor(this, R.color.bg_photo_image_view_bar);
        configure.apply();
        this.selectContainer = (ViewGroup) findViewById(R.id.rl_select_container);
        this.debugText = (TextView) findViewById(R.id.tv_debug);
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this.photoGroup.photos);
        ActivityItemClickListener activityItemClickListener = new ActivityItemClickListener(this);
        // The adapter's click handler reaches the activity through this listener, so it must be
        // set before a tap can toggle the bars.
        imagePagerAdapter.listener = activityItemClickListener;
        ViewPagerFixed viewPagerFixed = (ViewPagerFixed) findViewById(R.id.vp_image);
        viewPagerFixed.setAdapter(imagePagerAdapter);
        // The start position is applied after the adapter is attached, so the index maps to an
        // existing page.
        viewPagerFixed.setCurrentItem(this.currentPosition);
        viewPagerFixed.addOnPageChangeListener(new PageChangeListener(this));
        SharedPreferences sharedPreferences = getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
        // Debug details for the starting photo appear only when the show_debug_info preference in
        // similar_photo is true. Otherwise the debug text keeps its layout content.
        if (sharedPreferences != null && sharedPreferences.getBoolean("show_debug_info", false)) {
            ScannedPhoto photo = this.photoGroup.photos.get(this.currentPosition);
            this.debugText.setText(photo.describe() + "\nPath: " + photo.file.getAbsolutePath());
        }
        this.selectImageView = (ImageView) findViewById(R.id.iv_select);
        this.descText = (TextView) findViewById(R.id.tv_desc);
        this.selectImageView.setOnClickListener(new SelectClickListener(this));
        // Runs last because it needs the select icon and the description view found just above.
        updateSelectState();
    }

    /**
     * Fades the overlay out and detaches it from its parent when the animation ends. It does
     * nothing when there is no overlay or while a fade is already running.
     */
    public void dismissOverlay() {
        if (this.overlayView != null && !this.overlayDismissing) {
            this.overlayDismissing = true;
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ((ViewGroup) overlayView.getParent()).removeView(overlayView);
                    overlayView = null;
                    overlayDismissing = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            this.overlayView.startAnimation(loadAnimation);
        }
    }

    /**
     * Picks the checked or unchecked icon from whether the current photo is in the group's
     * selected set. It also writes the set's size into the description; with three photos
     * selected, the string is formatted with 3.
     */
    public void updateSelectState() {
        if (this.photoGroup.photoSet.contains(this.currentPhoto)) {
            this.selectImageView.setImageResource(R.drawable.ic_menu_checked);
        } else {
            this.selectImageView.setImageResource(R.drawable.ic_similar_photo_unchecked);
        }
        this.descText.setText(getString(R.string.desc_selected_similar_photos_in_group, new Object[]{Integer.valueOf(this.photoGroup.photoSet.size())}));
    }
}

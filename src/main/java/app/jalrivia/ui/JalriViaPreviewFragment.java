/*
 * Shows a before/after comparison of one photo under compression, with size labels, a gallery
 * strip, a compress button and a three-step slider. onViewCreated binds the views only when the
 * host activity is present and builds an ImageSizeLoader that fills the comparison and the size
 * texts. The group callbacks store the picked item and reload its preview. Slider moves go through
 * CompressionLevelSeekBarListener, which reads and writes compressionQuality, selectedIndex and
 * photoInfos here and calls showLoadingState before asking the presenter for a new result.
 */
package app.jalrivia.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.y_2;

import com.bumptech.glide.RequestBuilder;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.elvifen.callback.GroupActionCallback;
import app.elvifen.callback.ItemActionCallback;
import app.callback2.PositionClickListener;
import app.base.ui.BaseFragment;

import photoadapter.ImageSizeLoader;
import photoadapter.ThumbnailCallback;

import imageload.GlideRequest;
import imageloader.ImageLoader;
import com.bumptech.glide.request.RequestFutureTarget;

import ora.lib.jalrivia.ui.activity.JalriViaSelectActivity;
import ora.lib.jalrivia.ui.presenter.JalriViaPreviewPresenter;
import ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterLayout;

import phone.master.clean.battery.antivirus.ora.R;

import photomodel.ImageItem;

import mvp.RequiresPresenter;


@RequiresPresenter(JalriViaPreviewPresenter.class)
public class JalriViaPreviewFragment extends BaseFragment<ItemActionCallback> implements GroupActionCallback {
    public ArrayList photoInfos;
    public Button compressButton;
    public JalriViaSelectActivity activity;
    public ImageSizeLoader previewHelper;
    /**
     * Starts at the table's middle entry, matching the bar's starting progress of 1, so the first
     * move to 1 causes no work.
     */
    public int compressionQuality = 50; // 70,50,30
    public ImageItem currentPhoto;
    public ThinkRecyclerView galleryView;
    public TextView beforeSizeText;
    public View loadingView;
    public View imageLoadingView;
    public TitleBar titleBar;
    public BeforeAfterLayout beforeAfterLayout;
    public TextView afterSizeText;
    public SeekBar compressionSeekBar;
    /**
     * Stays -1 until a photo is chosen; the seek bar listener uses it as an index into photoInfos.
     */
    public int selectedIndex = -1;
    public boolean hasInitialized = false;

    @Override
    public final void onGroupSelected(ImageItem item) {
        currentPhoto = item;
        ImageSizeLoader loader = previewHelper;
        GlideRequest<Bitmap> request = ImageLoader.with(loader.context).asBitmap();
        int size = item.previewSize;
        // The bitmap is asked for at previewSize by previewSize, and the ThumbnailCallback
        // listener built from the loader and item receives the outcome.
        RequestBuilder builder = ((GlideRequest) request.override(size, size).load(item.source)).listener(new ThumbnailCallback(loader, item));
        // The future target is created only to start the load and is not kept.
        RequestFutureTarget target = new RequestFutureTarget<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
        builder.into(target);
    }

    @Override
    public final void onGroupDeselected(ImageItem item) {
        currentPhoto = item;
        // Unlike onGroupSelected, the loading is left to the ImageSizeLoader itself.
        previewHelper.loadImages(item);
    }

    public final void showLoadingState(boolean clearSize) {
        // clearSize decides whether the before-size text is reset as well; the after-size text is
        // always reset.
        imageLoadingView.setVisibility(View.VISIBLE);
        if (clearSize) {
            beforeSizeText.setText(getString(R.string.loading));
        }
        afterSizeText.setText(getString(R.string.loading));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_compress_preview, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        JalriViaSelectActivity jalriViaSelectActivity = (JalriViaSelectActivity) getActivity();
        // With no activity nothing is bound and every view field stays null.
        if (jalriViaSelectActivity != null) {
            activity = jalriViaSelectActivity;
            compressButton = view.findViewById(R.id.btn_compress);
            loadingView = view.findViewById(R.id.v_loading);
            imageLoadingView = view.findViewById(R.id.v_img_loading);
            galleryView = view.findViewById(R.id.rv_gallery);
            beforeAfterLayout = view.findViewById(R.id.before_after);
            beforeSizeText = view.findViewById(R.id.tv_before_size);
            afterSizeText = view.findViewById(R.id.tv_after_size);
            previewHelper = new ImageSizeLoader(activity, beforeAfterLayout, beforeSizeText, afterSizeText);
            previewHelper.listener = new y_2(this, 16);
            titleBar = view.findViewById(R.id.title_bar);
            TitleBar.a_2 configure = titleBar.getConfigure();
            configure.e(R.string.title_photo_compress);
            configure.g(new PositionClickListener(activity, 26));
            configure.a();
            // The labels serve only to size the bar: three entries give a max of 2, one step per
            // quality in COMPRESSION_QUALITIES.
            ArrayList arrayList = new ArrayList();
            arrayList.add(getString(R.string.low));
            arrayList.add(getString(R.string.medium));
            arrayList.add(getString(R.string.high));
            View centerPointView = view.findViewById(R.id.v_center_point);
            compressionSeekBar = view.findViewById(R.id.sb_compression_level);
            compressionSeekBar.setMax(arrayList.size() - 1);
            // Progress is set before the listener is attached, so this starting value does not
            // start a compression.
            compressionSeekBar.setProgress(1);
            compressionSeekBar.setOnSeekBarChangeListener(new CompressionLevelSeekBarListener(this, centerPointView));
        }
    }

    /**
     * Indexed by seek bar progress; its length must stay equal to the bar's max plus one.
     */
    public static final int[] COMPRESSION_QUALITIES = {70, 50, 30};
}

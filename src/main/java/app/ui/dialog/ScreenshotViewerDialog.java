package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.callback2.ClickActionListener;
import app.util.ui.ActionClickListener;

import base.BaseSecureActivity;

import junk.scan.ScanResultConsumer;

import ora.lib.screenshotclean.model.ScreenshotImage;

import phone.master.clean.battery.antivirus.ora.R;

import photoadapter.ClickAction;

import screenshotcontract.ScreenshotListAdapter;

/**
 * Full-screen pager over the screenshots of the list, opened at the one tapped. The title shows
 * "n/total"; the bottom bar selects the current screenshot for cleaning; the info item shows its
 * details. A tap on a page hides or shows the bars.
 */
public final class ScreenshotViewerDialog extends DialogFragment {
    public static final String ARG_POSITION = "ssvd:position";

    public TitleBar titleBar;
    public ViewPager viewPager;
    public View bottomView;
    public CheckBox selectCheckBox;
    public View detailView;
    public ScreenshotPagerAdapter pagerAdapter;
    public List<ScreenshotImage> images = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public final ScreenshotListAdapter getScreenshotPresenter() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseSecureActivity && ((BaseSecureActivity) activity).getPresenter() instanceof ScreenshotListAdapter) {
            return (ScreenshotListAdapter) ((BaseSecureActivity) activity).getPresenter();
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_screenshot_viewer, container, false);
        ScreenshotListAdapter presenter = getScreenshotPresenter();
        if (presenter != null) {
            images = new ArrayList<>(presenter.getImages());
        }
        titleBar = view.findViewById(R.id.title_bar);
        viewPager = view.findViewById(R.id.vp_screenshots);
        bottomView = view.findViewById(R.id.v_bottom_bar);
        selectCheckBox = view.findViewById(R.id.cb_select);
        detailView = view.findViewById(R.id.v_detail);
        detailView.setVisibility(View.GONE);
        detailView.setOnClickListener(v -> detailView.setVisibility(View.GONE));

        ArrayList<TitleBar.MenuItem> items = new ArrayList<>();
        items.add(new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_info), new TitleBar.Label(R.string.detail_info),
                (TitleBar.OnButtonClickListener) () -> {
                    new androidx.media3.exoplayer.analytics.d_2(0, this, images).onButtonClick();
                    detailView.setVisibility(View.VISIBLE);
                }));
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.titleBar.menuItems = items;
        configure.setOnBackClickListener(new ClickActionListener(this, 25));
        configure.apply();

        pagerAdapter = new ScreenshotPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        int position = requireArguments().getInt(ARG_POSITION, 0);
        viewPager.setCurrentItem(Math.max(0, Math.min(position, images.size() - 1)));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int p) {
                refresh();
            }
        });
        selectCheckBox.setOnClickListener(new ActionClickListener(3, this, images));
        refresh();
        return view;
    }

    /**
     * Title and select box follow the current page and the presenter's selection.
     */
    public final void refresh() {
        ScreenshotListAdapter presenter = getScreenshotPresenter();
        if (presenter == null || images.isEmpty()) {
            return;
        }
        new ScanResultConsumer(this, 1).accept(presenter);
        selectCheckBox.setChecked(presenter.isSelected(images.get(viewPager.getCurrentItem())));
    }

    /**
     * Hands the pager's adapter to the consumer (used to redraw after the selection changed).
     */
    public final void forEachScreenshotAdapter(Consumer<? super ScreenshotPagerAdapter> consumer) {
        if (pagerAdapter != null) {
            consumer.accept(pagerAdapter);
        }
    }

    public final void dismissSafely(FragmentActivity activity) {
        if (activity != null && !activity.isFinishing() && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * One page per screenshot.
     */
    public final class ScreenshotPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ScreenshotPageViewHolder holder = new ScreenshotPageViewHolder(ScreenshotViewerDialog.this, imageView);
            imageView.setOnClickListener(new ClickAction(holder, 3));
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(imageView).load(new File(images.get(position).getData())).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * A page with the dialog it belongs to.
     */
    public static final class ScreenshotPageViewHolder {
        public final ScreenshotViewerDialog dialog;
        public final ImageView imageView;

        public ScreenshotPageViewHolder(ScreenshotViewerDialog dialog, ImageView imageView) {
            this.dialog = dialog;
            this.imageView = imageView;
        }
    }
}

/*
 * A horizontal pager with exactly two pages, each an empty 300dp-wide FrameLayout centred in a
 * full-size LinearLayout. The constructor sets 1-pixel horizontal padding and a 1-pixel page
 * margin and turns clip-to-padding off, so pages can draw into the padding strip. It then installs
 * the inner adapter and a page-change listener whose callbacks do nothing. The adapter gives page
 * 0 only 83% of the pager width, so the start of page 1 shows beside it.
 */
package ora.lib.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import utils.DensityUtils;

public class AdDragLayout extends ViewPager {
    /**
     * This value is both the index of the narrowed page and the base of the page count, so
     * changing it changes both; at 0 the pager has pages 0 and 1 and only page 0 is narrowed.
     */
    public static final int INITIAL_PAGE = 0;

    public AdDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        OnPageChangeListener listener = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        int horPadding = 1;
        int verPadding = 0;
        setPadding(horPadding, verPadding, horPadding, verPadding);
        setPageMargin(1);
        // With clipping on, children would be cut at the padding edge and nothing would draw in
        // the 1-pixel strips that padding opens on each side.
        setClipToPadding(false);
        setAdapter(new PageAdapter());
        addOnPageChangeListener(listener);
    }

    public void setAdDragLayoutListener(AdDragListener listener) {
    }

    public interface AdDragListener {
    }

    public final class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // 0 + 2 gives two pages, indices 0 and 1.
            return INITIAL_PAGE + 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object item) {
            // instantiateItem returns the root view itself as the page key, so a page matches only
            // its own view, by identity.
            return view == item;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object item) {
            // The key is always the LinearLayout added in instantiateItem, so this cast holds and
            // the same view is removed.
            container.removeView((View) item);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public float getPageWidth(int position) {
            // Widths are fractions of the pager's content width: with 1000 pixels of content, page
            // 0 is 830 pixels wide and the first part of page 1 is visible after the 1-pixel
            // margin.
            if (position == INITIAL_PAGE) {
                return 0.83f;
            }

            return 1.0f;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FrameLayout adContainer;
            // The root fills the page and centres its single child, the 300dp-wide, wrap-height
            // FrameLayout.
            LinearLayout rootLayout = new LinearLayout(container.getContext());
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootLayout.setGravity(Gravity.CENTER);
            // The adapter has to add the page view to the container itself before returning its
            // key.
            container.addView(rootLayout);

            ViewGroup.LayoutParams flParams = new ViewGroup.LayoutParams(
                    DensityUtils.dpToPx(container.getContext(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
            adContainer = new FrameLayout(container.getContext());
            adContainer.setLayoutParams(flParams);
            rootLayout.addView(adContainer);

            // The returned view is the key later passed to isViewFromObject and destroyItem.
            return rootLayout;
        }
    }
}

package navigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import indicator.LineIndicator;

import navigation.PagerNavigator;

import navigatoradapter.NavigatorAdapter;

import titleview.PagerTitleView;

/**
 * Tab strip of a tab indicator: the tabs from its adapter in a row (sharing the width in adjust
 * mode, else scrolling sideways) with the adapter's line under the selected tab. The screen
 * forwards its pager's events: scrolling moves the line, a selected page selects its tab.
 */
public class TabNavigator extends FrameLayout implements PagerNavigator {

    /**
     * The pager's scroll state, as last forwarded.
     */
    public static final class ScrollHelper {
        public int scrollState;
    }

    public final ScrollHelper helper = new ScrollHelper();
    /**
     * The same helper, under the name the app manager reads.
     */
    public final ScrollHelper scrollHelper = helper;

    /**
     * The adapter, under both names the screens read (null until set).
     */
    public NavigatorAdapter navigatorAdapter;
    public NavigatorAdapter pager;

    private boolean adjustMode;
    private int selectedIndex = -1;
    private final List<PagerTitleView> titleViews = new ArrayList<>();
    private LinearLayout titleContainer;
    private HorizontalScrollView scrollView;
    private LineIndicator lineIndicator;

    public TabNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(NavigatorAdapter adapter) {
        this.navigatorAdapter = adapter;
        this.pager = adapter;
        if (getParent() != null) {
            onAttachToMagicIndicator();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        removeAllViews();
        titleViews.clear();
        if (navigatorAdapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(
                adjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int count = navigatorAdapter.getCount();
        for (int i = 0; i < count; i++) {
            PagerTitleView titleView = navigatorAdapter.getTitleView(i, context);
            titleViews.add(titleView);
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView(titleView, params);
        }
        lineIndicator = navigatorAdapter.getIndicator(context);
        if (lineIndicator != null) {
            content.addView(lineIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int selected = selectedIndex < 0 ? 0 : Math.min(selectedIndex, count - 1);
        selectedIndex = -1;
        if (count > 0) {
            selectTab(selected);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The tabs have their bounds only now, so the line is placed again.
        if (selectedIndex >= 0) {
            handlePageScrolled(selectedIndex, 0F);
        }
    }

    /**
     * Moves the line between the tab at position and the next one by the offset (0..1).
     */
    public void handlePageScrolled(int position, float positionOffset) {
        if (lineIndicator == null || position < 0 || position >= titleViews.size()) {
            return;
        }
        View current = titleViews.get(position);
        float left = current.getLeft();
        float right = current.getRight();
        if (positionOffset > 0 && position + 1 < titleViews.size()) {
            View next = titleViews.get(position + 1);
            left += (next.getLeft() - left) * positionOffset;
            right += (next.getRight() - right) * positionOffset;
        }
        lineIndicator.setTabBounds(left, right);
    }

    public void onPageScrolled(int position, float positionOffset) {
        handlePageScrolled(position, positionOffset);
    }

    /**
     * Selects the tab: the old one is told it lost the selection, the new one that it has it,
     * and the strip scrolls to show it.
     */
    public void selectTab(int position) {
        if (position < 0 || position >= titleViews.size() || position == selectedIndex) {
            return;
        }
        if (selectedIndex >= 0 && selectedIndex < titleViews.size()) {
            PagerTitleView old = titleViews.get(selectedIndex);
            old.onLeave();
            old.onDeselected();
        }
        selectedIndex = position;
        PagerTitleView selected = titleViews.get(position);
        selected.onEnter();
        selected.onSelected(position);
        handlePageScrolled(position, 0F);
        if (scrollView != null) {
            int target = selected.getLeft() - (scrollView.getWidth() - selected.getWidth()) / 2;
            scrollView.smoothScrollTo(Math.max(target, 0), 0);
        }
    }

    public void onPageSelected(int position) {
        selectTab(position);
    }
}

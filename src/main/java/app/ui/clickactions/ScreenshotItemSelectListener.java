/*
 * Marks every image in one screenshot bucket as selected or unselected through the presenter when
 * the group is clicked. The flag is fixed in a final field, so a listener always applies the value
 * it was built with, and flipping the state needs a new listener.
 */
package app.ui.clickactions;

import android.view.View;

import screenshotcontract.ScreenshotListAdapter;

import ora.lib.screenshotclean.ui.activity.ScreenshotMainActivity;

import screenshot.model.ScreenshotBucket;

public final class ScreenshotItemSelectListener implements View.OnClickListener {
    public final ScreenshotMainActivity.ImageGridAdapter.GroupViewHolder owner;
    public final ScreenshotBucket item;
    public final boolean selected;

    public ScreenshotItemSelectListener(ScreenshotMainActivity.ImageGridAdapter.GroupViewHolder owner, ScreenshotBucket item, boolean selected) {
        this.owner = owner;
        this.item = item;
        this.selected = selected;
    }

    @Override
    public final void onClick(View source) {
        // The presenter is reached through holder, then adapter, then activity, and cast to
        // ScreenshotListAdapter, so the activity's presenter must be of that type.
        ScreenshotMainActivity.ImageGridAdapter adapter = owner.adapter;
        ((ScreenshotListAdapter) adapter.activity.getPresenter()).setImagesSelected(item.images, selected);
    }
}

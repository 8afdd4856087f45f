/*
 * Takes a freshly loaded list of screenshots and installs it into a presenter chosen by kind: kind
 * 0 treats the target as the main-screen presenter, any other kind as the recycle-bin presenter.
 * Each branch locks on the presenter while it clears, refills, sorts and regroups the presenter's
 * lists. Other code that also synchronizes on the presenter therefore never sees those lists
 * half-rebuilt. The view is then handed a read-only wrapper around the group list.
 */
package app.screenshot.ui;

import androidx.core.util.Consumer;

import com.applovin.impl.sdk.utils.a0_2;

import app.util.CollectionUtils2;

import go.ScreenshotMainView;
import go.ScreenshotRecycleBinView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mvp.BasePresenter;

import ora.lib.screenshotclean.model.ScreenshotImage;
import ora.lib.screenshotclean.ui.presenter.ScreenshotMainPresenter;
import ora.lib.screenshotclean.ui.presenter.ScreenshotRecycleBinPresenter;

import screenshot.model.ScreenshotFile;

public final class ScreenshotListConsumer implements Consumer {

    public final int kind;

    public final BasePresenter target;

    public ScreenshotListConsumer(BasePresenter target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        // kind 0 fills the main screenshot list, any other kind the recycle bin
        switch (this.kind) {
            case 0: {
                ScreenshotMainPresenter presenter = (ScreenshotMainPresenter) this.target;
                List images = (List) result;
                ScreenshotMainView view = (ScreenshotMainView) presenter.view;
                // With no attached view, the main branch returns before touching the presenter's
                // lists, so they keep their previous contents.
                if (view == null) {
                    return;
                }
                synchronized (presenter) {
                    presenter.groups.clear();
                    presenter.images.clear();

                    // A null or empty result leaves both lists cleared, and the view is still
                    // given the empty group list.
                    if (CollectionUtils2.isNotEmpty(images)) {
                        presenter.images.addAll(images);
                        Collections.sort(presenter.images, new a0_2(4));

                        presenter.groups.addAll(ScreenshotImage.groupAndSortByAddDay(presenter.images));
                    }
                    view.setGroups(Collections.unmodifiableList(presenter.groups));
                }
                return;
            }
            default: {
                ScreenshotRecycleBinPresenter presenter = (ScreenshotRecycleBinPresenter) this.target;
                List screenshots = (List) result;

                // Unlike the main branch, the lists here are rebuilt even when no view is
                // attached; only the final view call is skipped. Grouping reads the incoming list
                // rather than the sorted items, and the groups are then sorted on their own.
                synchronized (presenter) {
                    presenter.items.clear();
                    presenter.items.addAll(screenshots);
                    Collections.sort(presenter.items, new com.applovin.exoplayer2.g.f.e_2(6));

                    ArrayList groups = ScreenshotFile.groupByDate(presenter.context, screenshots);
                    presenter.groups.clear();
                    presenter.groups.addAll(groups);
                    Collections.sort(presenter.groups, new a0_2(5));

                    ScreenshotRecycleBinView view = (ScreenshotRecycleBinView) presenter.view;
                    if (view != null) {
                        view.showItems(Collections.unmodifiableList(presenter.groups));
                    }
                    return;
                }
            }
        }
    }
}

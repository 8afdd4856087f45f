/*
 * Counts items as (item, flag) pairs arrive with a true flag, and reports the running total to a
 * view. Kind 0 casts the container to a set, stores each main-screen image's id and reports to the
 * main view. Any other kind casts the container to a map, stores each screenshot file under its
 * name and reports to the recycle-bin view. The kind passed to the constructor must match the
 * container and view types, or the casts in accept fail.
 */
package app.screenshot.ui;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import go.ScreenshotMainView;
import go.ScreenshotRecycleBinView;

import java.util.List;
import java.util.Map;
import java.util.Set;

import ora.lib.screenshotclean.model.ScreenshotImage;

import screenshot.model.ScreenshotFile;

import mvpview.BaseView;

public final class SelectionCountConsumer implements Consumer {

    public final int kind;

    public final Object container;

    public final BaseView view;

    public final List list;

    public SelectionCountConsumer(Object container, BaseView view, List list, int kind) {
        this.kind = kind;
        this.container = container;
        this.view = view;
        this.list = list;
    }

    @Override
    public final void accept(Object result) {
        switch (this.kind) {
            case 0: {
                Set set = (Set) this.container;
                ScreenshotMainView view = (ScreenshotMainView) this.view;
                List list = (List) this.list;
                Pair pair = (Pair) result;
                if ((Boolean) pair.second) {
                    // Adding an id already in the set changes nothing, so repeated pairs for the
                    // same image leave the count unchanged.
                    set.add(((ScreenshotImage) pair.first).getId());
                    list.size();

                    view.showSelectedCount(set.size());
                }
                return;
            }
            default: {
                Map map = (Map) this.container;
                ScreenshotRecycleBinView view = (ScreenshotRecycleBinView) this.view;
                List list = (List) this.list;
                Pair pair = (Pair) result;
                if ((Boolean) pair.second) {
                    ScreenshotFile file = (ScreenshotFile) pair.first;
                    map.put(file.name, file);
                    list.size();
                    int value = map.size();
                    view.showSelectedCount(value);
                }
                return;
            }
        }
    }
}

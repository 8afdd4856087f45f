/*
 * Tests whether an item's key is absent from a set: kind 0 takes a main-screen image's id as the
 * key, any other kind a screenshot file's name. It returns true only when the key is not in the
 * set, so an empty set passes every item.
 */
package app.screenshot.ui;

import androidx.core.util.Predicate;

import java.util.Set;

import ora.lib.screenshotclean.model.ScreenshotImage;

import screenshot.model.ScreenshotFile;

public final class UnselectedIdPredicate implements Predicate {

    public final int kind;

    public final Set ids;

    public UnselectedIdPredicate(Set ids, int kind) {
        this.kind = kind;
        this.ids = ids;
    }

    @Override
    public final boolean test(Object object) {
        switch (this.kind) {
            case 0: {
                return !this.ids.contains(((ScreenshotImage) object).getId());
            }
            default: {
                String name = ((ScreenshotFile) object).name;
                return !this.ids.contains(name);
            }
        }
    }
}

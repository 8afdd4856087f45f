/*
 * Callbacks for clipboard content changes: adding, deleting and renaming an entry with new text,
 * clearing everything, and showing or hiding loading.
 */
package clipboard.view;

import ora.lib.clipboardmanager.model.ClipContent;

import presenter.BasePresenter2;

public interface ClipContentView extends BasePresenter2 {
    void addClipContent(ClipContent clipContent);
    void clearAll();
    void deleteClipContent(ClipContent clipContent);
    void hideLoading();
    void renameClipContent(ClipContent clipContent, String str);
    void showLoading();
}

package ui;

import android.content.Context;

import java.util.List;

import mvpview.BaseView;
import ora.lib.elvifen.model.FileInfo;

/**
 * The big-files screen as its presenter drives it.
 */
public interface ScanElviFenView extends BaseView {
    void showScanStart();

    void showScanComplete(List<FileInfo> files);

    void showDeleteComplete();

    Context getContext();
}

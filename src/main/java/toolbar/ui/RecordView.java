/*
 * View contract for a record list screen: show one record or many, append records, delete one, and
 * signal that loading has finished.
 */
package toolbar.ui;

import android.content.Context;

import wifirisk.ToolbarRecord;

import java.util.List;

import mvpview.BaseView;

public interface RecordView extends BaseView {

    Context getContext();

    void showRecord(ToolbarRecord record);

    void showRecords(List<ToolbarRecord> records);

    void addRecords(List<ToolbarRecord> records);

    void deleteRecord(ToolbarRecord record);

    void onLoaded();

}

/*
 * Presenter for a photo gallery screen. Once bound, it fetches a shared TaskRunner and uses its
 * executor to start loading. It also regroups the photos held in photoList by the folder each file
 * sits in. onBind must run first, since both onScanFinished and getSelectedFiles read the model it
 * sets. photoList holds GroupModel entries whose items lists are flattened before regrouping.
 */
package ora.lib.jalrivia.ui.presenter;

import java.util.ArrayList;
import java.util.Comparator;

import async.TaskRunner;

import app.elvifen.callback.ScanProgressCallback;
import app.elvifen.callback.ScanListCallback;

import photomodel.GroupModel;
import compressentity.ImageGroup;
import photomodel.ImageItem;

import battery.RecordFieldFunction;

import app.ui.permission.DispatchRunnable;

import mvp.BasePresenter;

import appcore.AppContextHolder;

import presentercallback.LoadCallback;

public class JalriViaGalleryPresenter extends BasePresenter<ScanProgressCallback> implements ScanListCallback {
    public TaskRunner model;
    public final ArrayList photoList = new ArrayList<>();

    @Override
    public final void onBind(ScanProgressCallback view) {
        model = TaskRunner.getInstance(AppContextHolder.application);
    }

    @Override
    public final void onScanFinished() {
        // The view is null when none is attached, and then nothing is started.
        ScanProgressCallback scanProgressCallback = (ScanProgressCallback) this.view;

        if (scanProgressCallback == null) {
            return;
        }

        scanProgressCallback.onScanStart();
        TaskRunner taskRunner = this.model;
        LoadCallback loadCallback = new LoadCallback(this, 1);
        // The load runs on the model's executor, not the calling thread, and only after the view
        // has been told the scan started.
        taskRunner.executor.execute(new DispatchRunnable(1, taskRunner, loadCallback));
    }

    // Groups all photos by their parent folder and sorts the groups.
    @Override
    public final ArrayList getSelectedFiles() {
        TaskRunner taskRunner = this.model;
        ArrayList photoGroups = this.photoList;
        // getClass() throws NullPointerException if onBind has not yet set the model.
        taskRunner.getClass();

        ArrayList dirNames = new ArrayList<>();
        ArrayList retGroups = new ArrayList<>();
        ArrayList allPhotos = new ArrayList<>();

        for(int i = 0, j = photoGroups.size(); i < j; ++i) {
            allPhotos.addAll(((GroupModel)photoGroups.get(i)).items);
        }
        String[] pathArray;
        String path;
        String folderName;

        // dirNames and retGroups grow in step, so a folder path's index in dirNames is also its
        // group's index. Both contains and indexOf scan linearly.
        for(int i = 0, j = allPhotos.size(); i < j; ++i) {
            pathArray = ((ImageItem)allPhotos.get(i)).path.split("/");
            // Example: /sdcard/DCIM/Camera/a.jpg gives the key /sdcard/DCIM/Camera and the label
            // Camera. Groups are keyed by full path, so same-named folders in different places
            // stay apart but share a label. A path with no slash makes substring throw.
            path = ((ImageItem)allPhotos.get(i)).path.substring(0, ((ImageItem)allPhotos.get(i)).path.lastIndexOf("/"));
            folderName = pathArray[pathArray.length-2];
            if(!dirNames.contains(path)) {
                dirNames.add(path);
                retGroups.add(new ImageGroup(folderName, (ImageItem)allPhotos.get(i)));
                ((ImageGroup)retGroups.get(retGroups.size() - 1)).items.add((ImageItem)allPhotos.get(i));
            } else{
                ((ImageGroup)retGroups.get(dirNames.indexOf(path))).items.add((ImageItem)allPhotos.get(i));
            }
        }

        // Sorting waits until after the loop because the loop relies on the index match between
        // dirNames and retGroups.
        retGroups.sort(Comparator.comparing(new RecordFieldFunction(1)));
        return retGroups;
    }
}

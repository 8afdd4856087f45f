/*
 * Screen that lists recycled photos in a three-column grid and lets the user delete or restore
 * them, acting as the view for PhotoRecycleBinPresenter. onCreate sets up the title bar, grid and
 * buttons, then calls the presenter's emptyRecycleBin. showRecycledPhotos receives the photo
 * groups to display. The show, update and hide progress methods handle long deletes or restores.
 * Progress dialogs are found again only by the fixed tags delete_photos_progress_dialog and
 * restore_photos_progress_dialog, so every method touching a dialog must use the same string. The
 * delete and restore buttons are enabled together, only when the current adapter holds photos.
 */
package ora.lib.similarphoto.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import app.base.ui.BaseFinishActivity;
import app.callback2.DispatchingDialogClickListener;
import app.photo.RecycledPhotoGroup;
import app.ui.clickactions.ActivityActionClickListener;

import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import util.IoUtils;

import java.util.List;

import photoadapter.ClickAction;

import app.ui.listener.FinishActivityListener;

import ora.lib.similarphoto.ui.presenter.PhotoRecycleBinPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import app.ui.anim.RecyclerItemAnimator;

import app.ui.photo.RecycledPhotoSpanSizeLookup;

import app.ui.adapter.RecycledPhotoAdapter;

import yo.PhotoRecycleBinPresenterContract;
import yo.PhotoRecycleBinView;

@RequiresPresenter(PhotoRecycleBinPresenter.class)
public class PhotoRecycleBinActivity extends BaseFinishActivity<PhotoRecycleBinPresenterContract> implements PhotoRecycleBinView {

    public static final int DEFAULT_VALUE = 0;

    public RecycledPhotoAdapter adapter;
    public ThinkRecyclerView recyclerView;
    public View emptyView;
    public Button deleteButton;
    public Button restoreButton;

    /**
     * Listener attached to every adapter that showRecycledPhotos creates.
     */
    public final RecycledPhotoAdapter.AdapterListener adapterListener = new RecycledPhotoAdapter.AdapterListener() {

    };

    @Override
    public final void showRecycledPhotos(List<RecycledPhotoGroup> photoGroups) {
        // Each call replaces the adapter with a new one built from the given groups. The listener
        // is set before the adapter is attached to the grid.
        adapter = new RecycledPhotoAdapter(photoGroups);
        adapter.listener = adapterListener;
        recyclerView.setAdapter(adapter);
        adapter.refresh();
        // The empty placeholder shows only when IoUtils.isEmpty reports no groups, and hides
        // otherwise.
        emptyView.setVisibility(IoUtils.isEmpty(photoGroups) ? View.VISIBLE : View.GONE);
        updateButtonsEnabled();

        // A fresh list means any delete or restore has ended, so both progress dialogs are
        // dismissed by tag.
        dismissProgressDialog("delete_photos_progress_dialog");
        dismissProgressDialog("restore_photos_progress_dialog");
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void updateDeleteProgress(int progress) {
        // The lookup is null when no delete dialog is showing, for example after it was dismissed,
        // and the update is then skipped.
        ProgressDialogFragment fragment = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("delete_photos_progress_dialog");
        if (fragment != null) {
            fragment.updateProgress(progress);
        }
    }

    @Override
    public final void updateRestoreProgress(int progress) {
        // Same tag-based lookup as updateDeleteProgress, but for the restore dialog.
        ProgressDialogFragment fragment = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("restore_photos_progress_dialog");
        if (fragment != null) {
            fragment.updateProgress(progress);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_recycle_bin);
        TitleBar titleBar = (TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_recycle_bin);
        configure.setBackClickListener(new FinishActivityListener(this, 4));
        configure.apply();
        recyclerView = findViewById(R.id.trv_recycled_photos);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new RecyclerItemAnimator());

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new RecycledPhotoSpanSizeLookup(this, layoutManager));
        recyclerView.setLayoutManager(layoutManager);

        emptyView = findViewById(R.id.rl_empty_view);

        deleteButton = findViewById(R.id.btn_delete);
        restoreButton = findViewById(R.id.btn_restore);
        // Delete and restore clicks go to listener objects that receive this activity plus a fixed
        // int.
        deleteButton.setOnClickListener(new ClickAction(this, 7));
        restoreButton.setOnClickListener(new ActivityActionClickListener(this, 3));
        // The adapter is still null here, so both buttons start disabled until photos arrive.
        updateButtonsEnabled();

        // Called last because callbacks such as showRecycledPhotos touch recyclerView, emptyView
        // and the buttons, which must already be assigned.
        getPresenter().emptyRecycleBin();
    }

    public final void updateButtonsEnabled() {
        // Before the first showRecycledPhotos there is no adapter, so both buttons stay off.
        if (adapter == null) {
            deleteButton.setEnabled(false);
            restoreButton.setEnabled(false);
        } else {
            final boolean hasPhotos = !IoUtils.isEmpty(adapter.photos);
            deleteButton.setEnabled(hasPhotos);
            restoreButton.setEnabled(hasPhotos);
        }
    }

    @Override
    public final void showDeleteProgress(int total, String path) {
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = context.getString(R.string.deleting);
        parameter.total = total;
        // A positive total makes the dialog determinate. With a total of 0, indeterminate keeps
        // the Parameter's default.
        if (parameter.total > 0L) {
            parameter.indeterminate = false;
        }
        // The path argument becomes the dialog parameter's id.
        parameter.id = path;
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        progressDialog.setArguments(bundle);
        progressDialog.listener = null;
        // The tag here is what updateDeleteProgress and hideDeleteProgress later look up.
        progressDialog.show(getSupportFragmentManager(), "delete_photos_progress_dialog");
    }

    @Override
    public final void hideDeleteProgress() {
        dismissProgressDialog("delete_photos_progress_dialog");
    }

    @Override
    public final void showRestoreProgress(int total, String path) {
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = context.getString(R.string.restoring);
        parameter.total = total;
        // Same rule as the delete dialog: only a positive total makes progress determinate.
        if (parameter.total > 0L) {
            parameter.indeterminate = false;
        }
        parameter.id = path;
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        progressDialog.setArguments(bundle);
        progressDialog.listener = null;
        // The tag here is what updateRestoreProgress and hideRestoreProgress later look up.
        progressDialog.show(getSupportFragmentManager(), "restore_photos_progress_dialog");
    }

    @Override
    public final void hideRestoreProgress() {
        dismissProgressDialog("restore_photos_progress_dialog");
    }

    /**
     * Dialog asking the user to confirm a permanent delete. Cancel has no listener, while Delete
     * hands the click to DispatchingDialogClickListener with this dialog.
     */
    public static class ConfirmDeleteDialog extends AlertDialogFragment.HostedDialogFragment<PhotoRecycleBinActivity> {

        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_confirm_to_delete);
            // The message string resource is passed through Html.fromHtml, so markup in it is
            // rendered as formatting.
            builder.message = Html.fromHtml(getString(R.string.dialog_msg_delete_permanently));
            builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.cancel, null);
            builder.setPositiveButton(R.string.delete, new DispatchingDialogClickListener(this, 15));
            return builder.build();
        }
    }
}

/*
 * Shows the photos found by a scan in a three-column grid, where adapter entries of type 1 span a
 * whole row, with a select-all box and a next button. onViewCreated binds the views, attaches the
 * listeners and then calls the presenter. The fragment gets scan progress through onScanStart and
 * onResult, which switch the loading, empty and bottom-bar views and give the list to
 * PhotoGroupAdapter. The nested dialog lists the albums stored in the shared DataCache under
 * "albumList".
 */
package app.jalrivia.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.analytics.h_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elvifen.callback.ScanListCallback;
import app.elvifen.callback.ScanProgressCallback;
import app.callback2.ClickActionListener;
import app.clicklistener.SelectAllClickListener;
import app.base.ui.BaseFragment;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import photoadapter.AlbumAdapter;
import photoadapter.PhotoGroupAdapter;

import ora.lib.jalrivia.ui.presenter.JalriViaGalleryPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import app.jalrivia.model.AlbumModel;
import photomodel.ImageItem;

import app.ui.decoration.SpacingItemDecoration;

import app.ui.dialog.ThinkDialogFragment;

import mvp.RequiresPresenter;

import ui.listener.ClickDispatcher;

import app.utils.DataCache;
import utils.DensityUtils;

@RequiresPresenter(JalriViaGalleryPresenter.class)
public class JalriViaGalleryFragment extends BaseFragment<ScanListCallback> implements ScanProgressCallback {
    public static final int INITIAL_VALUE = 0;
    public TextView titleText;
    public Button nextButton;
    public CheckBox selectAllCheckBox;

    public View bottomBar;
    public PhotoGroupAdapter adapter;
    public View loadingView;
    public View emptyView;
    public final HashMap selectedMap = new HashMap<>();
    /**
     * Becomes true only once onResult has filled the adapter.
     */
    public boolean hasLoaded = false;

    public JalriViaGalleryFragment() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onScanStart() {
        // The spinner is hidden again only by onResult.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResult(ArrayList items) {
        // The bottom bar appears with any result, empty or not, while the empty view shows only
        // for an empty list; for example, a list of 0 items shows both the bar and the empty view.
        bottomBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(View.GONE);
        // The whole list is replaced, and notifyDataSetChanged redraws every cell.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        hasLoaded = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_photo_compress_gallery, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.view_title_seletor, null);
        titleText = titleView.findViewById(R.id.tv);
        TitleBar titleBar = (TitleBar) view.findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        titleBar.A = titleView;
        configure.g(new ClickActionListener(this, 20));
        configure.a();
        titleText.setText(R.string.recently);
        titleView.findViewById(R.id.v_root).setOnClickListener(new ClickDispatcher(this, 3));
        // Starts with an empty list so the grid can be attached before any scan result arrives.
        adapter = new PhotoGroupAdapter(new ArrayList());
        adapter.selectionListener = new h_2(this, 29);
        loadingView = view.findViewById(R.id.cpb_loading);
        emptyView = view.findViewById(R.id.v_empty_view);
        selectAllCheckBox = view.findViewById(R.id.cb_select_all);
        bottomBar = view.findViewById(R.id.v_bottom_bar);
        nextButton = view.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new NextClickListener(this,0));
        selectAllCheckBox.setOnClickListener(new SelectAllClickListener(this, 21));
        RecyclerView recyclerView = view.findViewById(R.id.rv_images);
        // With the animator removed, full-list refreshes from onResult redraw at once instead of
        // animating every cell.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        // Three columns; PhotoGalleryGridSpanSizeLookup reads this fragment's adapter to let
        // type-1 entries fill all three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new PhotoGalleryGridSpanSizeLookup(this, gridLayoutManager));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // onScanStart and onResult use loadingView, emptyView, bottomBar and adapter, so all of
        // them are bound before this call at the end.
        getPresenter().onScanFinished();
    }

    /**
     * Builds its dialog from the album list cached under "albumList"; with no list, or an empty
     * one, only the empty view is shown and the list gets no adapter.
     */
    public static class AlbumListDialogFragment extends ThinkDialogFragment.HostedDialog<JalriViaGalleryFragment> {
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            getArguments();
            View view = View.inflate(getActivity(), R.layout.dialog_album_list, null);
            View emptyView = view.findViewById(R.id.v_empty_view);
            RecyclerView recyclerView = view.findViewById(R.id.rv_albums);
            List<AlbumModel> albums = (List<AlbumModel>) DataCache.getInstance().get("albumList");
            if (albums == null || albums.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // The first album's cover is handed to the adapter together with the full list.
                ImageItem imageItem = albums.get(0).coverItem;
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtils.dpToPx(4)));
                AlbumAdapter albumAdapter = new AlbumAdapter(albums, imageItem);
                albumAdapter.listener = new AlbumSelectListener(this);
                recyclerView.setAdapter(albumAdapter);
            }
            // The base dialog is created first and then given the inflated view as its content.
            Dialog dialog = super.onCreateDialog(bundle);
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * A pick in the album list: carries the dialog, whose parent fragment shows the album.
         */
        public static final class AlbumSelectListener implements AlbumAdapter.Listener {
            public final AlbumListDialogFragment dialog;

            public AlbumSelectListener(AlbumListDialogFragment dialog) {
                this.dialog = dialog;
            }
        }
    }
}

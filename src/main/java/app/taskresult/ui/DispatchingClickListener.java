/*
 * One click listener shared by several screens. The action code picks a branch, and target and
 * payload are cast to the types that branch expects, so the caller must pass a matching pair. Code
 * 0 forwards a message-card button click to the item's detail2 listener, 1 opens the payload
 * string from an SD-card permission dialog, 2 applies an album chosen in the gallery's album
 * dialog, and any other code toggles a group check box in the screenshot recycle bin.
 */
package app.taskresult.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.model2.ItemInfo;
import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.view.PartialCheckBox;

import photoadapter.AlbumAdapter;
import app.jalrivia.model.AlbumModel;
import compressentity.ImageGroup;
import app.jalrivia.ui.JalriViaGalleryFragment;
import compress.CompressUtils;
import expandable.ExpandableItem;
import ora.lib.emptyfolder.ui.activity.sd.RequireDocumentApiForSDCardActivity;
import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;
import screenshotcontract.ScreenshotRecycleBinPresenter2;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int action;
    public final Object payload;
    public final Object target;

    /**
     * Parameter order is action, target, payload. Swapping the last two causes a
     * ClassCastException only later, when the view is clicked.
     */
    public DispatchingClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TaskResultMessageCardView taskResultMessageCardView = (TaskResultMessageCardView) this.target;
                ItemInfo itemInfo = (ItemInfo) this.payload;
                // detail2 is used without a null check; TaskResultMessageCardView attaches this
                // listener only when detail2 is non-null.
                View.OnClickListener onClickListener = itemInfo.detail2;
                onClickListener.onClick(taskResultMessageCardView);
                return;
            case 1:
                RequireDocumentApiForSDCardActivity.RequireSdcardPermissionDialogFragment requireSdcardPermissionDialogFragment = (RequireDocumentApiForSDCardActivity.RequireSdcardPermissionDialogFragment) this.target;
                String str = (String) this.payload;
                Uri parse = Uri.parse(str);
                // ACTION_VIEW lets the system pick the app for the parsed URI. If no activity can
                // handle it, startActivity throws ActivityNotFoundException, which is not caught
                // here.
                startFragmentActivity(requireSdcardPermissionDialogFragment, new Intent(Intent.ACTION_VIEW, parse));
                return;
            case 2:
                AlbumAdapter.AlbumViewHolder albumViewHolder = (AlbumAdapter.AlbumViewHolder) this.target;
                AlbumModel albumModel = (AlbumModel) this.payload;
                AlbumAdapter.Listener selectListener = albumViewHolder.getAdapter().listener;
                // With no listener on the adapter, the click does nothing.
                if (selectListener != null) {
                    JalriViaGalleryFragment.AlbumListDialogFragment albumListDialogFragment = ((JalriViaGalleryFragment.AlbumListDialogFragment.AlbumSelectListener) selectListener).dialog;
                    JalriViaGalleryFragment jalriViaGalleryFragment = (JalriViaGalleryFragment) albumListDialogFragment.getParentFragment();
                    // When the dialog has no parent fragment, nothing changes and the dialog stays
                    // open.
                    if (jalriViaGalleryFragment != null) {
                        jalriViaGalleryFragment.titleText.setText(albumModel.name);
                        // The grid is reloaded only for albums that already have an entry in
                        // selectedMap. Otherwise just the title changes and the dialog closes.
                        ImageGroup albumSelection = (ImageGroup) jalriViaGalleryFragment.selectedMap.get(albumModel);
                        if (albumSelection != null) {
                            jalriViaGalleryFragment.adapter.setData(CompressUtils.collectFiles(albumSelection.items));
                            // The data is replaced, the selection state is recomputed, and then
                            // the whole list is redrawn. This order lets the redraw show the new
                            // selection.
                            jalriViaGalleryFragment.adapter.updateSelectionState();
                            jalriViaGalleryFragment.adapter.notifyDataSetChanged();
                        }
                        albumListDialogFragment.dismiss();
                        return;
                    }
                    return;
                }
                return;
            default:
                ScreenshotRecycleBinActivity.RecycledAdapter.GroupViewHolder groupViewHolder = (ScreenshotRecycleBinActivity.RecycledAdapter.GroupViewHolder) this.target;
                ExpandableItem expandableItem = (ExpandableItem) this.payload;
                PartialCheckBox partialCheckBox = groupViewHolder.selectCheckBox;
                // Toggles between the two check states: state 1 becomes 2, and any other state,
                // including the partial one, becomes 1. The presenter then learns the group is
                // selected exactly when the new state is 1. For example, state 2 gives state 1 and
                // setItemSelected(item, true).
                int i = 1;
                if (partialCheckBox.getCheckState() == 1) {
                    i = 2;
                }
                partialCheckBox.setCheckState(i);
                ((ScreenshotRecycleBinPresenter2) groupViewHolder.adapter.activity.getPresenter()).setItemSelected(expandableItem, partialCheckBox.getCheckState() == 1);
                return;
        }
    }

    // Starts the activity through SafeDK's logged wrapper; a null intent is ignored.
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        // The log line is written on every call, before the null check.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}

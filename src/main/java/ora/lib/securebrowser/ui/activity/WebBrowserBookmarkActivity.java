/*
 * Lists the user's saved bookmarks and lets the user open, edit or delete them. The presenter
 * loads bookmarks on every onStart and returns them through showBookmarks, which points the
 * adapter at the list and refreshes it. Row taps go through BookmarkListCallback: a tap opens the
 * URL in WebBrowserActivity and closes this screen, and a long press shows an edit and delete
 * menu. EditBookmarkDialogFragment serves both adding and editing, choosing the mode from the sign
 * of the bookmark id in its arguments.
 */
package ora.lib.securebrowser.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.media3.exoplayer.analytics.DelegatingCallback;
import androidx.media3.exoplayer.offline.g_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import actionmenu.ActionMenu;
import actionmenu.ActionMenuItem;

import app.base.ui.BaseFinishActivity;

import app.browser.listener.AddBookmarkClickListener;
import app.browser.listener.EditBookmarkClickListener;

import bookmarkadapter.BookmarkAdapter;

import bookmarkcontract.BookmarkPresenter;
import bookmarkcontract.BookmarkView;

import bookmarkmodel.Bookmark;

import photoadapter.ClickAction;

import com.facebook.login.f_2;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import app.callback2.DispatchingDialogClickListener;

import java.util.ArrayList;
import java.util.List;

import mvp.RequiresPresenter;

import ora.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import app.common.util.UiUtils;

@RequiresPresenter(WebBrowserBookmarkPresenter.class)
public class WebBrowserBookmarkActivity extends BaseFinishActivity<BookmarkPresenter> implements BookmarkView {

    public BookmarkAdapter mAdapter;

    /**
     * This self-reference is assigned in onCreate.
     */
    public WebBrowserBookmarkActivity activity;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_browser_bookmark);
        this.activity = this;
        ArrayList<TitleBar.ButtonItem> titleBarItems = new ArrayList<>();
        // This adds the single title bar button, which uses the add-bookmark icon and a click
        // handler built from this activity.
        titleBarItems.add(new TitleBar.ButtonItem(
                new TitleBar.IconResource(R.drawable.ic_vector_add_bookmark),
                new TitleBar.TextResource(this.getString(R.string.title_widget)),
                new g_2(this, 27)
        ));
        TitleBar titleBar = this.findViewById(R.id.title_bar);
        TitleBar.Configure titleBarConfig = titleBar.getConfigure();
        titleBarConfig.setTitle(R.string.title_secure_bookmark);
        // The button list is assigned straight to the title bar, and apply must come after all
        // configuration for it to take effect.
        titleBarConfig.titleBar.buttonItems = titleBarItems;
        titleBarConfig.setBackListener(new ClickAction(this, 5));
        titleBarConfig.apply();

        this.mAdapter = new BookmarkAdapter(this);
        // bookmarkListener is a field initializer that runs during construction, so it is already
        // set when onCreate reads it.
        this.mAdapter.listener = this.bookmarkListener;
        ThinkRecyclerView rvRecentBookmark = this.findViewById(R.id.rv_bookmarks);
        rvRecentBookmark.setHasFixedSize(true);
        rvRecentBookmark.setLayoutManager(new LinearLayoutManager(this));
        rvRecentBookmark.setAdapter(this.mAdapter);
        // The empty view is shown or hidden according to the adapter's contents.
        rvRecentBookmark.setEmptyView(
                this.findViewById(R.id.empty_view),
                this.mAdapter
        );
        UiUtils.setupFastScroller(rvRecentBookmark, true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Bookmarks are reloaded on every start, so changes made while this screen was hidden
        // appear when it returns.
        this.getPresenter().loadBookmarks();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showBookmarks(List<Bookmark> bookmarks) {
        BookmarkAdapter adapter = this.mAdapter;
        // The check compares references only. The adapter is notified in either case, because the
        // same list may have changed in place.
        if (adapter.bookmarks != bookmarks) {
            adapter.bookmarks = bookmarks;
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("RestrictedApi")
    public final BookmarkAdapter.Listener bookmarkListener = new BookmarkListCallback(this);

    /**
     * Rows of the list: a tap opens the page in the browser, a long press offers edit and delete.
     */
    public static final class BookmarkListCallback implements BookmarkAdapter.Listener {
        public final WebBrowserBookmarkActivity this$0;

        public BookmarkListCallback(WebBrowserBookmarkActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public void onBookmarkClick(Bookmark bookmark) {
            // The intent carries the bookmark URL as an ACTION_VIEW data Uri. Finishing this
            // activity afterward means Back does not return to the list.
            Intent intent = new Intent(this$0, WebBrowserActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(bookmark.url));
            this$0.startActivity(intent);
            this$0.finish();
        }

        @Override
        public void onBookmarkLongClick(View view, Bookmark bookmark) {
            ActionMenu actionMenu = new ActionMenu(this$0, view);
            actionMenu.items.add(new ActionMenuItem(this$0.getString(R.string.edit)));
            actionMenu.items.add(new ActionMenuItem(this$0.getString(R.string.delete)));
            // The menu holds edit first and delete second; its callback receives this listener and
            // the tapped bookmark.
            actionMenu.listener = new DelegatingCallback(0, this, bookmark);
            actionMenu.show();
        }
    }

    public static class EditBookmarkDialogFragment extends AlertDialogFragment.HostedDialogFragment<WebBrowserBookmarkActivity> {

        /**
         * The id is read from the arguments in onCreateDialog and reused in onStart to pick the
         * negative button's colour.
         */
        public long bookmarkId;

        /**
         * The values travel in the arguments bundle, which the fragment keeps across recreation,
         * rather than in constructor fields.
         */
        public static EditBookmarkDialogFragment newInstance(long id, String title, String url) {
            EditBookmarkDialogFragment dialogFragment = new EditBookmarkDialogFragment();
            Bundle args = new Bundle();
            args.putLong("bookmark_id", id);
            args.putString("edit_bookmark_title", title);
            args.putString("edit_bookmark_url", url);
            dialogFragment.setArguments(args);
            return dialogFragment;
        }

        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Bundle args = this.getArguments();

            View customView = View.inflate(this.getContext(), R.layout.dialog_edit_bookmark, null);
            // The fragment must be created through newInstance, because null arguments would throw
            // here.
            this.bookmarkId = args.getLong("bookmark_id");
            String title = args.getString("edit_bookmark_title");
            String url = args.getString("edit_bookmark_url");
            EditText tvTitle = customView.findViewById(R.id.tv_title);
            tvTitle.setText(title);
            EditText tvUrl = customView.findViewById(R.id.tv_url);
            tvUrl.setText(url);

            // A negative id means a new bookmark is being added
            if (this.bookmarkId < 0) {
                // Add mode uses Add and Cancel buttons; for example, newInstance(-1, "", "") opens
                // an empty add dialog.
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this.getContext());
                builder.customView = customView;
                builder.setTitle(R.string.title_add_bookmark);
                builder.setPositiveButton(R.string.add, new AddBookmarkClickListener(this, tvTitle, tvUrl));
                builder.setNegativeButton(R.string.cancel, new DispatchingDialogClickListener(this, 14));
                return builder.build();
            }
            // Edit mode uses OK, which saves through EditBookmarkClickListener, and a negative
            // button labelled delete.
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this.getContext());
            builder.customView = customView;
            builder.setTitle(R.string.title_edit_bookmark);
            builder.setPositiveButton(R.string.ok, new EditBookmarkClickListener(this, tvTitle, tvUrl));
            builder.setNegativeButton(R.string.delete, new f_2(this, 8));
            return builder.build();
        }

        @Override
        public final void onStart() {
            super.onStart();
            Context context = this.getContext();
            // getContext returns null once the fragment is detached, and the early return skips
            // the styling then.
            if (context == null) {
                return;
            }

            // -2 is DialogInterface.BUTTON_NEGATIVE. The button exists only once the dialog is
            // shown, which is why styling happens here after super.onStart. The button is gray for
            // Cancel in add mode and red for Delete in edit mode.
            if (this.bookmarkId < 0) {
                Button negativeButton = ((AlertDialog) this.getDialog()).getButton(-2);
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            } else {
                Button negativeButton = ((AlertDialog) this.getDialog()).getButton(-2);
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.th_text_red));
            }
        }
    }
}

package ora.lib.clipboardmanager.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import app.clipboard.ClipItem;

import clipboard.ClipboardController;
import clipboard.ClipboardRepository;
import clipboard.view.ClipContentView;
import clipboard.view.ClipboardManagerView;

import clipboardevent.ClipContentAddedEvent;

import java.util.List;

import logging.Logger2;

import mvp.BasePresenter;

import mvpview.BaseView;

import ora.lib.clipboardmanager.model.ClipContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drives the clipboard manager screen: the current clip and the history, newest first. The
 * history is read again whenever the screen starts or, while it shows, a new clip is recorded.
 */
public class ClipboardManagerPresenter extends BasePresenter<ClipboardManagerView> implements ClipContentView {
    public static final Logger2 LOGGER = Logger2.create(ClipboardManagerPresenter.class);

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onTakeView(BaseView view) {
        ClipboardManagerView clipboardView = (ClipboardManagerView) view;
        ClipboardController.getInstance(clipboardView.getContext()).startMonitorIfEnabled();
    }

    /**
     * New clips reach the list only while the screen shows: a stopped screen would count them
     * as seen and take away their change notification.
     */
    @Override
    public void onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadClipContents();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClipContentAdded(ClipContentAddedEvent event) {
        loadClipContents();
    }

    private ClipboardRepository repository() {
        return ClipboardRepository.getInstance(view.getContext());
    }

    /**
     * Reads the current clip and the history in the background and shows them.
     */
    public final void loadClipContents() {
        ClipboardManagerView clipboardView = view;
        if (clipboardView == null) {
            return;
        }
        ClipboardController controller = ClipboardController.getInstance(clipboardView.getContext());
        String currentText = controller.getClipboardText();
        ClipboardRepository repository = repository();
        repository.executor.execute(() -> {
            List<ClipContent> clips = repository.getClipContents();
            ClipItem clipItem = new ClipItem();
            clipItem.label = currentText;
            if (currentText != null) {
                clipItem.content = new ClipContent(System.currentTimeMillis(), currentText);
            }
            clipItem.items.addAll(clips);
            handler.post(() -> {
                if (view != null) {
                    view.showClipDetail(clipItem);
                }
            });
        });
    }

    /**
     * Makes the clip the current clipboard content.
     */
    @Override
    public void addClipContent(ClipContent clipContent) {
        if (view == null || clipContent == null) {
            return;
        }
        ClipboardController.getInstance(view.getContext()).setClipboardText(clipContent.text);
        loadClipContents();
    }

    /**
     * Deletes every recorded clip behind a progress dialog, then shows the empty history.
     */
    @Override
    public void clearAll() {
        if (view == null) {
            return;
        }
        view.showClearingDialog("clear_all_clip_record");
        ClipboardRepository repository = repository();
        repository.executor.execute(() -> {
            repository.clearAll();
            handler.post(() -> {
                if (view != null) {
                    view.showEmptyState();
                    loadClipContents();
                }
            });
        });
    }

    @Override
    public void deleteClipContent(ClipContent clipContent) {
        if (view == null || clipContent == null) {
            return;
        }
        ClipboardRepository repository = repository();
        repository.executor.execute(() -> {
            if (!repository.deleteClipContent(clipContent)) {
                LOGGER.warn("Fail to delete clip content, " + clipContent, null);
            }
            handler.post(this::loadClipContents);
        });
    }

    /**
     * The history was shown: its clips count as seen and the change notification goes away.
     */
    @Override
    public void hideLoading() {
        if (view == null) {
            return;
        }
        ClipboardController.getInstance(view.getContext()).cancelChangeNotification();
        ClipboardRepository repository = repository();
        repository.executor.execute(repository::markAllViewed);
    }

    /**
     * Replaces the current clip with the edited text.
     */
    @Override
    public void renameClipContent(ClipContent clipContent, String text) {
        if (view == null) {
            return;
        }
        ClipboardController.getInstance(view.getContext()).setClipboardText(text);
        loadClipContents();
    }

    /**
     * Clears the current clipboard content (the clear button beside it).
     */
    @Override
    public void showLoading() {
        if (view == null) {
            return;
        }
        ClipboardController.getInstance(view.getContext()).clearClipboard();
        loadClipContents();
    }
}

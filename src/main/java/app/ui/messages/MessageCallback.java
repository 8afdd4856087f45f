/*
 * Routes Handler messages to one of two targets fixed at construction: kind 0 treats the target as
 * a NotificationListener and any other kind as a VideoCompressingPresenter. Notification messages
 * are logged, then update a single notification, refresh the list, or both. Compress messages
 * drive the presenter's view with disconnect, progress or result updates and keep the presenter's
 * hasShownDisconnect flag current.
 */
package app.ui.messages;

import android.os.Handler;
import android.os.Message;
import android.service.notification.StatusBarNotification;

import logging.Logger2;

import videocontract.CompressingView;

import compress.CompressOptions;

import ora.lib.videocompress.ui.presenter.VideoCompressingPresenter;

/**
 * Handles messages for a notification listener (kind 0) or for a video compressing presenter (any other kind).
 */
public final class MessageCallback implements Handler.Callback {

    public final int kind;
    public final Object target;

    public MessageCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The target is cast according to kind, so a mismatched pair fails with ClassCastException
        // on the first message.
        switch (kind)
        {
            case 0:
                return notificationMessage((NotificationListener) target,msg);
            default:
                return videoCompressMessage((VideoCompressingPresenter)target,msg);
        }
    }


    private boolean notificationMessage(NotificationListener listener,Message msg) {

        Logger2 logger = NotificationListener.logger;
        int msgId = msg.what;
        switch (msgId) {
            // Codes 0 and 1 both carry a StatusBarNotification in obj; 1 also refreshes
            // afterwards, while 2 and 3 only refresh.
            case 0:
                logger.debug("Ui Thread received NOTIFICATION_CANCELED");
                listener.updateNotification((StatusBarNotification) msg.obj);
                break;
            case 1:
                logger.debug("Ui Thread received NOTIFICATION_POSTED");
                listener.updateNotification((StatusBarNotification) msg.obj);
                listener.refreshNotifications();
                break;
            case 2:
                logger.debug("Ui Thread received NOTIFICATION_REFRESH");
                listener.refreshNotifications();
                break;
            case 3:
                logger.debug("Ui Thread received NOTIFICATION_RELOAD");
                listener.refreshNotifications();
                break;
            default:
                break;
        }
        // Returns true for every code, unknown ones included, so the Handler never falls back to
        // its own handleMessage for this kind.
        return true;
    }


    private boolean videoCompressMessage(VideoCompressingPresenter presenter, Message msg) {

        CompressingView view = (CompressingView) presenter.view;

        // With no view attached the message is reported unhandled and nothing is changed.
        if (view != null) {

            if (msg.what == 3) {
                presenter.hasShownDisconnect = true;
                view.showDisconnected(presenter.videoInfo);

            } else if (msg.what == 4) {
                // Progress comes from the message's Bundle under compress_progress; getInt yields
                // 0 if the key is absent.
                int progress = msg.getData().getInt("compress_progress");
                view.updateProgress(presenter.videoInfo, progress);

            } else if (msg.what == 5) {
                presenter.hasShownDisconnect = false;
                // Codes 5 and 6 take the same path: the serialized result gets the presenter's
                // videoInfo before display, and the disconnect flag is cleared so a later code 3
                // sets it again.
                CompressOptions compressOptions = (CompressOptions) msg.getData().getSerializable("compress_result");
                compressOptions.videoInfo = presenter.videoInfo;
                view.showResult(compressOptions);

            } else if (msg.what == 6) {
                presenter.hasShownDisconnect = false;
                CompressOptions compressOptions = (CompressOptions) msg.getData().getSerializable("compress_result");
                compressOptions.videoInfo = presenter.videoInfo;
                view.showResult(compressOptions);
            } else {
                // Codes other than 3 to 6 return false, letting the Handler process them itself.
                return false;
            }
            return true;
        }
        return false;
    }

}

package contract;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import junk.JunkMessage;

import mvpview.BaseView;

/**
 * View of the files of one WhatsApp junk type.
 */
public interface WhatsAppCleanerJunkMessageView extends BaseView {
    Context getContext();

    void showGroupMessagesStart(String taskId);

    void showMessages(List<JunkMessage> messages);

    void showCleanComplete(ArrayList<JunkMessage> remainingMessages);
}

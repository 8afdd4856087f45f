package contract;

import android.content.Context;

import junk.JunkSummary;

import mvpview.BaseView;

/**
 * View of the WhatsApp cleaner's main screen.
 */
public interface WhatsAppCleanerMainView extends BaseView {
    Context getContext();

    void onPrepareStart();

    void onJunkInfoLoaded(JunkSummary summary);
}

/*
 * Shows the WhatsApp junk files of one category as selectable messages and cleans them through a
 * presenter. onCreate takes the category's JunkItemInfo from the Router and sets up the title, the
 * empty-list text and a disabled clean button. It then chooses a grid or list layout and asks the
 * presenter to scan the files. The presenter reports back through showGroupMessagesStart,
 * showMessages and showCleanComplete, and the last two build a fresh grid or list adapter over the
 * messages they receive. Adapter selection listeners keep selectedSize and the clean button's
 * label and enabled state in step with the bytes currently selected.
 */
package ora.lib.whatsappcleaner.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.BaseInterstitialActivity;

import app.callback2.DialogClickListener;

import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import ora.lib.elvifen.model.FileInfo;
import ora.lib.whatsappcleaner.ui.presenter.WhatsAppCleanerJunkMessagePresenter;

import phone.master.clean.battery.antivirus.ora.R;

import junk.JunkItemInfo;
import junk.JunkMessage;
import adapter.GridMessageAdapter;
import types.JunkTypeUtils;
import adapter.ListMessageAdapter;

import contract.WhatsAppCleanerJunkMessageContract;
import contract.WhatsAppCleanerJunkMessageView;

import animator.JunkItemAnimator;

import ui.listener.ClickDispatcher;

import util.CurrencyUtils;
import util.Router;

import mvp.RequiresPresenter;

import listener.TitleBarActionListener;

@RequiresPresenter(WhatsAppCleanerJunkMessagePresenter.class)
public class WhatsAppCleanerJunkMessageActivity extends BaseInterstitialActivity<WhatsAppCleanerJunkMessageContract> implements WhatsAppCleanerJunkMessageView {
    public static final Logger2 LOG9 = Logger2.create(WhatsAppCleanerJunkMessageActivity.class);
    public GridMessageAdapter gridAdapter;
    public ListMessageAdapter listAdapter;
    /**
     * Category and files to show, taken from the Router in onCreate. Its type picks the title, the
     * empty text, the layout and the mode each adapter is built with.
     */
    public JunkItemInfo junkItemInfo;
    public View emptyView;
    public ThinkRecyclerView recyclerView;
    public ProgressBar progressBar;
    public Button cleanButton;
    /**
     * Total bytes of the selected messages, as last reported by either selection listener.
     */
    public long selectedSize;
    /**
     * True only for types 1 and 2, which get a three-column grid; every other type uses a vertical
     * list with the list adapter.
     */
    public boolean useGridLayout = false;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 re-syncs the grid adapter after the launched screen returns: a full
        // notify redraws its rows, then refreshGroups runs.
        if (requestCode == 0) {
            gridAdapter.notifyDataSetChanged();
            gridAdapter.refreshGroups();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_cleaner_junk_message);
        // Nothing is selected until an adapter listener reports a total.
        selectedSize = 0;
        junkItemInfo = (JunkItemInfo) Router.getInstance().route("waj://junk_item");
        // Without the routed item there is nothing to show, so the activity closes before touching
        // any view.
        if (junkItemInfo == null) {
            finish();
            return;
        }
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(JunkTypeUtils.getTitle(junkItemInfo.type));
        configure.setBackListener(new TitleBarActionListener(this, 1));
        configure.apply();
        progressBar = findViewById(R.id.v_progressBar);
        emptyView = findViewById(R.id.v_empty_view);
        TextView textView = findViewById(R.id.tv_empty_msg);
        // Type codes 1 to 5 each get their own empty-list text; any other code falls back to the
        // generic WhatsApp junk text.
        int i = junkItemInfo.type;
        if (i == 1) {
            textView.setText(getString(R.string.desc_no_video_messages_found));
        } else if (i == 2) {
            textView.setText(getString(R.string.desc_no_image_messages_found));
        } else if (i == 3) {
            textView.setText(getString(R.string.desc_no_voice_messages_found));
        } else if (i == 4) {
            textView.setText(getString(R.string.desc_no_audio_messages_found));
        } else if (i == 5) {
            textView.setText(getString(R.string.desc_no_documents_found));
        } else {
            textView.setText(getString(R.string.desc_no_whatsapp_junk_files_found));
        }
        recyclerView = findViewById(R.id.rv_junk);
        Button button = findViewById(R.id.btn_clean);
        cleanButton = button;
        button.setText(R.string.clean);
        // The button stays disabled until a selection listener reports a positive total.
        cleanButton.setEnabled(false);
        cleanButton.setOnClickListener(new ClickDispatcher(this, 10));
        List<FileInfo> files = junkItemInfo.files;
        int i_2 = junkItemInfo.type;
        // Types 2 and 1 switch to the grid. The flag must be set before scanFiles is called,
        // because showMessages and showCleanComplete read it to pick the adapter and layout.
        if (i_2 == 2 || i_2 == 1) {
            useGridLayout = true;
        }
        (getPresenter()).scanFiles(files);
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMessages(List<JunkMessage> junkMessageList) {
        // Hides the progress shown by showGroupMessagesStart before the results are attached.
        progressBar.setVisibility(View.GONE);
        // Both paths attach the empty view and a JunkItemAnimator, call toggleAllGroups, then
        // notify the adapter. The grid path uses a three-column GridLayoutManager, and the list
        // path uses a LinearLayoutManager.
        if (useGridLayout) {
            gridAdapter = new GridMessageAdapter(this, junkMessageList, junkItemInfo.type);
            gridAdapter.listener = gridSelectionListener;
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            // The lookup reads the gridAdapter field at each call, so it follows the adapter that
            // showCleanComplete installs later. With span count 3, a position of view type 2
            // returns 3 and fills a row; any other position returns 1, so three such items share a
            // row.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    boolean isFullRow;
                    // Items of view type 2 span the whole row
                    try {
                        isFullRow = gridAdapter.getItemViewType(i) == 2;
                    } catch (Exception e) {
                        isFullRow = false;
                    }
                    if (isFullRow) {
                        return layoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(gridAdapter);
            recyclerView.setEmptyView(emptyView, gridAdapter);
            recyclerView.setItemAnimator(new JunkItemAnimator());
            gridAdapter.toggleAllGroups();
            gridAdapter.notifyDataSetChanged();
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ListMessageAdapter(junkMessageList, junkItemInfo.type);
        listAdapter.listener = listSelectionListener;
        recyclerView.setAdapter(listAdapter);
        recyclerView.setEmptyView(emptyView, listAdapter);
        recyclerView.setItemAnimator(new JunkItemAnimator());
        listAdapter.toggleAllGroups();
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGroupMessagesStart(String s) {
        LOG9.info("==> showGroupMessagesStart " + s);
        // The progress stays visible until showMessages hides it.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCleanComplete(ArrayList<JunkMessage> arrayList) {
        LOG9.info("==> showCleanComplete");
        // Replaces the adapter with the messages left after cleaning but keeps the layout manager
        // and item animator set in showMessages. The new adapter starts with no selection
        // reported, so the button keeps whatever state the last listener call left it in.
        // refreshGroups runs after the notify, as it does in onActivityResult.
        if (useGridLayout) {
            gridAdapter = new GridMessageAdapter(this, arrayList, junkItemInfo.type);
            gridAdapter.listener = gridSelectionListener;
            recyclerView.setAdapter(gridAdapter);
            recyclerView.setEmptyView(emptyView, gridAdapter);
            gridAdapter.toggleAllGroups();
            gridAdapter.notifyDataSetChanged();
            gridAdapter.refreshGroups();
            return;
        }
        listAdapter = new ListMessageAdapter(arrayList, junkItemInfo.type);
        listAdapter.listener = listSelectionListener;
        recyclerView.setAdapter(listAdapter);
        recyclerView.setEmptyView(emptyView, listAdapter);
        listAdapter.toggleAllGroups();
        listAdapter.notifyDataSetChanged();
        listAdapter.refreshGroups();
    }

    /**
     * Both listeners apply the same rule. A positive total enables the button and labels it with
     * the formatted size, for example a clean label carrying the text that formatSize returns for
     * 2048 bytes. A total of zero or less restores the plain clean label and disables the button.
     */
    public final GridMessageAdapter.SelectionListener gridSelectionListener = new GridMessageAdapter.SelectionListener() {
        @Override
        public void onSelectionChanged(long total) {
            LOG9.info("Selected " + total);
            selectedSize = total;
            if (total > 0) {
                cleanButton.setEnabled(true);
                cleanButton.setText(getString(R.string.btn_junk_clean_size, CurrencyUtils.formatSize(total)));
            } else {
                cleanButton.setText(R.string.clean);
                cleanButton.setEnabled(false);
            }
        }
    };

    public final ListMessageAdapter.SelectionListener listSelectionListener = new ListMessageAdapter.SelectionListener() {
        @Override
        public void onSelectionChanged(long total) {
            LOG9.info("Selected " + total);
            selectedSize = total;
            if (total > 0) {
                cleanButton.setEnabled(true);
                cleanButton.setText(getString(R.string.btn_junk_clean_size, CurrencyUtils.formatSize(total)));
            } else {
                cleanButton.setText(R.string.clean);
                cleanButton.setEnabled(false);
            }
        }
    };

    /**
     * Confirmation dialog hosted by this activity. It expects an int under "count" and a long
     * under "size" in its arguments.
     */
    public static class ConfirmCleanDialogFragment extends AlertDialogFragment.HostedDialogFragment<WhatsAppCleanerJunkMessageActivity> {

        public static final int DEFAULT_VALUE = 0;


        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The arguments bundle is read without a check, so the fragment has to be created with
            // one; a missing key reads as zero.
            Bundle bundle = this.getArguments();
            int excludedCount = bundle.getInt("count");
            long totalCleanSize = bundle.getLong("size");
            // The content reuses the similar-photos confirmation layout and fills its three text
            // views: selected count, total size and the recycle-bin reminder.
            View dialogContentView = View.inflate(getContext(), R.layout.dialog_confirm_clean_similar_photos, null);
            TextView selectedCountDescTextView = dialogContentView.findViewById(R.id.tv_selected_count_desc);
            TextView totalSizeDescTextView = dialogContentView.findViewById(R.id.tv_total_size_desc);
            TextView remindTextView = dialogContentView.findViewById(R.id.tv_remind);

            selectedCountDescTextView.setText(getString(R.string.desc_selected_files_count, excludedCount));
            // The size goes through CurrencyUtils.formatSize, the same formatter used for the
            // clean button label.
            totalSizeDescTextView.setText(getString(R.string.desc_total_size_of_photos, CurrencyUtils.formatSize(totalCleanSize)));
            remindTextView.setText(R.string.desc_cleaned_files_in_recycle_bin_duration);

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_confirm_to_clean);
            builder.customView = dialogContentView;
            // The positive button gets a DialogClickListener built from this fragment and code 12.
            // The negative button gets no listener.
            builder.setPositiveButton(R.string.clean, new DialogClickListener(this, 12));
            builder.setNegativeButton(R.string.cancel, null);

            return builder.build();
        }
    }

    @Nullable
    @Override
    public String getInterstitialAdScene() {
        return null;
    }

    @Override
    public void onAdReturned() {
    }
}

/*
 * Main game-boost screen. It lists the user's games, boosts and launches one through
 * SelmeMexAnimActivity, and asks for confirmation before removing one. onCreate sets up the title
 * bar with one action item, the add-game row and the game list. It hides the ad views when
 * LicenseStatusHandler.isPro is true, records "has_opened_game_assistant" as true and
 * "should_remind_new_games" as false, and requests a native ad that onDestroy releases. The
 * presenter pushes the game list into showPickableApps, and back may be held by a dialog
 * suggesting a game shortcut.
 */
package ora.lib.selmemex.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.core.state.f_2;
import androidx.core.content.ContextCompat;
import androidx.media3.exoplayer.offline.g_2;
import androidx.media3.exoplayer.trackselection.o_2;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.UiUtils;

import app.ui.listener.NonScrollableLayoutManager;

import app.base.ui.BaseFinishActivity;

import app.selmemex.ui.SelmeMexAdapter;

import com.velvotra.core.AdsManager;
import com.facebook.internal.h0_2;
import com.facebook.login.d_2;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import core.ContextProvider;

import selmemex.view.GameAppPickerView;
import selmemex.view.GameAppSelectionView;

import logging.Logger2;

import app.core.LicenseStatusHandler;

import app.clicklistener.ActionClickListener;

import java.util.ArrayList;
import java.util.HashSet;

import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.presenter.SelmeMexMainPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import app.jump.JumpIntentRouter;

import app.callback2.ClickActionListener;
import app.callback2.DispatchingDialogClickListener;
import app.callback2.DispatchingTouchListener;

@RequiresPresenter(SelmeMexMainPresenter.class)
public class SelmeMexMainActivity extends BaseFinishActivity<GameAppSelectionView> implements GameAppPickerView, ContextProvider {
    public static final Logger2 logger = new Logger2("SelmeMexMainActivity");
    /**
     * One instance for the screen, handed to the adapter in onCreate.
     */
    public final SelmeMexAdapter.ItemActionListener listener = new GameActionListener() {
        @Override
        public final void onAppUse(GameApp gameApp) {
            // The game is passed under "start_game_app", the key SelmeMexAnimActivity reads.
            Intent intent = new Intent(SelmeMexMainActivity.this, SelmeMexAnimActivity.class);
            intent.putExtra("start_game_app", gameApp);
            SelmeMexMainActivity.this.startActivity(intent);
        }

        @Override
        public final void onItemRemove(GameApp gameApp, int position) {
            int dialogId = SelmeMexMainActivity.RemoveGameConfirmDialog.dialogId;
            Bundle bundle = new Bundle();
            // The game goes under "key_file_info" and its list position under
            // "key_adapter_position"; RemoveGameConfirmDialog.onCreateDialog reads both back.
            bundle.putParcelable("key_file_info", gameApp);
            bundle.putInt("key_adapter_position", position);
            RemoveGameConfirmDialog dialogFragment = new RemoveGameConfirmDialog();
            dialogFragment.setArguments(bundle);
            dialogFragment.showSafely(SelmeMexMainActivity.this, "RemoveGameConfirmDialog");
        }
    };
    /**
     * Actions on a listed game: boost and launch it, or confirm its removal. host is this screen.
     */
    public abstract class GameActionListener implements SelmeMexAdapter.ItemActionListener {
        public final SelmeMexMainActivity host = SelmeMexMainActivity.this;

        public abstract void onAppUse(GameApp gameApp);

        public abstract void onItemRemove(GameApp gameApp, int position);
    }

    public View emptyView;
    public RelativeLayout adPlaceholder;
    public LinearLayout adContainer;
    public SelmeMexAdapter adapter;
    public AdsManager.NativeAdPresenter bannerAd;

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onBackPressed() {
        // The screen closes only when checkCreateShortcutSuggestion allows it. When that method
        // shows the suggestion dialog instead, this back press is consumed.
        if (checkCreateShortcutSuggestion()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game_assistant_main);
        TitleBar titleBar = (TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        ArrayList<TitleBar.Item> arrayList = new ArrayList<TitleBar.Item>();
        arrayList.add(new TitleBar.Item(new TitleBar.ActionButton(), new TitleBar.TextResource(R.string.desc_create_game_shortcut), new g_2(this, 18)));
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_game_boost);
        titleBar.menuItems = arrayList;
        configure.setBackEnabled(true);
        configure.setOnBackListener(new h0_2(this, 15));
        configure.apply();
        View findViewById = findViewById(R.id.rl_add_game);
        findViewById.setOnTouchListener(new DispatchingTouchListener(2));
        findViewById.setOnClickListener(new d_2(this, 19));

        RecyclerView recyclerView = findViewById(R.id.rv_games);
        recyclerView.setLayoutManager(new NonScrollableLayoutManager(this));

        adapter = new SelmeMexAdapter(this);
        adapter.listener = listener;
        recyclerView.setAdapter(adapter);

        emptyView = findViewById(R.id.ll_emptyView);
        adPlaceholder = findViewById(R.id.v_ad_placeholder);
        // The ad placeholder and the ad container share the same isPro check, so both are shown or
        // both are hidden.
        adPlaceholder.setVisibility(LicenseStatusHandler.isPro(this) ? View.GONE : View.VISIBLE);
        adContainer = findViewById(R.id.ll_ad_container);
        adContainer.setVisibility(LicenseStatusHandler.isPro(this) ? View.GONE : View.VISIBLE);

        // Each write uses its own editor and apply, which updates the in-memory values at once and
        // writes to disk asynchronously.
        SharedPreferences sharedPreferences = this.getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (sharedPreferencesEdit != null) {
            sharedPreferencesEdit.putBoolean("has_opened_game_assistant", true);
            sharedPreferencesEdit.apply();
        }
        sharedPreferences = this.getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
        sharedPreferencesEdit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (sharedPreferencesEdit != null) {
            sharedPreferencesEdit.putBoolean("should_remind_new_games", false);
            sharedPreferencesEdit.apply();
        }
        getIntent();
        Logger2 routerLogger = JumpIntentRouter.logger;
        // The native ad handle is kept so onDestroy can destroy it.
        bannerAd = AdsManager.getInstance().showNativeAd(new o_2(this, 21));
    }

    @Override
    public final void onDestroy() {
        AdsManager.AdDestroyable adPresenter = bannerAd;
        if (adPresenter != null) {
            // Released before super.onDestroy runs.
            adPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Every return to the foreground clears the presenter's selection.
        getPresenter().clearSelection();
        getIntent();
        Logger2 routerLogger = JumpIntentRouter.logger;
        // This is the same "I_SelmeMex" ad unit that SelmeMexAnimActivity uses in finish.
        UiUtils.showInterstitialAd(this, "I_SelmeMex", new f_2(26));
    }

    @Override
    public final void showLoading() {
        getPresenter().clearSelection();
    }

    @Override
    public final void showPickableApps(ArrayList arrayList) {
        // An empty list shows emptyView but is still stored, so the adapter shows no rows and the
        // shortcut suggestion sees zero items.
        if (arrayList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // The items are replaced outright and the whole list redraws.
        adapter.items = arrayList;
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true when leaving may go ahead. The "should_create_game_shortcut" flag defaults to
     * true when absent. If the flag is false, or the adapter holds no games, the answer is true.
     * Otherwise, for example on first use with three games listed, the suggestion dialog is shown
     * and false comes back, so the back press is consumed.
     */
    public final boolean checkCreateShortcutSuggestion() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
        if (!(sharedPreferences == null ? true : sharedPreferences.getBoolean("should_create_game_shortcut", true))) {
            return true;
        } else if ((adapter.items == null ? 0 : adapter.items.size()) > 0) {
            int dialogId = SuggestCreateGameShortcutDialog.dialogId;
            Bundle bundle = new Bundle();
            // The dialog reads this back into cancelFinish.
            bundle.putBoolean("shud_cancel_finish", true);
            SuggestCreateGameShortcutDialog dialog = new SuggestCreateGameShortcutDialog();
            dialog.setArguments(bundle);
            dialog.showSafely(this, "SuggestCreateGameShortcutDialogFragment");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Suggests creating a game shortcut, using its own layout with a cancel button and a create
     * button; hosted by SelmeMexMainActivity.
     */
    public static class SuggestCreateGameShortcutDialog extends AlertDialogFragment.HostedDialogFragment<SelmeMexMainActivity> {
        public static final int dialogId = 0;
        public boolean cancelFinish;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            BaseBundle arguments = this.getArguments();
            if (arguments != null) {
                // cancelFinish stays false when the argument is missing; the host's call in
                // checkCreateShortcutSuggestion sets it to true.
                this.cancelFinish = arguments.getBoolean("shud_cancel_finish", false);
            }

            View customView = View.inflate(this.getContext(), R.layout.dialog_suggest_create_game_assistant_shortcut, null);
            Button cancelButton = customView.findViewById(R.id.btn_cancel);
            Button okButton = customView.findViewById(R.id.btn_create);
            cancelButton.setOnClickListener(new ClickActionListener(this, 9));
            okButton.setOnClickListener(new ActionClickListener(this, 21));

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this.getContext());
            builder.titleMode = 8;
            builder.customView = customView;
            return builder.build();

        }
    }
    /**
     * Confirms removal of one game. The title is the game's label, the positive button goes to
     * DispatchingDialogClickListener, and selectedApps holds just this game.
     */
    public static final class RemoveGameConfirmDialog extends AlertDialogFragment.HostedDialogFragment<SelmeMexMainActivity> {
        public static final int dialogId = 0;
        public GameApp gameApp;
        public HashSet selectedApps;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            Bundle arguments = this.getArguments();
            if(arguments != null) {
                this.gameApp = arguments.getParcelable("key_file_info");
                arguments.getInt("key_adapter_position");
                this.selectedApps = new HashSet();
                this.selectedApps.add(this.gameApp);

            }
            Context context = this.getActivity();
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(context);
            // loadLabel may query the package manager on its first call, and the title is null
            // when that lookup fails.
            builder.title = this.gameApp.loadLabel(this.getContext());
            builder.setMessage(R.string.text_game_removal_confirm);
            builder.setPositiveButton(R.string.confirm, new DispatchingDialogClickListener(this, 11));
            builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.cancel, null);
            return builder.build();
        }

        @Override
        public final void onStart() {
            super.onStart();
            Context context = this.getContext();
            if (context != null) {
                // -2 is DialogInterface.BUTTON_NEGATIVE, so the Cancel button is grayed. This
                // happens in onStart because an AlertDialog's buttons exist only after the dialog
                // is shown, which super.onStart does.
                Button button = ((AlertDialog)this.getDialog()).getButton(-2);
                button.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }
}

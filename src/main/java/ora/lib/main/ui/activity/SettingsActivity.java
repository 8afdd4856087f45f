/*
 * Builds the main settings screen from an advanced list, with notification and antivirus settings
 * entries, and a general list, with temperature unit, language, privacy policy and about entries.
 * All six items share one click listener and are told apart by id. The language entry's value is
 * computed in setupGeneralList and again in each onStart from the "language" preference.
 * TemperatureUnitDialog offers the two temperature units as a list dialog.
 */
package ora.lib.main.ui.activity;

import presenter.BasePresenter2;

import app.notification.AppPrefs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.offline.g_2;

import app.base.ui.BaseFinishActivity;

import com.facebook.internal.h0_2;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import contract.SettingsView;

import util.IoUtils;

import java.util.ArrayList;
import java.util.List;

import ora.lib.main.ui.presenter.SettingsPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import thinkitem.ResetThinkItem;
import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

import dialogs.DialogItemSelectListener;

/**
 * The annotation names SettingsPresenter as the presenter class paired with this screen.
 */
@RequiresPresenter(SettingsPresenter.class)
public class SettingsActivity extends BaseFinishActivity<BasePresenter2> implements SettingsView {

    /**
     * Assigned in setupGeneralList. onStart looks up id 102 in it, so setupGeneralList must run
     * during onCreate, before the first start.
     */
    public ThinkItemAdapter generalAdapter;
    public final g_2 itemClickListener = new g_2(this, 19);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 titleBuilder = titleBar.getConfigure();

        titleBuilder.e(R.string.settings);
        titleBuilder.g(new h0_2(this, 22));
        titleBuilder.a();

        List<ThinkItem> items = new ArrayList<>();
        ResetThinkItem notificationItem = new ResetThinkItem(this, 4, getString(R.string.title_notification_setting));
        notificationItem.setThinkItemClickListener(itemClickListener);
        items.add(notificationItem);

        ResetThinkItem itemAdvanced = new ResetThinkItem(this, 5, getString(R.string.title_antivirus_settings));
        itemAdvanced.setThinkItemClickListener(itemClickListener);
        items.add(itemAdvanced);

        ThinkItemAdapter advancedItemAdapter = new ThinkItemAdapter(items);
        ThinkList advanceList = findViewById(R.id.tl_advanced);
        advanceList.setAdapter(advancedItemAdapter);

        setupGeneralList();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Refreshes only the language label; the temperature unit label is set once, when the list
        // is built.
        ResetThinkItem languageItem = (ResetThinkItem) generalAdapter.getItemById(102);
        languageItem.setValue(getCurrentLanguageName());
    }

    /**
     * Returns the display name for the stored language code when it equals one of languageCodes[1]
     * onward. A stored null, an unknown code, or a code that matches only languageCodes[0] all
     * yield getLanguageDisplayName(this, null). For example, if the stored value equals
     * languageCodes[2], the loop returns at i = 2 with that code.
     */
    public final String getCurrentLanguageName() {
        SharedPreferences sp = getSharedPreferences("main", Context.MODE_PRIVATE);
        String currentLanguageCode = null;
        if (sp != null) {
            currentLanguageCode = sp.getString("language", null);
        }
        // Index 0 is skipped; unmatched codes fall back to the default name
        for (int i = 1; i < ChooseLanguageActivity.languageCodes.length; i++) {

            final String code = ChooseLanguageActivity.languageCodes[i];

            if (code.equals(currentLanguageCode)) {
                return AppPrefs.getLanguageDisplayName(this, code);
            }
        }

        return AppPrefs.getLanguageDisplayName(this, null);
    }

    public final void setupGeneralList() {
        List<ThinkItem> items = new ArrayList<>();

        final ResetThinkItem temperatureUnitItem = new ResetThinkItem(this, 101, getString(R.string.item_text_temperature_unit));
        // A unit value of 1 shows ℃; any other value shows ℉.
        temperatureUnitItem.setValue((IoUtils.getTemperatureUnit(this) == 1) ? "℃" : "℉");
        temperatureUnitItem.setThinkItemClickListener(itemClickListener);
        items.add(temperatureUnitItem);

        final ResetThinkItem languageItem = new ResetThinkItem(this, 102, getString(R.string.change_language));
        languageItem.setValue(getCurrentLanguageName());
        languageItem.setThinkItemClickListener(itemClickListener);
        items.add(languageItem);

        ResetThinkItem privacyPolicyTextItem = new ResetThinkItem(this, 103, getString(R.string.privacy_policy));
        privacyPolicyTextItem.setThinkItemClickListener(itemClickListener);
        items.add(privacyPolicyTextItem);

        ResetThinkItem aboutItem = new ResetThinkItem(this, 104, getString(R.string.about));
        aboutItem.setThinkItemClickListener(itemClickListener);
        items.add(aboutItem);

        generalAdapter = new ThinkItemAdapter(items);
        ThinkList listView = findViewById(R.id.tl_general);
        listView.setAdapter(generalAdapter);
    }

    /**
     * Builds a dialog titled with the temperature unit label that lists ℃ then ℉, in that order.
     * The listener built from this fragment is assigned to the builder along with that item list
     * before the dialog is created.
     */
    public static class TemperatureUnitDialog extends com.welvelix.common.ui.dialog.c_2.b<SettingsActivity> {

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ArrayList<com.welvelix.common.ui.dialog.c_2.c_3> itemList = new ArrayList<>();
            itemList.add(new com.welvelix.common.ui.dialog.c_2.c_3("℃"));
            itemList.add(new com.welvelix.common.ui.dialog.c_2.c_3("℉"));

            com.welvelix.common.ui.dialog.c_2.a_2 builder = new com.welvelix.common.ui.dialog.c_2.a_2(getActivity());
            builder.g(R.string.item_text_temperature_unit);
            DialogItemSelectListener listener = new DialogItemSelectListener(this, 2);
            builder.v = itemList;
            builder.w = listener;
            return builder.a();
        }

    }
}

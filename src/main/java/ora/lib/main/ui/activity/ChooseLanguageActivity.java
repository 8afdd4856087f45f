/*
 * Language picker that builds one list row per entry of languageCodes and checks the row matching
 * the stored "language" preference. It hands the rows and the checked position to
 * LanguageListAdapter. Each row is created with its array index as its position, the same index
 * used for the checked position.
 */
package ora.lib.main.ui.activity;

import strings.TextJoiner;

import util.LogUtils;

import app.base.ui.BaseFinishActivity;
import app.notification.AppPrefs;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import com.facebook.internal.h0_2;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import logging.Logger2;

import util.IoUtils;

import java.util.ArrayList;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import listitem.LanguageItemView;
import listitem.LanguageListAdapter;

public class ChooseLanguageActivity extends BaseFinishActivity<BasePresenter2> {
    public static final Logger2 LOGGER = new Logger2("ChooseLanguageActivity");

    /**
     * Index 0 is null and stands for the default choice. The order here sets the row order and
     * each row's position number.
     */
    public static final String[] languageCodes = new String[] {
            null, // default
            "en",
            "ar",
            "bg",
            "cs",
            "da",
            "de",
            "el",
            "es", // Spanish
            "fi",
            "fr", // French
            "hi",
            "hu",
            "in", // Indonesian
            "it",
            "ja",
            "kk",
            "ko",
            "ms",
            "my",
            "nl",
            "no",
            "pl",
            "pt",
            "ro",
            "ru",
            "sk",
            "sr",
            "sv",
            "th",
            "tr",
            "uk",
            "vi",
            "zh",
            "zh_TW",
            "zh_HK"
    };

    /**
     * Shared by every row as its item click listener.
     */
    public final androidx.media3.exoplayer.analytics.h_2 itemClickListener = new androidx.media3.exoplayer.analytics.h_2(this, 24);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_language);

        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.change_language);
        configure.g(new h0_2(this, 21));
        configure.a();

        final ArrayList<LanguageItemView> languageItemViews = new ArrayList<>();
        for (int i = 0; i < languageCodes.length; i++) {
            String languageTitle = AppPrefs.getLanguageName(this, languageCodes[i]);
            String languageCode = languageCodes[i];
            // Debug builds make the title from the name, " {", the code and "}" for every entry
            // except the null default.
            if (IoUtils.isDebug(this) && languageCode != null) {
                languageTitle = LogUtils.build(TextJoiner.newBuilder(languageTitle, " {"), languageCode, "}");
            }
            LanguageItemView languageItemView = new LanguageItemView(this, i, languageTitle);
            // Each row's check icon is tinted with the primary color.
            final int checkedIconTintColor = com.ironsource.sdk.mediation.R.color.colorPrimary;
            ImageView checkedIconImageView = languageItemView.findViewById(R.id.th_iv_checked);
            checkedIconImageView.setColorFilter(getColor(checkedIconTintColor));
            languageItemView.setThinkItemClickListener(itemClickListener);
            languageItemViews.add(languageItemView);
        }

        ThinkList thinkList = findViewById(R.id.tlv_language);
        SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
        final String prefKeyLanguage = "language";
        // Null when the preference is unset or the preferences are null, which keeps position 0,
        // the default row.
        String currentLanguage = prefs != null ? prefs.getString(prefKeyLanguage, null) : null;

        int checkedPosition = 0;
        if (currentLanguage != null) {
            // Starts at 1 to skip the null entry, which equals could not be called on. A stored
            // code not in the list leaves position 0, and only the first match counts.
            for (int i = 1; i < languageCodes.length; i++) {
                if (languageCodes[i].equals(currentLanguage)) {
                    checkedPosition = i;
                    break;
                }
            }
        }

        LanguageListAdapter adapter = new LanguageListAdapter(languageItemViews, checkedPosition);
        thinkList.setAdapter(adapter);
    }
}

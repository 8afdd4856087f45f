package news;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import common.NewsItem;

/**
 * The news article waiting to be shown as a notification, kept in the "news" preferences as JSON.
 */
public final class NewsStore {
    private static final String PREFS_NAME = "news";
    private static final String KEY_PENDING_NEWS = "pending_news";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The pending article, or null when there is none or it cannot be read.
     */
    public static NewsItem getPendingNews(Context context) {
        SharedPreferences preferences = preferences(context);
        String json = preferences == null ? null : preferences.getString(KEY_PENDING_NEWS, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, NewsItem.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Stores the article to show later; null removes the pending one.
     */
    public static void setPendingNews(Context context, NewsItem newsItem) {
        SharedPreferences preferences = preferences(context);
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (newsItem == null) {
            editor.remove(KEY_PENDING_NEWS);
        } else {
            editor.putString(KEY_PENDING_NEWS, new Gson().toJson(newsItem));
        }
        editor.apply();
    }
}

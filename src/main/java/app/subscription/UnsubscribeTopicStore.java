/*
 * Keeps the list of topics waiting to be unsubscribed as a JSON array string under one key of the
 * "push_profile" store, which PushManager also uses for its token data.
 */
package app.subscription;

import android.content.Context;

import androidx.annotation.NonNull;

import common.PreferenceStore;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public final class UnsubscribeTopicStore {
    public static final PreferenceStore prefs = new PreferenceStore("push_profile");

    public static ArrayList getTopicsToUnsubscribe(@NonNull Context context) {
        ArrayList arrayList = new ArrayList();
        String stringValue = prefs.getString(context, "to_be_unsubscribe_topic_list", null);
        // With nothing saved, an empty list is returned.
        if (stringValue == null) return arrayList;
        try {
            JSONArray jSONArray = new JSONArray(stringValue);
            for (int i = 0; i < jSONArray.length(); i++) {
                arrayList.add(jSONArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Replaces the whole saved list and keeps its order; an element that is not a String throws
     * ClassCastException on the cast.
     */
    public static void saveTopicsToUnsubscribe(@NonNull Context context, ArrayList arrayList) {
        JSONArray jSONArray = new JSONArray();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            jSONArray.put((String) it.next());
        }
        prefs.setString(context, "to_be_unsubscribe_topic_list", jSONArray.toString());
    }
}

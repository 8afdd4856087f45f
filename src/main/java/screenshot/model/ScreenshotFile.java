/*
 * Serializable record of one screenshot's id, path, name and modification time. groupByDate
 * buckets files in a hash map keyed by age in days, then turns each map entry into a list element
 * through an EntryConverter built with the application.
 */
package screenshot.model;

import android.app.Application;

import app.util.CollectionUtils2;
import converters.EntryConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ScreenshotFile implements Serializable {
    public final long id;
    public final long dateModified;
    public final String name;
    public final String path;

    public ScreenshotFile(long id, String path, String name, long dateModified) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.dateModified = dateModified;
    }

    public static ArrayList groupByDate(Application application, List list) {
        HashMap hashMap = new HashMap();
        long currentTimeMillis = System.currentTimeMillis();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Integer division truncates, so a file modified 2.5 days ago gives 7 - 2 = 5. Today's
            // files give 7, and files a week or more old give 0 or less.
            ScreenshotFile screenshotFile = (ScreenshotFile) it.next();
            // Key is the number of days left in a 7-day window.
            int i = (int) (7 - ((currentTimeMillis - screenshotFile.dateModified) / 86400000));
            // A key seen for the first time starts a new list; putting back an existing list
            // leaves the map unchanged.
            List list2 = (List) hashMap.get(i);
            if (list2 == null) {
                list2 = new ArrayList();
            }
            list2.add(screenshotFile);
            hashMap.put(i, list2);
        }
        // HashMap iteration order is unspecified, so the groups come out in no guaranteed day
        // order.
        return CollectionUtils2.mapToList(hashMap.entrySet(), new EntryConverter(application));
    }
}

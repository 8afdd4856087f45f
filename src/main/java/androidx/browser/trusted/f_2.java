/*
 * Static helpers that create a MessagingStyle for a Person and look up a required child view by
 * id.
 */
package androidx.browser.trusted;

import android.app.Notification;
import android.app.Person;
import android.graphics.ImageDecoder;
import android.view.View;

public final class f_2 {
    public static Notification.MessagingStyle k(Person person) {
        return new Notification.MessagingStyle(person);
    }

    public static View o(int id, View view) {
        // requireViewById throws instead of returning null when no view has this id.
        return view.requireViewById(id);
    }

    public static void z(Object obj) {
        // Only the cast has an effect, so a non-null argument of another type throws
        // ClassCastException.
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }
}

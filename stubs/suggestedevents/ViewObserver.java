// Stand-in for the Facebook SDK's suggested-events view observer (analytics, not used here; renamed into this package): it reads nothing from the text fields it is given.
package suggestedevents;

import android.widget.EditText;

public final class ViewObserver {
    public void processEditText(EditText editText) {
    }
}

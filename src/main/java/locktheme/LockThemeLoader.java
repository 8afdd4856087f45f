package locktheme;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/**
 * Draws the locking screen background.
 */
public final class LockThemeLoader {

    private LockThemeLoader() {
    }

    public static void loadBackground(ImageView imageView) {
        LockThemeStore store = new LockThemeStore(imageView.getContext());
        imageView.setImageDrawable(new ColorDrawable(store.backgroundColor));
    }
}

package dialog;

import androidx.fragment.app.Fragment;

/**
 * A fragment that shows its dialogs in its own child fragment manager.
 */
public class FragmentHolder extends Fragment {
}

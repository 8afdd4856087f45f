package com.welvelix.common.ui.dialog;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Base of the app's dialog fragments.
 */
public abstract class BaseDialogFragment extends AppCompatDialogFragment {

    /**
     * A bare dialog, for onCreateDialog when the arguments or the host it needs are missing.
     */
    public final Dialog createDefaultDialog() {
        return new AppCompatDialog(requireContext(), getTheme());
    }
}

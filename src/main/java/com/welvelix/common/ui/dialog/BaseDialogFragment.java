package com.welvelix.common.ui.dialog;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Base of the app's dialog fragments.
 */
public abstract class BaseDialogFragment extends AppCompatDialogFragment {
}

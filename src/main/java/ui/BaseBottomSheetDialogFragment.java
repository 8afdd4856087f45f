package ui;

import app.ui.dialog.ThinkDialogFragment;

/**
 * The bottom sheet dialog base under the name the app manager's info dialog extends.
 */
public class BaseBottomSheetDialogFragment extends ThinkDialogFragment {
}

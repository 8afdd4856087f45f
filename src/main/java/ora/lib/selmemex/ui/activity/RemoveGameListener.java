/*
 * Click listener type for items of the remove-games grid, with no members of its own.
 */
package ora.lib.selmemex.ui.activity;

import app.selmemex.ui.AppLockAdapter;

public final class RemoveGameListener implements AppLockAdapter.ItemClickListener {
}

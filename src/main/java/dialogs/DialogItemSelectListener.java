package dialogs;

import android.content.DialogInterface;

import ora.lib.main.ui.activity.SettingsActivity;
import thinkitem.ResetThinkItem;
import util.IoUtils;

/**
 * Item choice of a list dialog (target, mode). 2: the temperature unit dialog of the settings
 * (position 0 ℃, 1 ℉): stores the unit and shows it in the settings row.
 */
public final class DialogItemSelectListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int mode;

    public DialogItemSelectListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode != 2) {
            return;
        }
        SettingsActivity.TemperatureUnitDialog unitDialog = (SettingsActivity.TemperatureUnitDialog) target;
        SettingsActivity activity = (SettingsActivity) unitDialog.getActivity();
        if (activity == null) {
            return;
        }
        int unit = which == 0 ? IoUtils.TEMPERATURE_UNIT_CELSIUS : IoUtils.TEMPERATURE_UNIT_FAHRENHEIT;
        IoUtils.setTemperatureUnit(activity, unit);
        ResetThinkItem unitItem = (ResetThinkItem) activity.generalAdapter.getItemById(101);
        unitItem.setValue(unit == IoUtils.TEMPERATURE_UNIT_CELSIUS ? "℃" : "℉");
        unitDialog.dismissSafely(activity);
    }
}

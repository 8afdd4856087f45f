package dialoglistener;

import android.content.DialogInterface;

import com.welvelix.common.ui.dialog.c_2;

import java.util.List;

import ora.lib.applock.ui.activity.SecurityQuestionActivity;

/**
 * A tap on a row of a list dialog. Type 1: the security question list, the chosen question goes to
 * the question field of SecurityQuestionActivity.
 */
public final class ListItemClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object dialogFragment;
    public final List<c_2.c_3> items;

    public ListItemClickListener(int type, Object dialogFragment, List<c_2.c_3> items) {
        this.type = type;
        this.dialogFragment = dialogFragment;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (type == 1) {
            SecurityQuestionActivity.SecurityQuestionDialog fragment =
                    (SecurityQuestionActivity.SecurityQuestionDialog) dialogFragment;
            SecurityQuestionActivity activity = (SecurityQuestionActivity) fragment.getActivity();
            if (activity != null && which >= 0 && which < items.size()) {
                activity.questionView.setText(items.get(which).a);
            }
            fragment.dismissAllowingStateLoss();
        }
    }
}

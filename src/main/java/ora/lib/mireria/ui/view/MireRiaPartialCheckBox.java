/*
 * Image-based tri-state checkbox. checkState holds CHECKED, UNCHECKED or PARTIAL_CHECKED, and
 * setCheckState stores it and picks a drawable. When enabled, each state has its own image; when
 * disabled, checked gets one image and every other state another. setEnabled reapplies the state
 * so the image follows enablement.
 */
package ora.lib.mireria.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import phone.master.clean.battery.antivirus.ora.R;

public class MireRiaPartialCheckBox extends AppCompatImageView implements Checkable {
    /**
     * The constructors set no image, so nothing shows until setCheckState, setChecked or
     * setEnabled runs.
     */
    public int checkState = MireRiaPartialCheckBox.UNCHECKED;

    public static final int CHECKED = 1;
    public static final int UNCHECKED = 2;
    public static final int PARTIAL_CHECKED = 3;
    public MireRiaPartialCheckBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getCheckState() {
        return checkState;
    }

    /**
     * An unknown value is still stored. When enabled it leaves the image unchanged; when disabled
     * it shows the unselected-disabled image.
     */
    public void setCheckState(int state) {
        checkState = state;
        if (isEnabled()) {
            int id;
            switch (state) {
                case CHECKED:
                    id = R.drawable.th_ic_vector_checked;
                    break;
                case UNCHECKED:
                    id = R.drawable.th_ic_vector_unchecked;
                    break;
                case PARTIAL_CHECKED:
                    id = R.drawable.th_ic_vector_partial_checked;
                    break;
                default:
                    return;
            }
            setImageResource(id);
        } else {
            if (state == CHECKED) {
                setImageResource(R.drawable.ic_vector_junk_checked_disabled);
            } else {
                setImageResource(R.drawable.ic_vector_junk_unselected_disable);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setCheckState(checkState);
    }

    @Override
    public final boolean isChecked() {
        // PARTIAL_CHECKED counts as not checked.
        return getCheckState() == CHECKED;
    }

    @Override
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            setCheckState(CHECKED);
        } else {
            setCheckState(UNCHECKED);
        }
    }

    @Override
    public final void toggle() {
        // From PARTIAL_CHECKED this moves to CHECKED, because isChecked is false there.
        setChecked(!isChecked());
    }

    public MireRiaPartialCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
    }
}

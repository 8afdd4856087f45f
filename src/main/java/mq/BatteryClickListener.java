package mq;

import android.view.View;

/**
 * Click handler; {@code mode} picks what the click opens.
 */
public final class BatteryClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public BatteryClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Battery tab button: the battery details.
                android.content.Context context = (android.content.Context) target;
                android.content.Intent intent = new android.content.Intent(context, ora.lib.battery.ui.activity.BatteryInfoMainActivity.class);
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            }
            default:
                break;
        }
    }
}

/*
 * Shows the security question saved under "security_question" in the "app_lock" preferences, above
 * an answer field. The confirm button gets a listener built with this activity.
 */
package ora.lib.applock.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.base.ui.BaseFinishActivity;

import clicklistener.ViewClickListener;

import com.welvelix.common.ui.view.TitleBar;

import phone.master.clean.battery.antivirus.ora.R;

public class AppLockResetPasswordActivity extends BaseFinishActivity {

    public EditText answerInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_applock_reset_password);

        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.a_2 titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.e(R.string.title_reset_password);
        titleBarConfigure.g(new com.facebook.login.d_2(this, 8));
        titleBarConfigure.a();

        TextView questionTextView = findViewById(R.id.tv_question);
        String question = null;

        SharedPreferences preferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        if (preferences != null) {
           // When no question has been saved the value stays null, and the TextView shows empty
           // text.
           question = preferences.getString("security_question", null);
        }
        questionTextView.setText(question);

        // Kept in a field rather than a local variable, so the typed answer stays reachable after
        // onCreate returns.
        answerInput = findViewById(R.id.et_answer);
        findViewById(R.id.btn_confirm).setOnClickListener(new ViewClickListener(this, 6));
    }
}

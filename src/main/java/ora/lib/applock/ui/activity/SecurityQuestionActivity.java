/*
 * Lets the user pick a security question and enter an answer. Both are laid out from the
 * "app_lock" preferences and the question array. The shown question is the stored one, or the
 * first array entry if none is stored, and the answer field starts empty. Tapping the question
 * row, Save or Skip goes to listeners built here. The nested dialog lists every question and marks
 * the one on screen. Skip is only made visible when the intent marks this as initial setup.
 */
package ora.lib.applock.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.internal.h0_2;
import com.facebook.login.d_2;
import com.welvelix.common.ui.dialog.c_2;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import business.PinHelper;

import crypto.HashUtil;

import phone.master.clean.battery.antivirus.ora.R;

import dialoglistener.ListItemClickListener;

import listeners.SecurityQuestionCloseListener;

import app.clicklistener.ActivityClickListener;

/**
 * As a BaseAppLockActivity, this screen gets the same relock-on-return handling.
 */
public class SecurityQuestionActivity extends BaseAppLockActivity {

    public static final int DEFAULT_VALUE = 0;
    public TextView questionView;
    public EditText answerView;
    /**
     * True only when the intent carries "intent_is_init_app_lock", as the end of the initial PIN
     * setup sets it.
     */
    public boolean isInitAppLock;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_security_question);
        isInitAppLock = getIntent().getBooleanExtra("intent_is_init_app_lock", false);
        TitleBar.a_2 titleBar = ((TitleBar) this.findViewById(com.ironsource.sdk.mediation.R.id.title_bar)).getConfigure();
        titleBar.e(R.string.title_set_security_question);
        titleBar.g(new SecurityQuestionCloseListener(this));
        titleBar.a();

        View qv = findViewById(R.id.v_question);
        qv.setOnClickListener(new h0_2(this, 8));
        questionView = (TextView) findViewById(R.id.tv_question);
        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        String question;
        // Missing preferences or a missing key both fall back to the first question in
        // retrieve_pwd_questions.
        if (sharedPreferences == null) {
            question = null;
        } else {
            question = sharedPreferences.getString("security_question", null);
        }
        if (question == null) {
            question = getResources().getStringArray(R.array.retrieve_pwd_questions)[0];
        }
        questionView.setText(question);

        answerView = (EditText) findViewById(R.id.et_answer);
        SharedPreferences answerPreferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        String encryptedAnswer;
        if (answerPreferences == null) {
            encryptedAnswer = null;
        } else {
            encryptedAnswer = answerPreferences.getString("encrypted_security_answer", null);
        }
        String answer = null;
        // Only a salted hash of the answer is stored, so a stored answer can't be shown again and
        // the field starts blank.
        answerView.setText(answer);

        View btn = this.findViewById(R.id.btn_save);
        btn.setOnClickListener(new ActivityClickListener(this, 12));
        TextView skip = (TextView) this.findViewById(R.id.tv_skip);
        skip.setOnClickListener(new d_2(this, 11));
        // Otherwise Skip keeps whatever visibility the layout gives it.
        if (isInitAppLock) {
            skip.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Dialog listing every question in retrieve_pwd_questions, with the one the activity currently
     * shows marked.
     */
    public static class SecurityQuestionDialog extends c_2.b<SecurityQuestionActivity> {

        public static final int DEFAULT_VALUE = 0;

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = getContext();
            int value = SecurityQuestionActivity.DEFAULT_VALUE;
            String[] questions = context.getResources().getStringArray(R.array.retrieve_pwd_questions);
            ArrayList<c_2.c_3> items = new ArrayList<>(questions.length);
            int index = 0;
            // getActivity is cast, so this dialog must be hosted by a SecurityQuestionActivity
            // whose questionView is already set.
            CharSequence shown = ((SecurityQuestionActivity) getActivity()).questionView.getText();
            for (String question : questions) {
                // Example: if the activity shows the second question, only the second item is
                // marked. If it shows text that isn't in the array, no item is marked.
                c_2.c_3 item = new c_2.c_3(question);
                // The question currently shown in the activity starts marked.
                item.b = TextUtils.equals(question, shown);
                items.add(item);
                ++index;
            }
            c_2.a_2 builder = new c_2.a_2(this.getContext());
            builder.g(R.string.question);
            // The listener gets the same items list as the builder, so clicks refer to the list
            // that is shown.
            ListItemClickListener listItemClickListener = new ListItemClickListener(1, this, items);
            builder.v = items;
            builder.w = listItemClickListener;
            return builder.a();
        }
    }
}

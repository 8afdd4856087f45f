/*
 * Shows the agreement screen: an agree button and a privacy-policy sentence from a string resource
 * whose bracketed part becomes a colored, clickable span.
 */
package ora.lib.main.ui.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.ui.BaseFinishActivity;
import app.clicklistener.ActivityClickListener;

import com.facebook.internal.h0_2;

import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import display.LinkClickableSpan;
import utils.SystemProperties;

/**
 * 设置协议确认页面
 */
public class AgreementActivity extends BaseFinishActivity<BasePresenter2> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        findViewById(R.id.btn_agree).setOnClickListener(new h0_2(this, 18));

        TextView tvTrialExpired = findViewById(R.id.tv_agree_to_privacy_policy);
        String tvTextAgreeToPrivacyPolicy = getString(R.string.continue_to_agree_privacy_policy);
        int tvTextAgreeToPrivacyPolicyColor = ContextCompat.getColor(this, R.color.text_light);

        ActivityClickListener linkSpanClickListener = new ActivityClickListener(this, 23);
        Logger2 logger = SystemProperties.LOGGER;
        TextView textView = tvTrialExpired;
        String sourceText = tvTextAgreeToPrivacyPolicy;
        int color = tvTextAgreeToPrivacyPolicyColor;

        // The text between "[" and "]" becomes a clickable link
        int start = sourceText.indexOf("[");
        // The minus one is needed because removing "[" shifts the closing position left by one.
        // For "Agree to [Policy] now", start is 9 and "]" is at 16, so end is 15, and indices 9 to
        // 14 of "Agree to Policy now" spell "Policy".
        int end = sourceText.indexOf("]") - 1;
        // Falls back to the raw text when "[" is missing, when "]" is missing (end becomes -2), or
        // when the brackets hold nothing (end equals start).
        if (start >= 0 && end > start) {
            String plainText = sourceText.replace("[", "").replace("]", "");
            SpannableString spannable = new SpannableString(plainText);
            spannable.setSpan(new LinkClickableSpan(linkSpanClickListener, spannable, color), start, end, 18);
            // Without LinkMovementMethod the span would not receive clicks.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannable);
            textView.setHighlightColor(0);
        } else {
            textView.setText(sourceText);
        }
    }
}

package ora.lib.securebrowser.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.ui.BaseFinishActivity;

import photoadapter.ClickAction;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

/**
 * Address editor of the secure browser: the current address is given as "url"; the typed text
 * (an address or words to search) goes back as the "url" result when the user presses Go.
 */
public class WebBrowserEditUrlActivity extends BaseFinishActivity<BasePresenter2> {

    public EditText urlEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser_edit_url);
        urlEditText = findViewById(R.id.et_url);
        String url = getIntent() == null ? null : getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            urlEditText.setText(url);
            urlEditText.selectAll();
        }
        urlEditText.requestFocus();
        urlEditText.setOnEditorActionListener(this::onEditorAction);
        ImageView clearButton = findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(new ClickAction(this, 6));
        TextView goButton = findViewById(R.id.tv_go);
        goButton.setOnClickListener(v -> submit());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            submit();
            return true;
        }
        return false;
    }

    /**
     * Returns the typed text; an empty field keeps the editor open.
     */
    public final void submit() {
        String text = urlEditText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("url", text);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}

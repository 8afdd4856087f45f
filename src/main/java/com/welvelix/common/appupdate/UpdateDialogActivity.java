package com.welvelix.common.appupdate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Transparent host of {@link UpdateDialogFragment}; it closes with the dialog.
 */
public class UpdateDialogActivity extends FragmentActivity {
    public static final String EXTRA_VERSION_INFO = "versionInfo";

    public static void start(Context context, UpdateController.VersionInfo info) {
        Intent intent = new Intent(context, UpdateDialogActivity.class);
        intent.putExtra(EXTRA_VERSION_INFO, info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof UpdateDialogFragment && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
        if (savedInstanceState != null) {
            return;
        }
        UpdateController.VersionInfo info = getIntent().getParcelableExtra(EXTRA_VERSION_INFO);
        if (info == null) {
            finish();
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_VERSION_INFO, info);
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.setArguments(args);
        fragment.setCancelable(!UpdateController.getInstance().isForceUpdate(info));
        fragment.showSafely(this, "UpdateDialogFragment");
    }
}

/*
 * Runs a multi-step flow, chained through activity results, that ends with a persisted read and
 * write grant on the SD card's document tree. onCreate shows the prompt dialog. After that, each
 * request code picks the next step: code 1 checks whether the documents UI package is enabled, and
 * code 4 follows the enable-help screen by opening that package's settings. Code 3 follows the
 * guide screen by opening the tree picker, and code 2 tests the tree that was picked. A cancelled
 * pick, or a pick that is not the card root, reopens the prompt in a different state instead of
 * ending the flow. Data shared between the steps lives in the "empty_folder" preferences: the
 * saved tree Uri, the guide video link and a counter of guide launches.
 */
package ora.lib.emptyfolder.ui.activity.sd;

import text.StringFormatter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;

import app.base.ui.BaseFinishActivity;
import app.logging.AppLogs;
import app.permission.DialogClickListener;
import app.callback2.DispatchingDialogClickListener;
import app.taskresult.ui.DispatchingClickListener;

import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.dialog.AlertDialogFragment;

import logging.Logger2;
import logging.ErrorReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import enums.ValueCodes;

import model.StorageVolumeInfo;

import phone.master.clean.battery.antivirus.ora.R;

import storage.StorageVolumes;

/**
 * Authorize the SD card directory for SAF (Storage Access Framework) by steps.
 * 1. Check whether DocumentsUI is enabled.
 * 2. Show {@link RequireSdcardPermissionDialogFragment}, guide the user to choose the SD card,
 * then open the document tree picker to pick the SD card.
 * 3. Check whether the picked tree is the SD card root. If not, show the guide again.
 * If so, save the granted Uri string into shared preferences.
 */
public class RequireDocumentApiForSDCardActivity extends BaseFinishActivity {

    /**
     * Logs this activity's own errors. The root probe below logs through AppLogs.LOG instead.
     */
    public static final Logger2 log = new Logger2("RequireDocumentApiForSDCardActivity");

    /**
     * Each code selects one branch of onActivityResult, so two launches must not share a code.
     */
    private static final int REQUEST_CODE_REQUEST_DOCUMENT_UI_PERMISSION_DIALOG = 1;
    private static final int REQUEST_CODE_OPEN_DOCUMENT_TREE = 2;
    private static final int REQUEST_CODE_REQUEST_DOCUMENT_UI_PERMISSION_GUIDE = 3;
    private static final int REQUEST_CODE_DOCUMENT_UI_PERMISSION = 4;

    /**
     * A null intent is ignored, although the debug line is logged first. Exceptions from
     * startActivityForResult, such as ActivityNotFoundException, reach the caller. The settings
     * branch depends on this.
     */
    public static void startActivityForResultSafely(
            ComponentActivity context,
            Intent intent,
            int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }

        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This branch runs on return from the enable-help screen. On RESULT_OK it opens the
        // documents UI app's settings page. That page's return arrives as code 1, which checks the
        // enabled flag again.
        if (requestCode == REQUEST_CODE_DOCUMENT_UI_PERMISSION) {
            if (resultCode == RESULT_OK) {
                Intent intent;

                boolean enableSuccess = false;
                try {
                    String packageName = "com.android.documentsui";
                    intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + packageName));
                    // NO_HISTORY keeps the settings screen off the back stack once the user leaves
                    // it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    RequireDocumentApiForSDCardActivity.startActivityForResultSafely(this, intent, REQUEST_CODE_REQUEST_DOCUMENT_UI_PERMISSION_DIALOG);
                    enableSuccess = true;
                } catch (ActivityNotFoundException e) {
                    log.error(null, e);
                }

                // If no activity handles the settings intent, the flow falls back to the guide
                // instead of stopping.
                if (!enableSuccess) {
                    showPermissionGuide();
                }
            } else {
                // Any other result ends the flow without calling setResult here.
                finish();
            }
        } else if (requestCode == REQUEST_CODE_REQUEST_DOCUMENT_UI_PERMISSION_GUIDE) {
            // The guide's resultCode is ignored: however the guide closes, the system tree picker
            // opens next.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            RequireDocumentApiForSDCardActivity.startActivityForResultSafely(this, intent, REQUEST_CODE_OPEN_DOCUMENT_TREE);
        } else if (requestCode == REQUEST_CODE_OPEN_DOCUMENT_TREE) {
            if (resultCode == RESULT_OK) {
                Uri treeUri = data.getData();
                // A RESULT_OK with no Uri stops here without reopening the prompt.
                if (treeUri == null) {
                    return;
                }

                // Create a probe file through the tree Uri and look for it at the SD card root path
                Logger2 sdcardLog = AppLogs.LOG;
                sdcardLog.debug("==>isSdcardRoot");
                ArrayList volumes = StorageVolumes.getVolumes();
                String sdcardPath;
                // Volume index 1 is treated as the SD card. With fewer than two volumes there is
                // nothing to compare against, and the pick counts as not the root.
                if (volumes.size() > 1) {
                    sdcardPath = ((StorageVolumeInfo) volumes.get(1)).path;
                } else {
                    sdcardPath = null;
                }
                boolean isSdcardRoot = false;
                if (sdcardPath == null) {
                    sdcardLog.debug("No SecondaryExternalStorage");
                } else {
                    DocumentFile treeFile = DocumentFile.fromTreeUri(this, treeUri);
                    if (treeFile != null) {
                        // The random name prevents a clash with an existing file. Example: if
                        // "<uuid>.txt" created in the picked tree is then found at sdcardPath +
                        // "/<uuid>.txt" on disk, the tree is the card's root. If the user picked a
                        // subfolder, the file lands deeper and the lookup fails.
                        String probeFileName = UUID.randomUUID().toString() + ".txt";
                        DocumentFile probeFile = null;
                        boolean createThrew = false;
                        try {
                            probeFile = treeFile.createFile("text/plain", probeFileName);
                        } catch (SecurityException e) {
                            // A SecurityException from the provider is reported, and the pick is
                            // treated as not the root.
                            ErrorReporter.getInstance().report(e);
                            sdcardLog.error(null, e);
                            createThrew = true;
                        }
                        if (!createThrew) {
                            if (probeFile != null && probeFile.exists()) {
                                if (new File(StringFormatter.concat(sdcardPath, "/", probeFileName)).exists()) {
                                    sdcardLog.debug("Is sdcard root: true");
                                    // The probe file is deleted whether or not it was found on
                                    // disk, so no stray file stays on the card.
                                    probeFile.delete();
                                    isSdcardRoot = true;
                                } else {
                                    sdcardLog.debug("Is sdcard root: false");
                                    probeFile.delete();
                                }
                            } else {
                                sdcardLog.debug("documentFile is null or create file failed, isSdcardRoot is false");
                            }
                        }
                    }
                }

                // When the pick is not the root, the prompt reopens with state 3 instead of the
                // initial 1, so the user can choose again.
                if (!isSdcardRoot) {
                    RequireSdcardPermissionDialogFragment.createInstance(1, 3)
                            .showSafely(this, RequireSdcardPermissionDialogFragment.DIALOG_TAG);
                } else {
                    // The Uri string is stored under "sdcard_top_tree_url" in the same
                    // "empty_folder" file that holds the guide video link and the launch counter.
                    String sdcardTreeTopUrl = treeUri.toString();
                    SharedPreferences sharedPreferences = getSharedPreferences("empty_folder", MODE_PRIVATE);
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        if (editor != null) {
                            editor.putString("sdcard_top_tree_url", sdcardTreeTopUrl);
                            editor.apply();
                        }
                    }

                    // Request permission，otherwise would thrown a SecurityException
                    getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    // This is the only path in the shown code that reports RESULT_OK to the
                    // caller.
                    setResult(RESULT_OK);
                    finish();
                }

            } else {
                // When the picker is cancelled or fails, the prompt reopens with state 2 instead
                // of finishing, so the user can retry or cancel from the dialog.
                RequireSdcardPermissionDialogFragment.createInstance(1, 2).showSafely(this, RequireSdcardPermissionDialogFragment.DIALOG_TAG);
            }
        } else if (requestCode == REQUEST_CODE_REQUEST_DOCUMENT_UI_PERMISSION_DIALOG) {
            boolean documentsUiEnabled = false;
            PackageManager packageManager = getPackageManager();
            try {
                // A missing package throws NameNotFoundException and leaves the flag false. It is
                // then handled like a disabled package and sends the user to the enable-help
                // screen.
                documentsUiEnabled = packageManager.getApplicationInfo("com.android.documentsui", 0).enabled;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (documentsUiEnabled) {
                showPermissionGuide();
            } else {
                RequireDocumentApiForSDCardActivity.startActivityForResultSafely(this,
                        new Intent(this, HowToEnableDocumentUIActivity.class), REQUEST_CODE_DOCUMENT_UI_PERMISSION);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The "usage" extra must be a non-negative index into ValueCodes.codes(2). The default of
        // -1 marks it as missing and ends the activity at once.
        int usage = intent.getIntExtra("usage", -1);
        if (usage < 0) {
            log.error("No purpose set.", null);
            finish();
            return;
        }

        // After recreation the fragment manager restores the dialog, so it is shown only on first
        // creation, which avoids a second copy.
        if (savedInstanceState == null) {
            int purpose = ValueCodes.codes(2)[usage];
            RequireSdcardPermissionDialogFragment.createInstance(purpose, 1)
                .showSafely(this, RequireSdcardPermissionDialogFragment.DIALOG_TAG);
        }
    }

    public static class RequireSdcardPermissionDialogFragment extends AlertDialogFragment.HostedDialogFragment<RequireDocumentApiForSDCardActivity> {
        public static final int NONE;

        static {
            NONE = 0;
        }

        static final String DIALOG_TAG = "dialog_tag_request_sdcard_permission";

        /**
         * Arguments are stored zero-based: state 3 is saved as 2 and read back as codes(3)[2]. A
         * purpose or state of zero throws a NullPointerException through "throw null", so callers
         * must pass values of 1 or more.
         */
        public static RequireSdcardPermissionDialogFragment createInstance(int purpose, int state) {
            RequireSdcardPermissionDialogFragment instance = new RequireSdcardPermissionDialogFragment();
            Bundle arguments = new Bundle();
            if (state == 0) {
                throw null;
            } else {
                arguments.putInt("state", state - 1);
                if (purpose == 0) {
                    throw null;
                } else {
                    arguments.putInt("purpose", purpose - 1);
                }
                instance.setArguments(arguments);
                instance.setCancelable(false);
                return instance;
            }
        }

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            int purpose = ValueCodes.codes(2)[getArguments().getInt("purpose")];
            final int state = ValueCodes.codes(3)[getArguments().getInt("state")];
            FragmentActivity activity = getActivity();

            final AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity);
            // State 1 gets a plain dialog with a title and a message. Every other state gets the
            // custom layout, with a warning icon and an optional video link.
            if (state == 1) {
                builder.setTitle(purpose == 1 ? R.string.dialog_title_attention : R.string.dialog_title_make_sdcard_writable);
                builder.setMessage(state == 2 ? R.string.msg_authorize_sdcard_permission_failed : (state == 3 ? R.string.msg_authorize_sdcard_permission_failed_choose_root_directory : (purpose == 1 ? R.string.msg_authorize_sdcard_permission_for_delete_original_file : R.string.msg_authorize_sdcard_permission)));
            } else {
                View customView = View.inflate(getActivity(), R.layout.dialog_confirm_grant_sdcard_write_permission, null);
                builder.customView = customView;
                builder.titleIcon = AppCompatResources.getDrawable(activity, R.drawable.img_vector_dialog_title_warning);

                TextView title = customView.findViewById(com.applovin.mediation.adapters.google.R.id.tv_title);
                title.setText(purpose == 1 ? R.string.dialog_title_attention : R.string.dialog_title_make_sdcard_writable);

                TextView tips = customView.findViewById(R.id.tv_message);
                tips.setText(state == 2 ? R.string.msg_authorize_sdcard_permission_failed : (state == 3 ? R.string.msg_authorize_sdcard_permission_failed_choose_root_directory : (purpose == 1 ? R.string.msg_authorize_sdcard_permission_for_delete_original_file : R.string.msg_authorize_sdcard_permission)));
                tips.setVisibility(View.VISIBLE);

                TextView videoUrlTextView = customView.findViewById(R.id.tv_watch_video);
                String videoUrl = null;
                // The link is shown only when a non-empty URL is stored under
                // "sdcard_permission_guide_video_url". Both null and "" hide it.
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("empty_folder", MODE_PRIVATE);
                if (sharedPreferences != null) {
                    videoUrl = sharedPreferences.getString("sdcard_permission_guide_video_url", null);
                }

                if (!TextUtils.isEmpty(videoUrl)) {
                    DispatchingClickListener clickAction = new DispatchingClickListener(1, this, videoUrl);
                    // LinkMovementMethod routes taps to the span. Without it,
                    // ClickableLinkSpan.onClick would never run.
                    videoUrlTextView.setMovementMethod(LinkMovementMethod.getInstance());
                    SpannableString spannableString = new SpannableString(this.getString(R.string.watch_video_guide));
                    ClickableSpan clickableSpan = new ClickableLinkSpan(this, clickAction, spannableString);
                    // The span covers the whole label, so a tap anywhere on it opens the video.
                    spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    videoUrlTextView.setText(spannableString);
                    // A transparent highlight stops the pressed span from showing a colored
                    // background.
                    videoUrlTextView.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
                    videoUrlTextView.setVisibility(View.VISIBLE);
                } else {
                    videoUrlTextView.setVisibility(View.GONE);
                }
            }

            // The positive button reads "authorize" for state 1 and "authorize again" for any
            // other state. Its action goes to DialogClickListener with code 3.
            builder.setPositiveButton(state == 1 ? R.string.authorize : R.string.authorize_again, new DialogClickListener(this, 3));

            String cancelText = this.getString(com.ironsource.sdk.mediation.R.string.cancel);
            DispatchingDialogClickListener cancelListener = new DispatchingDialogClickListener(this, 10);
            builder.negativeText = cancelText;
            builder.negativeListener = cancelListener;

            Dialog dialog = builder.build();
            // The dialog is non-cancelable, so back presses and taps outside do not close it. Only
            // its buttons end it.
            dialog.setCancelable(false);
            return dialog;
        }
    }

    /**
     * Opens the guide screen with a fade and counts each launch. The stored
     * "request_sdcard_permission_times" value starts at 0 when absent and is incremented, so 2
     * becomes 3. The new value is written back asynchronously with apply. The guide's return
     * arrives as code 3, which opens the tree picker.
     */
    public final void showPermissionGuide() {
        Intent intent = new Intent(this, HowToEnableDocumentApiPermissionActivity.class);
        RequireDocumentApiForSDCardActivity.startActivityForResultSafely(this, intent, REQUEST_CODE_REQUEST_DOCUMENT_UI_PERMISSION_GUIDE);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        String sharedPrefsName = "empty_folder";
        String sharedPrefsKey = "request_sdcard_permission_times";
        int value = 0;
        SharedPreferences sharedPreferences = this.getSharedPreferences(sharedPrefsName, MODE_PRIVATE);
        if (sharedPreferences != null) {
            value = sharedPreferences.getInt(sharedPrefsKey, 0);
        }
        ++value;
        SharedPreferences preferences = this.getSharedPreferences(sharedPrefsName, MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (preferences != null) {
            editor = preferences.edit();
        }

        if (editor != null) {
            editor.putInt(sharedPrefsKey, value);
            editor.apply();
        }
    }
}

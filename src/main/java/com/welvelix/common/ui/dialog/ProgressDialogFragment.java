package com.welvelix.common.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.clicklistener.ActivityClickListener;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Dialog showing the progress of a task: its message, and a bar that is indeterminate until a
 * total is known, then shows progress out of the total. The Parameter comes in the arguments
 * under "parameter"; a cancelable dialog has a Cancel button that asks for confirmation.
 */
public class ProgressDialogFragment extends c_2.b<FragmentActivity> {

    /**
     * The dialog's settings. Some screens fill them under the short names (d message, c id, g
     * cancelable, f total, i indeterminate, o minimum display time in ms), others under the long
     * names; both name the same settings.
     */
    public static class Parameter implements Parcelable {
        public String message;
        public String d;
        public String id;
        public String dialogId;
        public String c;
        public boolean cancelable = true;
        public boolean g = true;
        public long total;
        public long f;
        public boolean indeterminate = true;
        public boolean i = true;
        public long o;

        public Parameter() {
        }

        protected Parameter(Parcel in) {
            message = in.readString();
            id = in.readString();
            cancelable = in.readInt() != 0;
            total = in.readLong();
            indeterminate = in.readInt() != 0;
            o = in.readLong();
            d = message;
            c = id;
            dialogId = id;
            g = cancelable;
            f = total;
            i = indeterminate;
        }

        public final String getMessage() {
            return message != null ? message : d;
        }

        public final String getId() {
            return id != null ? id : dialogId != null ? dialogId : c;
        }

        public final boolean isCancelable() {
            return cancelable && g;
        }

        public final long getTotal() {
            return total > 0 ? total : f;
        }

        public final boolean isIndeterminate() {
            return getTotal() <= 0 || (indeterminate && i);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(getMessage());
            dest.writeString(getId());
            dest.writeInt(isCancelable() ? 1 : 0);
            dest.writeLong(getTotal());
            dest.writeInt(isIndeterminate() ? 1 : 0);
            dest.writeLong(o);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
            @Override
            public Parameter createFromParcel(Parcel in) {
                return new Parameter(in);
            }

            @Override
            public Parameter[] newArray(int size) {
                return new Parameter[size];
            }
        };
    }

    /**
     * Listens to a progress dialog's task, looked up by the task id through the Host.
     */
    public interface ProgressListener {
    }

    /**
     * The activity hosting progress dialogs, which knows their listeners and whether their tasks
     * still run.
     */
    public interface Host {
        ProgressListener getProgressListener(String taskId);

        boolean isTaskRunning(String taskId);
    }

    /**
     * The parameter, under its two names.
     */
    public Parameter parameter;
    public Parameter t;

    /**
     * The listener, under the names screens set it by (progressListener, v, listener, callback).
     */
    public ProgressListener progressListener;
    public ProgressListener v;
    public ProgressListener listener;
    public ProgressListener callback;

    /**
     * When the dialog was shown (elapsedRealtime).
     */
    public long e;

    public TextView messageTextView;
    public ProgressBar progressBar;
    public TextView progressTextView;
    public AlertDialog cancelConfirmDialog;

    private long progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        Parameter param = args == null ? null : args.getParcelable("parameter");
        parameter = param != null ? param : new Parameter();
        t = parameter;
        if (savedInstanceState != null) {
            progress = savedInstanceState.getLong("progress");
        }
        if (progressListener == null) {
            progressListener = v != null ? v : listener != null ? listener : callback;
        }
        if (progressListener == null && getActivity() instanceof Host) {
            progressListener = ((Host) getActivity()).getProgressListener(parameter.getId());
        }
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        e = SystemClock.elapsedRealtime();
        FragmentActivity activity = requireActivity();
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding / 2);

        messageTextView = new TextView(activity);
        messageTextView.setText(parameter.getMessage());
        content.addView(messageTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        boolean indeterminate = parameter.isIndeterminate();
        progressBar = new ProgressBar(activity, null, indeterminate
                ? android.R.attr.progressBarStyle : android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(indeterminate);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                indeterminate ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.gravity = Gravity.CENTER_HORIZONTAL;
        barParams.topMargin = padding / 2;
        content.addView(progressBar, barParams);

        progressTextView = new TextView(activity);
        progressTextView.setGravity(Gravity.END);
        progressTextView.setVisibility(indeterminate ? View.GONE : View.VISIBLE);
        content.addView(progressTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        showProgress();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(content);
        AlertDialog dialog = builder.create();
        if (parameter.isCancelable()) {
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (d, which) -> {
            });
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setOnClickListener(new ActivityClickListener(this, 1)));
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("progress", progress);
    }

    @Override
    public void onDestroy() {
        if (cancelConfirmDialog != null && cancelConfirmDialog.isShowing()) {
            cancelConfirmDialog.dismiss();
        }
        cancelConfirmDialog = null;
        super.onDestroy();
    }

    /**
     * Shows how much of the total is done.
     */
    public final void updateProgress(long progress) {
        this.progress = progress;
        showProgress();
    }

    public final void D0(long progress) {
        updateProgress(progress);
    }

    private void showProgress() {
        if (progressBar == null || parameter.isIndeterminate()) {
            return;
        }
        long total = parameter.getTotal();
        int percent = (int) Math.min(100, Math.max(0, progress * 100 / total));
        progressBar.setMax(100);
        progressBar.setProgress(percent);
        progressTextView.setText(progress + "/" + total);
    }
}

package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import java.io.File;

import app.core.RecycleBinDirs;

import phone.master.clean.battery.antivirus.ora.R;

import photoadapter.ClickAction;

import screenshot.model.ScreenshotFile;

/**
 * Full-screen preview of one recycled screenshot (argument "svf:current_item"). A tap hides or
 * shows the title bar; its back arrow closes the preview.
 */
public final class ScreenshotPreviewDialog extends DialogFragment {
    public View titleBarView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public final void showDialog(FragmentActivity activity, String tag) {
        if (activity != null && !activity.isFinishing()) {
            show(activity.getSupportFragmentManager(), tag);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_screenshot_preview, container, false);
        ScreenshotFile file = (ScreenshotFile) requireArguments().getSerializable("svf:current_item");
        titleBarView = view.findViewById(R.id.title_bar);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> dismissAllowingStateLoss());
        ImageView imageView = view.findViewById(R.id.iv_image);
        imageView.setOnClickListener(new ClickAction(this, 2));
        if (file != null) {
            Glide.with(imageView).load(new File(RecycleBinDirs.getScreenshotsDir(view.getContext()), file.name)).into(imageView);
        }
        return view;
    }
}

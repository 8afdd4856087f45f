package ora.lib.whatsappcleaner.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import adapter.JunkMessageAdapter;

import app.base.ui.BaseFinishActivity;

import junk.JunkMessage;

import ora.lib.elvifen.model.FileInfo;

import phone.master.clean.battery.antivirus.ora.R;

import util.CurrencyUtils;
import util.Router;

/**
 * Full-screen pager over the files of one WhatsApp junk type, opened at the file long-tapped. The
 * check box selects the current file in the list behind; a tap on the picture hides or shows the
 * bars.
 */
public class WhatsAppCleanerImageViewActivity extends BaseFinishActivity {
    public static final String KEY_FILES = "waj://image_view_files";
    public static final String KEY_SELECTED = "waj://image_view_selected";

    public List<FileInfo> files;
    public HashSet<FileInfo> selectedFiles;
    public ViewPager viewPager;
    public View titleView;
    public View bottomView;
    public TextView titleText;
    public CheckBox selectCheckBox;
    public boolean barsVisible = true;

    /**
     * Opens the viewer over the adapter's files; the adapter's selection is shared.
     */
    public static void start(Activity activity, JunkMessageAdapter adapter, FileInfo file) {
        ArrayList<FileInfo> all = new ArrayList<>();
        for (JunkMessage message : adapter.messages) {
            all.addAll(message.files);
        }
        Router.getInstance().put(KEY_FILES, all);
        Router.getInstance().put(KEY_SELECTED, adapter.selectedFiles);
        Intent intent = new Intent(activity, WhatsAppCleanerImageViewActivity.class);
        intent.putExtra("position", all.indexOf(file));
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Tap on a page: the callback's screen shows or hides its bars.
     */
    public static final class ImageViewListener implements View.OnClickListener {
        public final Callback callback;

        public interface Callback {
        }

        public ImageViewListener(Callback callback) {
            this.callback = callback;
        }

        @Override
        public final void onClick(View view) {
            WhatsAppCleanerImageViewActivity activity = ((WhatsAppCleanerImageViewCallback) callback).activity;
            activity.barsVisible = !activity.barsVisible;
            float alpha = activity.barsVisible ? 1f : 0f;
            activity.titleView.animate().alpha(alpha).start();
            activity.bottomView.animate().alpha(alpha).start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_cleaner_image_view);
        files = (List<FileInfo>) Router.getInstance().route(KEY_FILES);
        selectedFiles = (HashSet<FileInfo>) Router.getInstance().route(KEY_SELECTED);
        if (files == null || selectedFiles == null || files.isEmpty()) {
            finish();
            return;
        }
        titleView = findViewById(R.id.v_title);
        bottomView = findViewById(R.id.v_bottom_bar);
        titleText = findViewById(R.id.tv_title);
        selectCheckBox = findViewById(R.id.cb_select);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ImageViewListener tapListener = new ImageViewListener(new WhatsAppCleanerImageViewCallback(this));
        viewPager = findViewById(R.id.vp_image);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(tapListener);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(imageView).load(new File(files.get(position).path)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePage();
            }
        });
        viewPager.setCurrentItem(Math.max(0, getIntent().getIntExtra("position", 0)));
        selectCheckBox.setOnClickListener(v -> {
            FileInfo file = files.get(viewPager.getCurrentItem());
            if (selectCheckBox.isChecked()) {
                selectedFiles.add(file);
            } else {
                selectedFiles.remove(file);
            }
            setResult(RESULT_OK);
        });
        updatePage();
    }

    public final void updatePage() {
        FileInfo file = files.get(viewPager.getCurrentItem());
        titleText.setText((viewPager.getCurrentItem() + 1) + " / " + files.size() + "  " + CurrencyUtils.formatSize(file.size));
        selectCheckBox.setChecked(selectedFiles.contains(file));
    }
}

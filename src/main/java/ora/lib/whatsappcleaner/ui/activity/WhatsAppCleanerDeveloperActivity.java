package ora.lib.whatsappcleaner.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.base.ui.BaseFinishActivity;
import app.toolkit.ClickHandler;

import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

import recycletask.CleanRecycleBinTask;

import thinkitem.ResetThinkItem;
import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

/**
 * Developer screen of the WhatsApp cleaner: fills each WhatsApp media folder with sample files to
 * scan, or empties the file recycle bin.
 */
public class WhatsAppCleanerDeveloperActivity extends BaseFinishActivity {
    public static final Logger2 LOG = Logger2.forClass(WhatsAppCleanerDeveloperActivity.class);

    public static final String[] IMAGE_FOLDERS = {"WhatsApp/Media/WhatsApp Images", "WhatsApp/Media/WhatsApp Images/Sent"};
    public static final String[] VIDEO_FOLDERS = {"WhatsApp/Media/WhatsApp Video", "WhatsApp/Media/WhatsApp Video/Sent"};
    public static final String[] VOICE_NOTE_FOLDERS = {"WhatsApp/Media/WhatsApp Voice Notes"};
    public static final String[] AUDIO_FOLDERS = {"WhatsApp/Media/WhatsApp Audio"};
    public static final String[] DOCUMENT_FOLDERS = {"WhatsApp/Media/WhatsApp Documents"};
    public static final String[] OTHER_FOLDERS = {"WhatsApp/Media/WhatsApp Animated Gifs", "WhatsApp/Media/WhatsApp Stickers"};

    /**
     * Writes a small file (creating its folder) unless it exists.
     */
    public static void createTestFile(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            LOG.error("Create folder failed, " + parent, null);
            return;
        }
        if (file.exists()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        } catch (IOException e) {
            LOG.error("Create test file failed, " + file, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_cleaner_developer);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_whatsapp_cleaner);
        configure.setOnBackClickListener(v -> finish());
        configure.apply();

        ArrayList<ThinkItem> items = new ArrayList<>();
        ResetThinkItem createItem = new ResetThinkItem(this, 1, "Create Test Files");
        createItem.setThinkItemClickListener(new ClickHandler(this, 2));
        items.add(createItem);
        ResetThinkItem clearItem = new ResetThinkItem(this, 2, "Clear Recycle Bin");
        clearItem.setThinkItemClickListener((ThinkItem.OnItemClickListener) (position, id) -> {
            CleanRecycleBinTask task = new CleanRecycleBinTask(this);
            new Thread(() -> {
                task.run();
                runOnUiThread(() -> Toast.makeText(this, "Deleted " + task.deletedCount, Toast.LENGTH_SHORT).show());
            }).start();
        });
        items.add(clearItem);
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
    }
}

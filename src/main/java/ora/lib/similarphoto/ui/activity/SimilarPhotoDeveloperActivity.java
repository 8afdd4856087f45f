/*
 * Developer settings screen with a single "Show Debug Info" toggle. Its state is stored as the
 * boolean show_debug_info in the private similar_photo SharedPreferences. onCreate reads the saved
 * value to set the toggle's starting state and registers debugToggleListener. The listener writes
 * the new value back when the toggle with id 1 is switched.
 */
package ora.lib.similarphoto.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.base.ui.BaseFinishActivity;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import phone.master.clean.battery.antivirus.ora.R;

import thinkitem.ThinkItemAdapter;

import app.ui.photo.DeveloperBackClickListener;

public class SimilarPhotoDeveloperActivity extends BaseFinishActivity {
    public final com.welvelix.common.ui.thinklist.ToggleItem.ToggleButtonClickListener debugToggleListener = new com.welvelix.common.ui.thinklist.ToggleItem.ToggleButtonClickListener() {
        @Override
        public final boolean onToggleButtonClicked(int i2, boolean blnTurnOn) {
            return true;
        }

        @Override
        public final void onToggleButtonSwitched(int i2, boolean blnTurnOn) {
            // Only id 1, the id given to the toggle in onCreate, is handled; switches from any
            // other id write nothing.
            if (i2 == 1) {
                // This file name and the key below must match the read in onCreate.
                SharedPreferences sharedPreferences = getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                if (editor != null) {
                    editor.putBoolean("show_debug_info", blnTurnOn);
                    // apply writes asynchronously, so the value is updated in memory at once and
                    // saved to disk later.
                    editor.apply();
                }
                return;
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_similar_photo_developer);

        TitleBar titleBar = (TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_similar_photos);
        configure.setBackClickListener(new DeveloperBackClickListener(this));
        configure.apply();

        ArrayList thinkItems = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
        // A missing preference, or a null preferences object, reads as false, so the toggle starts
        // off.
        boolean enabled = sharedPreferences == null ? false : sharedPreferences.getBoolean("show_debug_info", false);
        // The id 1 passed here must match the id checked in onToggleButtonSwitched for changes to
        // be saved.
        com.welvelix.common.ui.thinklist.ToggleItem item = new com.welvelix.common.ui.thinklist.ToggleItem("Show Debug Info", this, enabled, 1);
        item.setToggleButtonClickListener(debugToggleListener);
        thinkItems.add(item);

        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(thinkItems));

    }
}

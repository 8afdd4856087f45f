/*
 * Builds the More screen as four lists of feature entries and marks two of them with a red badge.
 * onViewCreated fills the optimization, security, network and clean lists with MoreItem entries
 * that share one click handler. onStart, which runs after the lists exist, looks up the photo and
 * video compressor entries by id. It shows their badges when more than three days have passed
 * since the last-entry timestamps stored in SharedPreferences. A MoreScrollListener shows the
 * title bar divider once the content scrolls.
 */
package app.main.tabs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.toolkit.ClickHandler;

import com.welvelix.common.ui.thinklist.ThinkList;

import java.util.ArrayList;

import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

import more.MoreItem;

import mvp.BasePresenterFragment;

import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;

/**
 * 更多界面
 */
public class MoreFragment extends BasePresenterFragment<Object> {


    /**
     * Constant 0, read by MoreScrollListener.
     */
    public static final int NONE;
    static {
        NONE=0;
    }



    /**
     * One handler created with the fragment and shared by every entry in all four lists.
     */
    public final ClickHandler itemClickListener=new ClickHandler(this,5);

    @Override
    public void registerWithActivity() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateTitleBarImage(this);
        }
    }

    /**
     * Only inflates the layout and wires the divider to scrolling; the item lists are filled in
     * onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_more,container,false);
        View divider = view.findViewById(R.id.v_title_bar_divider);
        ScrollView nestedScrollView = view.findViewById(R.id.v_scroll);
        nestedScrollView.setOnScrollChangeListener(new MoreScrollListener(this, divider));
        return view;
    }


    /**
     * Runs on every start, so the badges are recomputed from the stored timestamps each time the
     * screen comes back.
     */
    @Override
    public void onStart() {
        super.onStart();

        Context context = getContext();

        ThinkList thinkList = (ThinkList) findView(R.id.tl_clean);
        long now = System.currentTimeMillis();
        // Id 15 is the photo compressor entry added to tl_clean in onViewCreated. A null result
        // skips the block.
        ThinkItem thinkItem = thinkList.getAdapter().getItemById(15);
        if (thinkItem != null) {
            SharedPreferences preferences = context.getSharedPreferences("photo_compressor", Context.MODE_PRIVATE);
            // A missing key reads as 0, so an entry never opened gets its badge.
            long lastEnterJalriVia = preferences == null ? 0 : preferences.getLong("last_enter_photo_compress_time", 0);
            View redDot = thinkItem.badgeView;


            // 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which is three days. The comparison is
            // strict: exactly three days since the last entry still hides the dot, and one
            // millisecond more shows it.
            long RED_DOT_HOLD_TIME=3L*24*60*60*1000;
            if (now - lastEnterJalriVia > RED_DOT_HOLD_TIME) {
                // The badge view may be absent, in which case nothing changes.
                if (redDot != null) {
                    redDot.setVisibility(View.VISIBLE);
                }
            } else {
                if (redDot != null) {
                    redDot.setVisibility(View.GONE);
                }
            }
        }


        // Same rule for id 16, the video compressor entry, with its own preferences file and key.
        // Both checks use the single timestamp taken above.
        thinkItem = thinkList.getAdapter().getItemById(16);
        if (thinkItem != null) {
            SharedPreferences preferences = context.getSharedPreferences("video_compress", Context.MODE_PRIVATE);
            long lastEnterVideoCompress = preferences == null ? 0 : preferences.getLong("last_enter_video_compress_time", 0);
            View redDot = thinkItem.badgeView;


            long RED_DOT_HOLD_TIME =3L*24*60*60*1000;
            if (now - lastEnterVideoCompress > RED_DOT_HOLD_TIME) {
                if (redDot != null) {
                    redDot.setVisibility(View.VISIBLE);
                }
            } else {
                if (redDot != null) {
                    redDot.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each block is guarded by its own context check and fills one ThinkList. Every entry gets the
     * text_main icon tint, a visible arrow and the shared click handler, and ids identify entries
     * for later lookups.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //加速 任务管理
        Context context = getContext();
        if (context != null) {

            ArrayList<ThinkItem> thinkItemList = new ArrayList<>();

            // Optimization list: ids 1 to 5, in this display order.
            ThinkItem thinkItem = new MoreItem(context, 1, getString(R.string.title_game_boost));
            thinkItem.setIcon(R.drawable.ic_vector_game_assistant);
            thinkItemList.add(thinkItem);

            thinkItem = new MoreItem(context, 2, getString(R.string.title_app_manager));
            thinkItem.setIcon(R.drawable.ic_vector_app_manager);
            thinkItemList.add(thinkItem);



            thinkItem = new MoreItem(context, 3, getString(R.string.title_notification_clean));
            thinkItem.setIcon(R.drawable.ic_vector_notification_clean);
            thinkItemList.add(thinkItem);

            thinkItem = new MoreItem(context, 4, getString(R.string.title_app_diary));
            thinkItem.setIcon(R.drawable.ic_vector_app_diary);
            thinkItemList.add(thinkItem);

            thinkItem = new MoreItem(context, 5, getString(R.string.title_device_info));
            thinkItem.setIcon(R.drawable.ic_vector_device_status);
            thinkItemList.add(thinkItem);



            int mainColor = ContextCompat.getColor(context, R.color.text_main);

            // The casts rely on every entry being a MoreItem; adding another ThinkItem type to
            // these lists would throw ClassCastException.
            for (ThinkItem item : thinkItemList) {
                item.setIconColorFilter(mainColor);
                ((MoreItem) item).setArrowVisibility(true);
                ((MoreItem) item).setThinkItemClickListener(itemClickListener);
            }

            ThinkItemAdapter thinkItemAdapter = new ThinkItemAdapter(thinkItemList);
            thinkItemAdapter.showDividers = false;
            ThinkList thinkList = (ThinkList) findView(R.id.tl_optimization);
            thinkList.setAdapter(thinkItemAdapter);
        }



        //隐私 app 浏览器 监听器
        context = getContext();
        if (context != null) {

            ArrayList<ThinkItem> thinkItemList = new ArrayList<>();

            ThinkItem thinkItem = new MoreItem(context, 7, getString(R.string.title_app_lock));
            thinkItem.setIcon(R.drawable.ic_vector_applock);
            thinkItemList.add(thinkItem);

            thinkItem = new MoreItem(context, 8, getString(R.string.title_secure_browser));
            thinkItem.setIcon(R.drawable.ic_vector_secure_browser_toolkit);
            thinkItemList.add(thinkItem);


            thinkItem = new MoreItem(context, 9, getString(R.string.title_permission_manager));
            thinkItem.setIcon(R.drawable.ic_vector_permission_manager);
            thinkItemList.add(thinkItem);


            int mainColor = ContextCompat.getColor(context, R.color.text_main);

            for (ThinkItem item : thinkItemList) {
                item.setIconColorFilter(mainColor);
                ((MoreItem) item).setArrowVisibility(true);
                ((MoreItem) item).setThinkItemClickListener(itemClickListener);
            }

            ThinkItemAdapter thinkItemAdapter = new ThinkItemAdapter(thinkItemList);
            thinkItemAdapter.showDividers = false;
            ThinkList thinkList = (ThinkList) findView(R.id.tl_security);
            thinkList.setAdapter(thinkItemAdapter);
        }




        // Network list: ids 10 and 11.
        context = getContext();
        if (context != null) {

            ArrayList<ThinkItem> thinkItemList = new ArrayList<>();

            ThinkItem thinkItem = new MoreItem(context, 10, getString(R.string.title_wifi_security));
            thinkItem.setIcon(R.drawable.ic_vector_wifi_security);
            thinkItemList.add(thinkItem);

            thinkItem = new MoreItem(context, 11, getString(R.string.title_speed_test));
            thinkItem.setIcon(R.drawable.ic_vector_speed_test);
            thinkItemList.add(thinkItem);


            int mainColor = ContextCompat.getColor(context, R.color.text_main);

            for (ThinkItem item : thinkItemList) {
                item.setIconColorFilter(mainColor);
                ((MoreItem) item).setArrowVisibility(true);
                ((MoreItem) item).setThinkItemClickListener(itemClickListener);
            }

            ThinkItemAdapter thinkItemAdapter = new ThinkItemAdapter(thinkItemList);
            thinkItemAdapter.showDividers = false;
            ThinkList thinkList = (ThinkList) findView(R.id.tl_network);
            thinkList.setAdapter(thinkItemAdapter);
        }




        context = getContext();
        if (context != null) {

            ArrayList<ThinkItem> thinkItemList = new ArrayList<>();


            // Clean list: photo (15) and video (16) come first, then 12 to 14. List order, not id
            // order, is what the adapter receives.
            ThinkItem thinkItem = new MoreItem(context, 15, getString(R.string.title_photo_compress));
            thinkItem.setIcon(R.drawable.ic_vector_photo_compressor);
            thinkItemList.add(thinkItem);


            thinkItem = new MoreItem(context, 16, getString(R.string.title_video_compress));
            thinkItem.setIcon(R.drawable.ic_vector_video_compress);
            thinkItemList.add(thinkItem);

            thinkItem = new MoreItem(context, 12, getString(R.string.title_whatsapp_cleaner));
            thinkItem.setIcon(R.drawable.ic_vector_whatsapp_cleaner);
            thinkItemList.add(thinkItem);

            thinkItem = new MoreItem(context, 13, getString(R.string.title_duplicate_files_cleaner));
            thinkItem.setIcon(R.drawable.ic_vector_duplicate_files);
            thinkItemList.add(thinkItem);

            thinkItem = new MoreItem(context, 14, getString(R.string.title_empty_folder_cleaner));
            thinkItem.setIcon(R.drawable.ic_vector_empty_folders);
            thinkItemList.add(thinkItem);





            int mainColor = ContextCompat.getColor(context, R.color.text_main);

            for (ThinkItem item : thinkItemList) {
                item.setIconColorFilter(mainColor);
                ((MoreItem) item).setArrowVisibility(true);
                ((MoreItem) item).setThinkItemClickListener(itemClickListener);
            }

            ThinkItemAdapter thinkItemAdapter = new ThinkItemAdapter(thinkItemList);
            thinkItemAdapter.showDividers = false;
            // This is the list onStart searches for ids 15 and 16.
            ThinkList thinkList = (ThinkList) findView(R.id.tl_clean);
            thinkList.setAdapter(thinkItemAdapter);
        }
    }
}

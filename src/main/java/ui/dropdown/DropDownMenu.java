/*
 * Shows a full-width popup below an anchor view that lists Pair<T, String> entries, with the
 * string as each row's label. The inner adapter reads items and selectedIndex directly. The row at
 * selectedIndex appears selected and shows its check view; other rows hide it. showAsDropDown
 * makes the popup reach from the anchor's bottom edge to the screen bottom, less the navigation
 * bar when that is counted. It then slides the inner content panel into place before showing.
 */
package ui.dropdown;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger2;

import click.ItemClickListener;

import java.util.ArrayList;

import phone.master.clean.battery.antivirus.ora.R;

import app.callback2.PositionClickListener;

import utils.SystemProperties;

import rom.HuaweiChecker;
import romutil.VivoChecker;

public final class DropDownMenu<T> extends PopupWindow {

    public static final int DEFAULT_INDEX = 0;

    public final View titleBar;
    /**
     * The inner ll_content panel that receives the slide-in animation, not the root view passed to
     * setContentView.
     */
    public final View contentView;
    public final RecyclerView itemList;
    public final TextView titleView;

    /**
     * Raw list expected to hold Pair<T, String> entries: the adapter casts each element and uses
     * second as the label. Changes made here do not notify the adapter.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Position highlighted when rows are bound; rows already on screen reflect a change only after
     * they are rebound.
     */
    public int selectedIndex = DEFAULT_INDEX;

    public Consumer<Pair<T, String>> onItemSelected;

    public DropDownMenu(@NonNull Context context) {
        super(context);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

        setAnimationStyle(R.style.DialogFade);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_menu_select_drop, null);
        setContentView(contentView);
        contentView.setOnClickListener(new PositionClickListener(this, 9));
        this.titleView = (TextView) contentView.findViewById(com.applovin.mediation.adapters.google.R.id.tv_title);
        this.titleBar = contentView.findViewById(R.id.ll_title);
        this.contentView = contentView.findViewById(com.ironsource.sdk.mediation.R.id.ll_content);
        this.itemList = (RecyclerView) contentView.findViewById(R.id.rv_data_items);
        this.itemList.setLayoutManager(new LinearLayoutManager(context));
        this.itemList.setAdapter(new RecyclerView.Adapter() {
            @Override
            public final int getItemCount() {
                return DropDownMenu.this.items.size();
            }

            @Override
            public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int index) {
                ItemViewHolder viewHolder2 = (ItemViewHolder) viewHolder;
                Pair _menuItem = (Pair) DropDownMenu.this.items.get(index);
                String _itemTitle = (String) _menuItem.second;
                boolean _isSelected = DropDownMenu.this.selectedIndex == index;
                viewHolder2.nameView.setSelected(_isSelected);
                viewHolder2.nameView.setText(_itemTitle);
                viewHolder2.selectView.setVisibility(_isSelected ? View.VISIBLE : View.GONE);
                // A new listener is attached on each bind, so a recycled row always reports the
                // pair it currently shows.
                viewHolder2.itemView.setOnClickListener(new ItemClickListener(DropDownMenu.this, viewHolder2, _menuItem, 2));
            }

            @Override
            @NonNull
            public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ItemViewHolder(parent);
            }
        });
    }

    @Override
    public final void showAsDropDown(View anchor, int offsetX, int offsetY, int gravity) {
        int navBarHeight = 0;
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        Context context = anchor.getContext();
        // If no WindowManager is returned, screenHeight falls back to -1 and the height below is
        // computed from that value.
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        int screenHeight;
        if (windowManager == null) {
            screenHeight = -1;
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            screenHeight = point.y;
        }

        Logger2 logger = SystemProperties.logger;
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the framework lacks the resource, which skips the
        // navigation bar lookup. The bar height is also ignored whenever either ROM checker
        // matches.
        int showNav = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (showNav > 0 && resources.getBoolean(showNav) && !HuaweiChecker.matches() && !VivoChecker.matches()) {
            Resources resources2 = context.getResources();
            int uiOrientation = SystemProperties.getOrientation(context);
            // Small screens in landscape get no navigation bar height subtracted
            if (resources2.getConfiguration().smallestScreenWidthDp >= 600 || 2 != uiOrientation) {
                String navBarResName;
                // Orientation value 1 reads the portrait dimension. Any other value that gets
                // here, including landscape on screens at least 600 dp wide, reads the landscape
                // one.
                if (uiOrientation == 1) {
                    navBarResName = "navigation_bar_height";
                } else {
                    navBarResName = "navigation_bar_height_landscape";
                }
                int navBarId = resources2.getIdentifier(navBarResName, "dimen", "android");
                if (navBarId > 0) {
                    navBarHeight = resources2.getDimensionPixelSize(navBarId);
                }
            }
        }
        // Fills the space between the anchor's bottom and the usable screen bottom. For a 2400 px
        // screen, a 144 px bar and an anchor with its top at 200 px and 120 px tall, the height is
        // 2400 - 144 - 200 - 120 = 1936 px. getMeasuredHeight is 0 if the anchor has not been
        // measured.
        setHeight(screenHeight - navBarHeight - anchorLocation[1] - anchor.getMeasuredHeight());
        // Matches the parent width.
        setWidth(-1);
        // Y runs from -1.0 of the panel's own height to 0, so the panel slides down into its place
        // over 360 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0.0f, 0, 0.0f, 1, -1.0f, 1, 0.0f);
        translateAnimation.setDuration(360);
        this.contentView.startAnimation(translateAnimation);
        // Size and animation are set first, so the popup is shown with them already applied.
        super.showAsDropDown(anchor, offsetX, offsetY, gravity);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final View selectView;

        public ItemViewHolder(@NonNull ViewGroup parent) {
            super(android.support.v4.media.b.e(parent, R.layout.list_item_drop_menu, parent, false));
            View itemView = this.itemView;
            this.nameView = (TextView) itemView.findViewById(R.id.tv_menu_item_name);
            this.selectView = itemView.findViewById(R.id.iv_select);
        }
    }

}

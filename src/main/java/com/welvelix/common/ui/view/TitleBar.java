package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * The title bar at the top of the screens: a back button (or a left button), the title text (or a
 * custom title view) and the right-side buttons, the ones past the display count going into an
 * overflow menu. In Search mode it shows a search box instead, reporting the text as it changes.
 * Screens fill it through getConfigure() and the public fields, then apply the configure.
 */
public class TitleBar extends FrameLayout {

    /**
     * The two title modes. j_2 is the type some screens and listeners name the mode by.
     */
    public enum TitleMode implements j_2 {
        View, Search
    }

    /**
     * The title mode under its other name; its constants are the TitleMode values.
     */
    public interface j_2 {
        TitleMode View = TitleMode.View;
        TitleMode Search = TitleMode.Search;
    }

    /**
     * A button's icon: a drawable resource, or none (0).
     */
    public static class Icon {
        public final int drawableRes;

        public Icon() {
            this(0);
        }

        public Icon(int drawableRes) {
            this.drawableRes = drawableRes;
        }
    }

    public static class b extends Icon {
        public b() {
            super();
        }

        public b(int drawableRes) {
            super(drawableRes);
        }
    }

    public static class IconResource extends Icon {
        public IconResource(int drawableRes) {
            super(drawableRes);
        }
    }

    public static class IconRes extends Icon {
        public IconRes(int drawableRes) {
            super(drawableRes);
        }
    }

    public static class IconSpec extends Icon {
        public IconSpec(int drawableRes) {
            super(drawableRes);
        }
    }

    public static class IconData extends Icon {
        public IconData(int drawableRes) {
            super(drawableRes);
        }
    }

    /**
     * A button with no icon, shown by its text.
     */
    public static class ActionButton extends Icon {
        public ActionButton() {
            super();
        }
    }

    /**
     * A button's text: a string resource or a string.
     */
    public static class Text {
        public final int stringRes;
        public final String text;

        public Text(int stringRes) {
            this.stringRes = stringRes;
            this.text = null;
        }

        public Text(String text) {
            this.stringRes = 0;
            this.text = text;
        }

        public final String getText(Context context) {
            if (text != null) {
                return text;
            }
            return stringRes == 0 ? "" : context.getString(stringRes);
        }
    }

    public static class e_2 extends Text {
        public e_2(int stringRes) {
            super(stringRes);
        }

        public e_2(String text) {
            super(text);
        }
    }

    public static class TextResource extends Text {
        public TextResource(int stringRes) {
            super(stringRes);
        }

        public TextResource(String text) {
            super(text);
        }
    }

    public static class TextRes extends Text {
        public TextRes(int stringRes) {
            super(stringRes);
        }
    }

    public static class TextSpec extends Text {
        public TextSpec(int stringRes) {
            super(stringRes);
        }
    }

    public static class TextData extends Text {
        public TextData(int stringRes) {
            super(stringRes);
        }
    }

    public static class Label extends Text {
        public Label(int stringRes) {
            super(stringRes);
        }
    }

    /**
     * Called when a title button with this listener is tapped.
     */
    public interface OnButtonClickListener {
        void onButtonClick();
    }

    public interface ButtonClickListener {
        void onTitleButtonClicked();
    }

    public interface ActionListener {
        void onAction();
    }

    public interface h_2 {
        void f();
    }

    public interface SearchClickListener {
        void onSearchClick();
    }

    /**
     * Gets the search text as it changes, and the clearing and closing of the search box.
     */
    public interface SearchListener {
        void onSearchTextChanged(String text);

        default void onSearchCleared() {
        }

        default void onSearchClosed() {
        }
    }

    public interface TitleModeListener {
        void onTitleModeChanged(TitleMode mode);
    }

    public interface TitleModeChangeListener {
        void onTitleModeChanged(TitleMode mode);
    }

    public interface d_2 {
        void a(j_2 mode);
    }

    /**
     * A right-side button: icon, text and click listener. The listener is a View.OnClickListener
     * or one of the title bar listener types above. A button that is not visible is left out; one
     * that is not enabled is shown dimmed and not clickable.
     */
    public static class Item {
        public final Icon icon;
        public final Text text;
        public final Object listener;
        public boolean visible = true;
        public boolean enabled = true;
        /** Shown greyed out and not clickable (e.g. back/forward of a web page with no history). */
        public boolean disabled = false;
        public boolean clickable = true;
        public boolean highlighted = false;

        public Item(Icon icon, Text text, Object listener) {
            this.icon = icon;
            this.text = text;
            this.listener = listener;
        }

        boolean isShown() {
            return visible;
        }
    }

    public static class i_2 extends Item {
        /**
         * Whether the button is shown.
         */
        public boolean e = true;

        public i_2(Icon icon, Text text, Object listener) {
            super(icon, text, listener);
        }

        @Override
        boolean isShown() {
            return visible && e;
        }
    }

    public static class ButtonItem extends Item {
        public ButtonItem(Icon icon, Text text, Object listener) {
            super(icon, text, listener);
        }
    }

    public static class MenuItem extends Item {
        public MenuItem(Icon icon, Text text, Object listener) {
            super(icon, text, listener);
        }
    }

    public static class TitleItem extends Item {
        public TitleItem(Icon icon, Text text, Object listener) {
            super(icon, text, listener);
        }
    }

    /**
     * The left button, shown before the title in place of the back button.
     */
    public static class c_2 {
        public final Icon icon;
        public final View.OnClickListener listener;

        public c_2(Icon icon, View.OnClickListener listener) {
            this.icon = icon;
            this.listener = listener;
        }
    }

    /**
     * Sets up the title bar; apply() (a()) shows the result.
     */
    public static class TitleBarConfigure {
        public final TitleBar titleBar;
        public final TitleBar this$0;

        TitleBarConfigure(TitleBar titleBar) {
            this.titleBar = titleBar;
            this.this$0 = titleBar;
        }

        public final void setTitle(int stringRes) {
            titleBar.title = titleBar.getContext().getString(stringRes);
        }

        public final void setTitle(String title) {
            titleBar.title = title;
        }

        public final void setTitleRes(int stringRes) {
            setTitle(stringRes);
        }

        public final void setTitleText(String title) {
            setTitle(title);
        }

        public final void e(int stringRes) {
            setTitle(stringRes);
        }

        public final void f(String title) {
            setTitle(title);
        }

        public final void setBackListener(View.OnClickListener listener) {
            titleBar.backListener = listener;
        }

        public final void setBackClickListener(View.OnClickListener listener) {
            setBackListener(listener);
        }

        public final void setOnBackClickListener(View.OnClickListener listener) {
            setBackListener(listener);
        }

        public final void setOnBackListener(View.OnClickListener listener) {
            setBackListener(listener);
        }

        public final void setBackButtonListener(View.OnClickListener listener) {
            setBackListener(listener);
        }

        public final void setBackButtonClickListener(View.OnClickListener listener) {
            setBackListener(listener);
        }

        public final void g(View.OnClickListener listener) {
            setBackListener(listener);
        }

        /**
         * Shows the back button also when no back listener is set.
         */
        public final void setBackEnabled(boolean enabled) {
            titleBar.backEnabled = enabled;
        }

        public final void c(boolean enabled) {
            setBackEnabled(enabled);
        }

        /**
         * The background color, from a color resource.
         */
        public final void b(int colorRes) {
            titleBar.j = ContextCompat.getColor(titleBar.getContext(), colorRes);
        }

        /**
         * How many right-side buttons are shown in the bar; the others go into the overflow menu.
         */
        public final void setDisplayMode(int buttonCount) {
            titleBar.displayCount = buttonCount;
        }

        public final void d(int buttonCount) {
            setDisplayMode(buttonCount);
        }

        public final void apply() {
            titleBar.refresh();
        }

        public final void a() {
            apply();
        }
    }

    public static class Configure extends TitleBarConfigure {
        Configure(TitleBar titleBar) {
            super(titleBar);
        }
    }

    public static class a_2 extends Configure {
        a_2(TitleBar titleBar) {
            super(titleBar);
        }
    }

    private static final int NO_COLOR = 1;

    private final a_2 configure;

    public String title;
    public View.OnClickListener backListener;
    public boolean backEnabled = false;
    public int displayCount = 2;

    /**
     * Custom title view, shown in place of the title text.
     */
    public View A;

    /**
     * Left button, shown in place of the back button.
     */
    public c_2 g;

    /**
     * The right-side buttons. Screens fill one of these lists; the first one set is shown.
     */
    public List<? extends Item> h;
    public List<? extends Item> buttons;
    public List<? extends Item> buttonItems;
    public List<? extends Item> menuItems;
    public List<? extends Item> rightButtonItems;
    public List<? extends Item> rightButtons;
    public List<? extends Item> titleItems;

    /**
     * Background color (j, backgroundColor and titleBackgroundColor), title text color (l,
     * titleTextColor) and icon color (k, iconColor). NO_COLOR leaves the default.
     */
    public int j = NO_COLOR;
    public int backgroundColor = NO_COLOR;
    public int titleBackgroundColor = NO_COLOR;
    public int l = NO_COLOR;
    public int titleTextColor = NO_COLOR;
    public int k = NO_COLOR;
    public int iconColor = NO_COLOR;

    /**
     * Elevation in pixels (z, buttonsOffset); negative leaves the default.
     */
    public float z = -1F;
    public float buttonsOffset = -1F;

    /**
     * Index of the right-side button shown highlighted, -1 for none.
     */
    public int selectedButtonIndex = -1;

    /**
     * Search mode listeners: the text listener (x, searchListener, searchTextListener), the back
     * button of the search box (w, searchBackListener, searchActionListener; without one it goes
     * back to View mode) and the title mode listeners (y, titleModeListener,
     * titleModeChangeListener).
     */
    public SearchListener x;
    public SearchListener searchListener;
    public SearchListener searchTextListener;
    public View.OnClickListener w;
    public View.OnClickListener searchBackListener;
    public View.OnClickListener searchActionListener;
    public d_2 y;
    public TitleModeListener titleModeListener;
    public TitleModeChangeListener titleModeChangeListener;

    private TitleMode titleMode = TitleMode.View;

    private final LinearLayout viewModeLayout;
    private final ImageView backButton;
    private final FrameLayout titleContainer;
    private final TextView titleTextView;
    private final LinearLayout buttonsLayout;
    private final LinearLayout searchModeLayout;
    private final ImageView searchBackButton;
    private final EditText searchEditText;
    private final ImageView searchClearButton;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        configure = new a_2(this);
        int barHeight = dp(56);
        setMinimumHeight(barHeight);

        viewModeLayout = new LinearLayout(context);
        viewModeLayout.setOrientation(LinearLayout.HORIZONTAL);
        viewModeLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(viewModeLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        backButton = newIconButton(context);
        viewModeLayout.addView(backButton, new LinearLayout.LayoutParams(barHeight, barHeight));

        titleContainer = new FrameLayout(context);
        titleTextView = new TextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        titleContainer.addView(titleTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F);
        titleParams.setMarginStart(dp(8));
        viewModeLayout.addView(titleContainer, titleParams);

        buttonsLayout = new LinearLayout(context);
        buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonsLayout.setGravity(Gravity.CENTER_VERTICAL);
        viewModeLayout.addView(buttonsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        searchModeLayout = new LinearLayout(context);
        searchModeLayout.setOrientation(LinearLayout.HORIZONTAL);
        searchModeLayout.setGravity(Gravity.CENTER_VERTICAL);
        searchModeLayout.setVisibility(GONE);
        addView(searchModeLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        searchBackButton = newIconButton(context);
        searchBackButton.setImageResource(R.drawable.abc_ic_ab_back_material);
        searchBackButton.setOnClickListener(this::onSearchBackClick);
        searchModeLayout.addView(searchBackButton, new LinearLayout.LayoutParams(barHeight, barHeight));

        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        searchEditText.setBackground(null);
        searchEditText.setHint(R.string.search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (titleMode != TitleMode.Search) {
                    return;
                }
                String text = s.toString();
                searchClearButton.setVisibility(text.isEmpty() ? INVISIBLE : VISIBLE);
                for (SearchListener listener : searchListeners()) {
                    listener.onSearchTextChanged(text);
                }
            }
        });
        searchModeLayout.addView(searchEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F));

        searchClearButton = newIconButton(context);
        searchClearButton.setImageResource(R.drawable.abc_ic_clear_material);
        searchClearButton.setVisibility(INVISIBLE);
        searchClearButton.setOnClickListener(v -> {
            searchEditText.setText(null);
            for (SearchListener listener : searchListeners()) {
                listener.onSearchCleared();
            }
        });
        searchModeLayout.addView(searchClearButton, new LinearLayout.LayoutParams(barHeight, barHeight));

        refresh();
    }

    public final a_2 getConfigure() {
        return configure;
    }

    public final TitleMode getTitleMode() {
        return titleMode;
    }

    /**
     * Switches between View and Search mode and tells the title mode listeners. Leaving Search
     * mode also tells the search listeners that the search is closed.
     */
    public final void setTitleMode(j_2 mode) {
        TitleMode newMode = (TitleMode) mode;
        if (newMode == titleMode) {
            return;
        }
        titleMode = newMode;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (newMode == TitleMode.Search) {
            viewModeLayout.setVisibility(GONE);
            searchModeLayout.setVisibility(VISIBLE);
            searchEditText.requestFocus();
            if (imm != null) {
                imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            searchModeLayout.setVisibility(GONE);
            viewModeLayout.setVisibility(VISIBLE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            }
            for (SearchListener listener : searchListeners()) {
                listener.onSearchClosed();
            }
        }
        if (y != null) {
            y.a(newMode);
        }
        if (titleModeListener != null) {
            titleModeListener.onTitleModeChanged(newMode);
        }
        if (titleModeChangeListener != null) {
            titleModeChangeListener.onTitleModeChanged(newMode);
        }
    }

    public final void g(j_2 mode) {
        setTitleMode(mode);
    }

    public final void setSearchText(String text) {
        searchEditText.setText(text);
        if (text != null) {
            searchEditText.setSelection(text.length());
        }
    }

    /**
     * Shows the current configuration again, after buttons or colors changed.
     */
    public final void refresh() {
        Context context = getContext();
        int background = firstColor(j, backgroundColor, titleBackgroundColor,
                ContextCompat.getColor(context, R.color.colorPrimary));
        int titleColor = firstColor(l, titleTextColor, NO_COLOR, 0xFFFFFFFF);
        int buttonColor = firstColor(k, iconColor, NO_COLOR, 0xFFFFFFFF);
        setBackgroundColor(background);
        float elevation = z >= 0 ? z : buttonsOffset;
        if (elevation >= 0) {
            setElevation(elevation);
        }

        if (g != null) {
            backButton.setVisibility(VISIBLE);
            setIcon(backButton, g.icon, buttonColor);
            backButton.setOnClickListener(g.listener);
        } else if (backListener != null || backEnabled) {
            backButton.setVisibility(VISIBLE);
            backButton.setImageResource(R.drawable.abc_ic_ab_back_material);
            backButton.setImageTintList(ColorStateList.valueOf(buttonColor));
            backButton.setOnClickListener(backListener);
        } else {
            backButton.setVisibility(GONE);
        }

        titleTextView.setText(title);
        titleTextView.setTextColor(titleColor);
        for (int i = titleContainer.getChildCount() - 1; i >= 0; i--) {
            View child = titleContainer.getChildAt(i);
            if (child != titleTextView && child != A) {
                titleContainer.removeViewAt(i);
            }
        }
        if (A != null) {
            if (A.getParent() != titleContainer) {
                if (A.getParent() instanceof ViewGroup) {
                    ((ViewGroup) A.getParent()).removeView(A);
                }
                titleContainer.addView(A, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            titleTextView.setVisibility(GONE);
        } else {
            titleTextView.setVisibility(VISIBLE);
        }

        searchBackButton.setImageTintList(ColorStateList.valueOf(buttonColor));
        searchClearButton.setImageTintList(ColorStateList.valueOf(buttonColor));
        searchEditText.setTextColor(titleColor);

        buttonsLayout.removeAllViews();
        List<Item> shown = new ArrayList<>();
        List<? extends Item> items = rightItems();
        if (items != null) {
            for (Item item : items) {
                if (item != null && item.isShown()) {
                    shown.add(item);
                }
            }
        }
        int inline = Math.min(shown.size(), Math.max(displayCount, 0));
        for (int i = 0; i < inline; i++) {
            buttonsLayout.addView(newButtonView(shown.get(i), i, buttonColor));
        }
        if (inline < shown.size()) {
            List<Item> overflow = shown.subList(inline, shown.size());
            ImageView moreButton = newIconButton(context);
            moreButton.setImageResource(R.drawable.abc_ic_menu_overflow_material);
            moreButton.setImageTintList(ColorStateList.valueOf(buttonColor));
            moreButton.setOnClickListener(v -> showOverflowMenu(v, overflow));
            buttonsLayout.addView(moreButton, new LinearLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public final void update() {
        refresh();
    }

    public final void c() {
        refresh();
    }

    public final void d() {
        refresh();
    }

    private List<? extends Item> rightItems() {
        if (h != null) return h;
        if (buttons != null) return buttons;
        if (buttonItems != null) return buttonItems;
        if (menuItems != null) return menuItems;
        if (rightButtonItems != null) return rightButtonItems;
        if (rightButtons != null) return rightButtons;
        return titleItems;
    }

    private List<SearchListener> searchListeners() {
        List<SearchListener> listeners = new ArrayList<>(3);
        if (x != null) listeners.add(x);
        if (searchListener != null) listeners.add(searchListener);
        if (searchTextListener != null) listeners.add(searchTextListener);
        return listeners;
    }

    private void onSearchBackClick(View view) {
        View.OnClickListener listener = w != null ? w : searchBackListener != null ? searchBackListener : searchActionListener;
        if (listener != null) {
            listener.onClick(view);
        } else {
            setTitleMode(TitleMode.View);
        }
    }

    private View newButtonView(Item item, int index, int buttonColor) {
        View view;
        Context context = getContext();
        String text = item.text == null ? "" : item.text.getText(context);
        if (item.icon != null && item.icon.drawableRes != 0) {
            ImageView imageView = newIconButton(context);
            setIcon(imageView, item.icon, buttonColor);
            imageView.setContentDescription(text);
            view = imageView;
            view.setLayoutParams(new LinearLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(buttonColor);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(dp(12), 0, dp(12), 0);
            view = textView;
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        boolean highlighted = item.highlighted || index == selectedButtonIndex;
        view.setSelected(highlighted);
        boolean enabled = item.enabled && !item.disabled;
        view.setAlpha(enabled ? 1F : 0.4F);
        view.setEnabled(enabled);
        if (enabled && item.clickable) {
            view.setOnClickListener(v -> performItemClick(item, v));
        } else {
            view.setClickable(false);
        }
        return view;
    }

    private void showOverflowMenu(View anchor, List<Item> items) {
        PopupMenu popupMenu = new PopupMenu(getContext(), anchor);
        Menu menu = popupMenu.getMenu();
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            menu.add(Menu.NONE, i, i, item.text == null ? "" : item.text.getText(getContext()))
                    .setEnabled(item.enabled && !item.disabled && item.clickable);
        }
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            performItemClick(items.get(menuItem.getItemId()), anchor);
            return true;
        });
        popupMenu.show();
    }

    /**
     * Calls the item's listener through whichever listener type it is.
     */
    static void performItemClick(Item item, View view) {
        Object listener = item.listener;
        if (listener instanceof View.OnClickListener) {
            ((View.OnClickListener) listener).onClick(view);
        } else if (listener instanceof OnButtonClickListener) {
            ((OnButtonClickListener) listener).onButtonClick();
        } else if (listener instanceof ButtonClickListener) {
            ((ButtonClickListener) listener).onTitleButtonClicked();
        } else if (listener instanceof ActionListener) {
            ((ActionListener) listener).onAction();
        } else if (listener instanceof h_2) {
            ((h_2) listener).f();
        } else if (listener instanceof SearchClickListener) {
            ((SearchClickListener) listener).onSearchClick();
        }
    }

    private void setIcon(ImageView imageView, Icon icon, int color) {
        Drawable drawable = icon == null || icon.drawableRes == 0 ? null : ContextCompat.getDrawable(getContext(), icon.drawableRes);
        imageView.setImageDrawable(drawable);
        imageView.setImageTintList(ColorStateList.valueOf(color));
    }

    private ImageView newIconButton(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)) {
            imageView.setBackgroundResource(outValue.resourceId);
        }
        return imageView;
    }

    private static int firstColor(int first, int second, int third, int fallback) {
        if (first != NO_COLOR) return first;
        if (second != NO_COLOR) return second;
        if (third != NO_COLOR) return third;
        return fallback;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

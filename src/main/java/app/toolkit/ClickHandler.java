/*
 * Routes four kinds of UI callback (tab setup, title bar button, list item click and palette
 * color) to one object. The kind number chooses how the untyped target is cast and what happens.
 * The creator must pair each kind with a matching target: a tab list for tabs, a wifi security
 * activity for the button, the more-tab fragment or the WhatsApp developer activity for items, and
 * the screen check activity for colors. Feature clicks go through FeatureRouter and are tracked
 * only when routing succeeds.
 */
package app.toolkit;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.core.util.Supplier;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.view.TitleBar;

import analytics.AnalyticsManager;

import app.ui.clickactions.ActionTaskRunnable;

import app.core.FeatureRouter;

import java.util.HashMap;
import java.util.List;

import app.main.tabs.MoreFragment;

import ora.lib.screencheck.ui.activity.ScreenCheckActivity;
import ora.lib.screencheck.ui.view.PaletteView;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;

import thinkitem.ThinkItem;

public final class ClickHandler implements TabLayoutMediator.TabConfigurationStrategy, PaletteView.Listener, ThinkItem.OnItemClickListener, TitleBar.OnButtonClickListener {

    /**
     * Its concrete type depends on kind, and each callback casts it without checking, so a
     * mismatched pair throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The target is a list of pairs whose first value is a string resource id used as the tab
        // title. The position indexes the list directly, so list order must match tab order.
        List<Pair<Integer, Supplier<Fragment>>> tabs = this.target == null ? null : (List<Pair<Integer, Supplier<Fragment>>>) this.target;
        int titleId = tabs.get(position).first;
        // The resources come from the tab's parent TabLayout, so a detached tab cannot be labelled
        // and fails at once.
        View parent = tab.parent;
        if (parent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        tab.setText(parent.getResources().getText(titleId));
    }

    @Override
    public void onButtonClick() {
        // Any kind other than 3 falls to default, which shows the add-to-whitelist bottom sheet on
        // the whitelist activity. Kind 3 opens the whitelist screen from the main wifi security
        // activity.
        switch (this.kind) {
            default: {
                WifiSecurityWhiteListActivity.WhiteListBottomSheetDialog dialog = new WifiSecurityWhiteListActivity.WhiteListBottomSheetDialog();
                WifiSecurityWhiteListActivity activity = this.target == null ? null : (WifiSecurityWhiteListActivity) this.target;
                dialog.showSafely(activity, "AddWhiteListBottomSheetDialog");
                break;
            }
            case 3: {
                WifiSecurityMainActivity activity = this.target == null ? null : (WifiSecurityMainActivity) this.target;
                Intent intent = new Intent(activity, WifiSecurityWhiteListActivity.class);
                startActivityWithLogging(activity, intent);
                break;
            }
        }
    }

    @Override
    public void onItemClick(int position, int id) {

        // Kind 2 is the WhatsApp cleaner developer screen, and every other kind treats the target
        // as the more-tab fragment's tool grid.
        switch (this.kind) {
            default:
                MoreFragment moreFragment = this.target == null ? null : (MoreFragment) this.target;
                String featureString;
                // Maps the item id to a feature key; for example, id 13 gives
                // "duplicate_files_cleaner". An unlisted id gives null, and the click is ignored.
                switch (id) {
                    case 1:
                        featureString = "game_assistant";
                        break;
                    case 11:
                        featureString = "network_speed_test";
                        break;
                    case 12:
                        featureString = "whatsapp_cleaner";
                        break;
                    case 13:
                        featureString = "duplicate_files_cleaner";
                        break;
                    case 14:
                        featureString = "empty_folder_cleaner";
                        break;
                    case 15:
                        featureString = "photo_compress";
                        break;
                    case 16:
                        featureString = "video_compress";
                        break;
                    case 2:
                        featureString = "app_manager";
                        break;
                    case 3:
                        featureString = "notification_cleaner";
                        break;
                    case 4:
                        featureString = "app_diary";
                        break;
                    case 5:
                        featureString = "device_status";
                        break;
                    case 6:
                        featureString = "antivirus";
                        break;
                    case 7:
                        featureString = "app_lock";
                        break;
                    case 8:
                        featureString = "secure_browser";
                        break;
                    case 9:
                        featureString = "permission_manager";
                        break;
                    case 10:
                        featureString = "wifi_security";
                        break;
                    default:
                        featureString = null;
                        break;
                }

                // Only a known id is routed, with the fragment's host activity as context and no
                // extra argument. The analytics event is sent only when routing returns true.
                if (featureString != null) {
                    boolean success = FeatureRouter.routeFeature(moreFragment.getActivity(), featureString, null);
                    if (success) {
                        // featureString is assigned exactly once on every path, so it is
                        // effectively final and the anonymous map subclass can capture it.
                        AnalyticsManager.getInstance().trackEvent("CLK_ToolkitFragment_Tool", new HashMap<String, String>(){{
                            this.put("from", "Toolkit");
                            this.put("to", featureString);
                        }});
                    }
                }
                break;

            case 2:
                WhatsAppCleanerDeveloperActivity activity = this.target == null ? null : (WhatsAppCleanerDeveloperActivity) this.target;

                // Only item id 1 does anything. It runs ActionTaskRunnable with the activity and
                // argument 2 on a new thread, off the UI thread.
                switch (id) {
                    case 1:
                        Thread thread = new Thread(new ActionTaskRunnable(activity, 2));
                        thread.start();
                        break;
                }
                break;

            }
        }

    @Override
    public void onColorSelected(int color) {
        // Kind 1: a palette swatch of the screen check paints the background and closes the palette.
        ScreenCheckActivity activity = (ScreenCheckActivity) this.target;
        activity.backgroundView.setBackgroundColor(color);
        activity.hidePalette();
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void startActivityWithLogging(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is logged and then skipped, so callers need not check for it.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}

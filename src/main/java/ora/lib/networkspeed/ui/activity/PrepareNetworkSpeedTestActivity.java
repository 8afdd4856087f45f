/*
 * Prepares a network speed test by showing the connection type, Wi-Fi name, country and IP, then
 * hands off to the test screen. On a fresh start only, onCreate asks
 * PrepareNetworkSpeedTestPresenter to check location permission. The presenter answers through the
 * ToggleView callbacks implemented here. Each callback that sees a connection change fills the
 * type and Wi-Fi rows and then calls refreshView, which makes the presenter fetch the IP and
 * country and report them back through showMessage and setOption. animateOut slides the rows away
 * and, when the last one finishes, opens NetworkSpeedTestMainActivity and closes this screen.
 */
package ora.lib.networkspeed.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import mvp.RequiresPresenter;
import app.base.ui.BaseFinishActivity;
import app.callback2.ClickActionListener;
import app.callback2.DialogClickListener;
import app.clicklistener.ActionClickListener;
import app.view2.PromptView;
import app.view2.ToggleView;
import listeners.DialogButtonClickListener;
import locale.LocaleHelper;
import media.MediaScanner;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.util.Locale;
import java.util.Objects;

import ora.lib.networkspeed.ui.presenter.PrepareNetworkSpeedTestPresenter;

import phone.master.clean.battery.antivirus.ora.R;

@RequiresPresenter(PrepareNetworkSpeedTestPresenter.class)
public class PrepareNetworkSpeedTestActivity extends BaseFinishActivity<PromptView> implements ToggleView, MediaScanner {
    /**
     * Value of the local code in updateNetworkType meaning there is no available active network;
     * any other code is shown as some connected type.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set true by selectItem and false by clearAll and onReset; within this class it is only ever
     * written.
     */
    public boolean wifiConnected = false;
    public TextView networkTypeText;
    public TextView wifiNameText;
    public TextView locationText;
    public TextView ipText;

    /**
     * Whole-row containers, kept apart from their text views so animateOut can slide entire rows
     * and the Wi-Fi row can be hidden or shown.
     */
    public View networkTypeContainer;
    public View wifiContainer;
    public View locationContainer;
    public View ipContainer;

    public LottieAnimationView animationView;

    /**
     * Dialog warning that Wi-Fi is not available, with a continue button and a cancel button; it
     * is hosted by this activity type.
     */
    public static class WifiUnavailableDialog extends AlertDialogFragment.HostedDialogFragment<PrepareNetworkSpeedTestActivity> {
        public static final int DEFAULT_STATE = 0;

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_not_available_wifi);
            builder.setMessage(R.string.dialog_msg_not_available_wifi);
            builder.setPositiveButton(R.string.th_continue, new DialogClickListener(this, 8));
            builder.setNegativeButton(R.string.cancel, new DialogButtonClickListener(this, 3));

            return builder.build();
        }

        /**
         * The dialog exists only from onStart on, so the cancel button is recolored gray here. A
         * null dialog or button throws NullPointerException, which is swallowed and leaves the
         * default color.
         */
        @Override
        public void onStart() {
            super.onStart();

            Context context = getContext();
            if (context != null) {
                try {
                    AlertDialog alertDialog = (AlertDialog) getDialog();
                    Objects.requireNonNull(alertDialog).getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
                } catch (NullPointerException ignored) {
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_netowrk_speed_test);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(getString(R.string.title_speed_test));
        configure.setBackClickListener(new ActionClickListener(this, 29));
        configure.apply();
        networkTypeText = findViewById(R.id.tv_network_type);
        wifiNameText = findViewById(R.id.tv_wifi_name);
        locationText = findViewById(R.id.tv_location);
        ipText = findViewById(R.id.tv_ip);

        networkTypeContainer = findViewById(R.id.network_type_container);
        wifiContainer = findViewById(R.id.wifi_container);
        locationContainer = findViewById(R.id.location_container);
        ipContainer = findViewById(R.id.ip_container);

        animationView = findViewById(R.id.lottie_animation);

        View view = findViewById(R.id.rl_ready);
        view.setOnClickListener(new ClickActionListener(this, 17));

        // Runs only on a fresh start, so recreating the activity, for example on rotation, does
        // not repeat the permission check or restart the network check.
        if (savedInstanceState == null) {
            getPresenter().checkLocationPermission();
        }

    }

    @Override
    public void onDestroy() {
        // Stops the Lottie animation before teardown so it does not keep running against a
        // destroyed activity.
        animationView.cancelAnimation();
        super.onDestroy();
    }

    /**
     * The presenter's answer to the permission check: true means location is granted and the
     * network check starts, while false closes the screen.
     */
    @Override
    public void setChecked(boolean checked) {
        if (checked) {
            getPresenter().startNetworkCheck();
        } else {
            finish();
        }
    }

    /**
     * Called when the Wi-Fi radio is off; it clears the Wi-Fi mark and re-reads the connection
     * from the system.
     */
    @Override
    public void clearAll() {
        wifiConnected = false;
        updateNetworkType();
    }

    /**
     * Called on a Wi-Fi connection with the SSID, quotes removed and possibly empty. It shows the
     * Wi-Fi row with that name, labels the type as Wi-Fi and asks the presenter for the IP
     * details.
     */
    @Override
    public void selectItem(String wifiName) {
        wifiConnected = true;

        wifiContainer.setVisibility(View.VISIBLE);
        wifiNameText.setText(wifiName);
        networkTypeText.setText(R.string.wifi);

        getPresenter().refreshView();
    }

    /**
     * With success the string is treated as a country code and shown as a country name in the
     * app's language, e.g. "DE" under an English locale shows "Germany". Without success the
     * string is shown as given, which is the unknown text from the presenter.
     */
    @Override
    public void setOption(String ip, boolean success) {
        if (success) {
            Locale locale = new Locale(LocaleHelper.getLocale().getLanguage(), ip);
            locationText.setText(locale.getDisplayCountry());
        } else {
            locationText.setText(ip);
        }
    }

    /**
     * Shows the presenter's first result value in the IP row.
     */
    @Override
    public void showMessage(String message) {
        ipText.setText(message);
    }

    /**
     * Called when the connection is cellular or when the Wi-Fi radio has just come on; it behaves
     * the same as clearAll.
     */
    @Override
    public void onReset() {
        wifiConnected = false;
        updateNetworkType();
    }

    /**
     * Each row moves to x = -width while fading out over 300 ms. The starts are staggered at 0,
     * 100, 100 and 200 ms, so the IP row ends last at 500 ms, and only its listener moves on to
     * the test screen.
     */
    public void animateOut() {
        networkTypeContainer.animate()
                .x(-networkTypeContainer.getWidth())
                .alpha(0.0f)
                .setDuration(300)
                .start();
        wifiContainer.animate()
                .x(-wifiContainer.getWidth())
                .alpha(0.0f)
                .setDuration(300)
                .setStartDelay(100)
                .start();
        locationContainer.animate()
                .x(-locationContainer.getWidth())
                .alpha(0.0f)
                .setDuration(300)
                .setStartDelay(100)
                .start();
        ipContainer.animate()
                .x(-ipContainer.getWidth())
                .alpha(0.0f)
                .setDuration(300)
                .setStartDelay(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ipContainer.setVisibility(View.INVISIBLE);
                        Intent intent = new Intent(PrepareNetworkSpeedTestActivity.this, NetworkSpeedTestMainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }).start();


    }

    /**
     * Builds a local code: 0 for no available active network, 1 when a network exists and Wi-Fi is
     * connected or connecting, 2 to 5 for the cellular generation, and 6 when the cellular type is
     * unknown or READ_PHONE_STATE is not granted.
     */
    public void updateNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        int networkType = 0;
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                networkType = 1;
                NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State wifiState;
                // The cellular branch is taken when Wi-Fi info is missing, its state is null, or
                // the state is neither CONNECTED nor CONNECTING; for example, Wi-Fi DISCONNECTED
                // with active mobile data lands here.
                if (wifiNetworkInfo == null || (wifiState = wifiNetworkInfo.getState()) == null
                        || wifiState != NetworkInfo.State.CONNECTED && wifiState != NetworkInfo.State.CONNECTING) {
                    // wifi未连接
                    // 蜂窝
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    // getNetworkType needs READ_PHONE_STATE, so without that permission the type
                    // is reported as unknown instead of queried.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        // 已经获得了该权限
                        int networkTypeInt = telephonyManager.getNetworkType();
                        switch (networkTypeInt) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_GSM:
                                // 2G
                                networkType = 2;
                                break;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                // 3G
                                networkType = 3;
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                            case TelephonyManager.NETWORK_TYPE_IWLAN:
                            case 19:  // TelephonyManager.NETWORK_TYPE_LTE_CA
                                // 4G
                                networkType = 4;
                                break;
                            case TelephonyManager.NETWORK_TYPE_NR:
                                // 5G
                                networkType = 5;
                                break;
                            default:
                                // 未知
                                networkType = 6;
                                break;
                        }
                    } else {
                        // 未知
                        networkType = 6;
                    }
                }
            }
        }
        // Codes 1 and 6 have no case of their own and fall to the default, generic connected
        // label.
        if (networkType != DEFAULT_VALUE) {
            switch (networkType) {
                case 2: // 2G.
                    networkTypeText.setText(R.string.text_network_2g);
                    break;
                case 3: // 3G.
                    networkTypeText.setText(R.string.text_network_3g);
                    break;
                case 4: // 4G.
                    networkTypeText.setText(R.string.text_network_4g);
                    break;
                case 5: // 5G.
                    networkTypeText.setText(R.string.text_network_5g);
                    break;
                default:
                    // 已连接.
                    networkTypeText.setText(R.string.cellular_network);
                    break;
            }
        } else {
            // 未连接.
            networkTypeText.setText(R.string.none);
        }
        // Every caller of this method is a non-Wi-Fi update, so the Wi-Fi row is hidden and its
        // name reset; selectItem is what shows the row again.
        wifiContainer.setVisibility(View.GONE);
        wifiNameText.setText(R.string.none);

        // Asks the presenter to look up the IP and country again for the new connection.
        getPresenter().refreshView();
    }
}

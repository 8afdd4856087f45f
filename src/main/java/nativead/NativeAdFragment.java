package nativead;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velvotra.core.AdsManager;
import com.velvotra.core.d_2;

import app.clicklistener.ActivityClickListener;
import app.model2.NamePair;
import logging.Logger2;

/**
 * The result card a task screen shows when its task is done: the task's icon, the result title and summary,
 * a native ad under the screen's scene when one loads, and a button. The button is passed to the host when it
 * implements {@link Callback}; a back press goes to the host's {@link ReturnListener}. Pro users and screens
 * without an ad simply get no ad.
 */
public final class NativeAdFragment extends Fragment {
    public static final Logger2 LOG = Logger2.create(NativeAdFragment.class);
    private static final String ARG_TYPE = "type";
    private static final String ARG_TITLE = "title";
    private static final String ARG_SUMMARY = "summary";
    private static final String ARG_SCENE = "scene";
    /** How long the card takes to appear; back presses are ignored meanwhile. */
    private static final long SHOW_DURATION_MS = 300;

    /** True while the card is appearing. */
    public boolean loading = true;
    public ImageView sourceIcon;
    public d_2.d_3 adHandle;
    private FrameLayout adContainer;

    /** Host of the card that wants its button. */
    public interface Callback {
        /** The card's button; hosts without an action for it keep the card as it is. */
        default void onButtonClicked() {
        }
    }

    /** Host that leaves the screen when the user goes back from the card. */
    public interface ReturnListener {
        void onReturnRequested();
    }

    public static NativeAdFragment newInstance(int type, @Nullable NamePair result, @Nullable com.google.ads.mediation.applovin.b adScene,
                                               @Nullable ImageView icon) {
        NativeAdFragment fragment = new NativeAdFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        if (result != null) {
            args.putString(ARG_TITLE, result.first);
            args.putString(ARG_SUMMARY, result.second);
        }
        if (adScene != null) {
            args.putString(ARG_SCENE, adScene.scene);
        }
        fragment.setArguments(args);
        fragment.sourceIcon = icon;
        return fragment;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding * 2, padding, padding);
        root.setClickable(true);

        ImageView icon = new ImageView(requireContext());
        if (sourceIcon != null) {
            icon.setImageDrawable(sourceIcon.getDrawable());
        }
        int iconSize = padding * 5;
        root.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView title = new TextView(requireContext());
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        title.setText(args.getString(ARG_TITLE, ""));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView summary = new TextView(requireContext());
        summary.setGravity(Gravity.CENTER);
        summary.setText(args.getString(ARG_SUMMARY, ""));
        root.addView(summary, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        adContainer = new FrameLayout(requireContext());
        adContainer.setVisibility(View.GONE);
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        adParams.topMargin = padding;
        root.addView(adContainer, adParams);

        Button button = new Button(requireContext());
        button.setText(android.R.string.ok);
        button.setOnClickListener(new ActivityClickListener(this, 16));
        root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (sourceIcon != null) {
            // The card takes over the screen's result icon.
            sourceIcon.setVisibility(View.INVISIBLE);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LOG.debug("Show task result, type: " + requireArguments().getInt(ARG_TYPE));
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(SHOW_DURATION_MS).withEndAction(() -> loading = false).start();
        String scene = requireArguments().getString(ARG_SCENE);
        if (!TextUtils.isEmpty(scene)) {
            adHandle = d_2.b().e(new AdsManager.NativeAdLoadListener() {
                @Override
                public void onNativeAdLoaded() {
                    if (adHandle == null || !isAdded() || adContainer == null) {
                        return;
                    }
                    adContainer.setVisibility(View.VISIBLE);
                    adHandle.show(adContainer, () -> 0, scene, () -> adContainer.setVisibility(View.GONE));
                }
            });
        }
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public void onDestroyView() {
        if (adHandle != null) {
            adHandle.destroy();
            adHandle = null;
        }
        adContainer = null;
        super.onDestroyView();
    }
}

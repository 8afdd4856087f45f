/*
 * Builds the body of an app-update dialog from a VersionInfo parcelable passed in the fragment
 * arguments under "versionInfo". The optional guide image is shown only on screens at least 500 dp
 * wide. onCreateView inflates the layout and loads that image through Glide, using the context of
 * UpdateController's callback. It then wires the update, not-now and skip buttons to listener
 * objects that each receive this fragment and DEFAULT_VALUE, hides buttons according to
 * UpdateController's force-update and skippable checks, and fills the title and a list of release
 * notes. onConfigurationChanged re-applies the width check to the same image view, so it only
 * matters once the inflated layout exists.
 */
package com.welvelix.common.appupdate;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.clicklistener.ActionClickListener2;
import app.clicklistener.DismissClickListener;
import app.clicklistener.MultiActionClickListener;
import app.clicklistener.UpdateContentViewBinder;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.dialog.AlertDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import phone.master.clean.battery.antivirus.ora.R;

import utils.DensityUtils;
import utils.SystemProperties;

public class UpdateDialogFragment extends AlertDialogFragment.HostedDialogFragment {
    /**
     * Passed as the int argument to all three button listeners; what it selects is decided inside
     * those listener classes.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // getView is null when no view has been created yet, so a configuration change at that
        // point has nothing to update.
        View view = getView();
        if (view == null) {
            return;
        }

        ImageView ivIndicateImage = view.findViewById(R.id.iv_indicate_image);
        FragmentActivity activity = getActivity();
        // The width check is recomputed on each change: rotating from 480 dp wide to 800 dp wide
        // shows the image, and rotating back hides it. Unlike onCreateView, this does not look at
        // imageUrl or load anything.
        boolean isLargeScreen = activity != null && SystemProperties.getScreenWidthDp(activity) >= 500.0F;
        if (isLargeScreen) {
            ivIndicateImage.setVisibility(View.VISIBLE);
        } else {
            ivIndicateImage.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each missing piece (arguments, host activity or the parcelable) yields an empty plain
        // View instead of the update layout.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return new View(getContext());
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return new View(getContext());
        }

        UpdateController.VersionInfo versionInfo = arguments.getParcelable("versionInfo");
        if (versionInfo == null) {
            return new View(getContext());
        }
        
        // Inflated with the activity as context and no parent; the fragment framework attaches the
        // returned view.
        View view = View.inflate(activity, R.layout.dialog_update, null);

        ImageView ivIndicateImage = view.findViewById(R.id.iv_indicate_image);
        // The image is loaded only when a URL is present and the screen is at least 500 dp wide;
        // otherwise the image view keeps the visibility the layout gives it.
        if (!TextUtils.isEmpty(versionInfo.imageUrl)) {
            FragmentActivity activity2 = getActivity();
            boolean isLargeScreen = activity2 != null && SystemProperties.getScreenWidthDp(activity2) >= 500.0F;
            if (isLargeScreen) { //平板电脑时显示指引图片
                ivIndicateImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((ViewGroup.MarginLayoutParams) ivIndicateImage.getLayoutParams()).setMargins(0, 0, 0, DensityUtils.dpToPx(5f));
                // The margin params were changed in place, so requestLayout is needed for the 5 dp
                // bottom margin to take effect.
                ivIndicateImage.requestLayout();

                UpdateController updateController = UpdateController.getInstance();
                String imageUrl = versionInfo.imageUrl;
                // Glide is bound to the callback's context rather than to this fragment; with no
                // registered callback the image is simply not loaded.
                UpdateController.Callback callback = updateController.callback;
                if (callback != null) {
                    Glide.with(callback.getContext()).load(imageUrl).into(ivIndicateImage);
                }
            }
        }

        Button btnPositive = view.findViewById(R.id.btn_positive);
        btnPositive.setText(R.string.update);
        // The update and skip listeners also receive versionInfo, while not-now gets only the
        // fragment and the int.
        btnPositive.setOnClickListener(new MultiActionClickListener(DEFAULT_VALUE, this, versionInfo));

        TextView btnNotNow = view.findViewById(R.id.btn_not_now);
        btnNotNow.setOnClickListener(new DismissClickListener(this,DEFAULT_VALUE));

        TextView btnSkip = view.findViewById(R.id.btn_skip);
        btnSkip.setOnClickListener(new ActionClickListener2(DEFAULT_VALUE,this, versionInfo));


        UpdateController updateController = UpdateController.getInstance();
        // A forced update hides the whole row of negative buttons, so neither not-now nor skip can
        // be tapped; otherwise only skip is hidden, and only when the version is not skippable.
        if (updateController.isForceUpdate(versionInfo)) {
            LinearLayout llNegativeBts = view.findViewById(R.id.ll_negative_buttons);
            llNegativeBts.setVisibility(View.GONE);
        } else {

            boolean canSkip = updateController.isSkippable(versionInfo);
            if (!canSkip) {
                btnSkip.setVisibility(View.GONE);
            }
        }



        TextView titleTextView = view.findViewById(R.id.tv_title);
        // An empty or null title falls back to a formatted string, e.g. versionName "2.1" is
        // inserted into update_title_with_version.
        if (TextUtils.isEmpty(versionInfo.title)) {
            titleTextView.setText(getString(R.string.update_title_with_version, versionInfo.versionName));
        } else {
            titleTextView.setText(versionInfo.title);
        }

        ListView listView = view.findViewById(R.id.lv_update);
        String[] notes = versionInfo.updateNotes;
        if (notes != null && notes.length > 0) {
            // SimpleAdapter copies the value under each key into the view id at the same index, so
            // resKey and resValue must stay the same length and "ItemMessage" must match the key
            // put into each row map below.
            String[] resKey = {"ItemMessage"};
            int[] resValue = {R.id.tv_list_item_update_content};

            ArrayList<Map<String, String>> list = new ArrayList<>();
            for (String note : versionInfo.updateNotes) {
                HashMap<String, String> listItem = new HashMap<>();
                listItem.put("ItemMessage", note);
                list.add(listItem);
            }
            SimpleAdapter updateAdapter = new SimpleAdapter(getActivity(), list, R.layout.dialog_update_item, resKey, resValue);
            // The view binder decides how each note string is bound to the row's text view.
            updateAdapter.setViewBinder(new UpdateContentViewBinder());
            listView.setAdapter(updateAdapter);
        } else {
            // A null or empty notes array hides the list rather than leaving an empty list on
            // screen.
            listView.setVisibility(View.GONE);
        }
        return view;
    }


}

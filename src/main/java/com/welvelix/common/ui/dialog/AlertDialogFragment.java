/*
 * Builds an AppCompat AlertDialog from a themed layout with an optional image header, a title row
 * and one body: message text, a custom view or a list. Callers fill the public Builder fields
 * directly or through its setters, then call build. build inflates the layout, chooses between two
 * title and message view variants depending on whether a title image is set, and wires list clicks
 * back to the builder. The ListAdapter2 made for a list is stored on the builder, so click
 * listeners can update item checked flags through it. The fragment classes show and dismiss
 * through BaseActivity when the host is one, and otherwise through the plain fragment manager.
 */
package com.welvelix.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.util.ui.ThemeColorUtils;

import baseui.BaseActivity;

import app.callback2.DialogClickListener;

import java.util.ArrayList;
import java.util.List;

import phone.master.clean.battery.antivirus.ora.R;

import utils.DensityUtils;
import util.ViewUtils;

public class AlertDialogFragment extends BaseDialogFragment {

    /**
     * Fragment variant typed by its host activity, with the same null-tolerant show and dismiss
     * helpers as the outer class.
     */
    public static class HostedDialogFragment<HOST_ACTIVITY extends FragmentActivity> extends BaseDialogFragment {

        /**
         * A null activity makes this a no-op; a BaseActivity host dismisses through its static
         * helper, and any other host calls dismiss directly.
         */
        public final void dismissSafely(FragmentActivity activity) {
            if (activity == null) {
                return;
            }
            if (activity instanceof BaseActivity) {
                BaseActivity hostActivity = (BaseActivity) activity;
                BaseActivity.dismissFragment(this);
            } else {
                dismiss();
            }
        }

        public final void showSafely(FragmentActivity activity, String tag) {
            if (activity == null) {
                return;
            }
            if (activity instanceof BaseActivity) {
                BaseActivity hostActivity = (BaseActivity) activity;
                hostActivity.showFragment(this, tag);
            } else {
                show(activity.getSupportFragmentManager(), tag);
            }
        }
    }

    /**
     * Does nothing for a null activity; otherwise dismisses through BaseActivity's static helper
     * when the host is one, or through dismiss.
     */
    public final void dismissSafely(FragmentActivity activity) {
        if (activity == null) {
            return;
        }

        if (activity instanceof BaseActivity) {
            BaseActivity hostActivity = (BaseActivity) activity;
            BaseActivity.dismissFragment(this);
        } else {
            dismiss();
        }
    }

    /**
     * Does nothing for a null activity; a BaseActivity host shows the fragment under the tag
     * itself, and any other host uses its support fragment manager.
     */
    public final void showSafely(FragmentActivity activity, String tag) {
        if (activity == null) {
            return;
        }

        if (activity instanceof BaseActivity) {
            BaseActivity hostActivity = (BaseActivity) activity;
            hostActivity.showFragment(this, tag);
        } else {
            show(activity.getSupportFragmentManager(), tag);
        }
    }

    /**
     * Mutable dialog description read by build; fields left at their defaults are skipped, so only
     * what is set shows up in the dialog.
     */
    public static final class Builder {
        public CharSequence title = null;
        public CharSequence comment = null;
        // 1: normal image title area height, 2: big image title area height
        public int titleAreaHeightMode = 1;
        public CharSequence message = null;
        public CharSequence positiveText = null;
        /**
         * The color fields below are applied only when their matching flag is true, so a color of
         * 0 is never applied by default.
         */
        public boolean positiveTextColorSet = false;
        @ColorInt
        public int positiveTextColor = 0;
        public CharSequence negativeText = null;
        public boolean negativeTextColorSet = false;
        @ColorInt
        public int negativeTextColor = 0;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        public Drawable icon;
        public View customView;
        public List<ListItem> checkItems;
        /**
         * Raw list of ListItem set by setSingleChoiceItems; its static type makes build pick the
         * radio-button adapter constructor.
         */
        public ArrayList listItems;
        /**
         * Any nonzero value makes build hide the whole title area.
         */
        public int titleMode = 0;
        public DialogInterface.OnClickListener checkItemsListener;
        public DialogInterface.OnClickListener listItemListener;
        public Drawable titleIcon;
        public boolean singleLineTitle;
        @DrawableRes
        public final int titleBgRes;
        /**
         * Written by build when a list body is created and later read by the item click listeners.
         */
        public ListAdapter2 adapter;
        public final Context context;
        @LayoutRes
        public int customViewLayoutRes;
        public OnCustomViewCreatedListener customViewListener;

        /**
         * The title background is resolved once from the theme attribute, falling back to the
         * primary color resource when the attribute is missing.
         */
        public Builder(Context context) {
            this.context = context;
            titleBgRes = ThemeColorUtils.resolveColorAttr(R.attr.colorThDialogTitleBgPrimary, context, R.color.th_primary);
        }

        /**
         * String resources are resolved right away with the builder's context, so a later setter
         * call replaces the earlier text.
         */
        public final void setTitle(@StringRes int titleId) {
            this.title = context.getString(titleId);
        }

        public final void setMessage(@StringRes int messageId) {
            this.message = context.getString(messageId);
        }

        public final void setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getString(textId);
            this.positiveListener = listener;
        }

        public final void setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            this.negativeText = context.getString(textId);
            this.negativeListener = listener;
        }

        /**
         * Wraps each text in an unchecked ListItem; items must not be null, since the loop walks
         * the array directly.
         */
        public final void setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            ArrayList<ListItem> itemList = new ArrayList<>();
            for (CharSequence text : items) {
                ListItem listItem = new ListItem();
                listItem.text = text;
                itemList.add(listItem);
            }
            this.checkItems = itemList;
            this.checkItemsListener = listener;
        }

        /**
         * A null array leaves both list fields unchanged; an index outside the range checks
         * nothing.
         */
        public final void setSingleChoiceItems(CharSequence[] items, int checkedIndex, DialogClickListener listener) {
            if (items != null) {
                ArrayList list = new ArrayList();
                for (int index = 0; index < items.length; index++) {
                    ListItem listItem = new ListItem();
                    listItem.text = items[index];
                    // Example: items {A, B, C} with checkedIndex 1 gives only B checked.
                    if (index == checkedIndex) {
                        listItem.checked = true;
                    }
                    list.add(listItem);
                }
                this.listItems = list;
                this.listItemListener = listener;
            }
        }

        /**
         * Each call creates a new dialog and content view from the current field values.
         */
        public final AlertDialog build() {
            Context context = this.context;
            boolean withTitle = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            if (this.positiveText != null) {
                builder.setPositiveButton(this.positiveText, this.positiveListener);
            }
            if (this.negativeText != null) {
                builder.setNegativeButton(this.negativeText, this.negativeListener);
            }
            // Title suppression is decided before inflation so the branch below can hide the title
            // area outright.
            if (this.titleMode != 0) {
                withTitle = false;
            }

            AlertDialog dialog = builder.create();
            // Inflated without a parent; setView later attaches it to the dialog.
            View contentView = View.inflate(context, R.layout.th_alert_dialog, null);
            FrameLayout titleArea = contentView.findViewById(R.id.v_title_area);
            boolean isImageTitleCustomView = false;
            if (withTitle) {
                if (this.customViewLayoutRes != 0) {
                    // Because a root is passed, inflate attaches the layout to titleArea and
                    // returns titleArea itself, so the listener receives the title area container.
                    View customView = LayoutInflater.from(context).inflate(this.customViewLayoutRes, titleArea);
                    if (this.customViewListener != null) {
                        this.customViewListener.onCustomViewCreated(customView);
                    }
                }

                // A title image switches the dialog to the second set of title and message views.
                if (titleIcon != null) {
                    isImageTitleCustomView = true;
                    ImageView ivImageTitle = contentView.findViewById(R.id.iv_image_title);
                    ivImageTitle.setVisibility(View.VISIBLE);
                    ivImageTitle.setImageDrawable(titleIcon);
                    if (titleIcon instanceof AnimationDrawable) {
                        ((AnimationDrawable) titleIcon).start();
                    }
                }

                // Height mode 2 uses the big dimension and 1 the normal one; any other value keeps
                // the layout's own height.
                if (isImageTitleCustomView) {
                    if (this.titleAreaHeightMode == 2) {
                        ViewGroup.LayoutParams layoutParams = titleArea.getLayoutParams();
                        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.th_image_title_area_big_height);
                        titleArea.setLayoutParams(layoutParams);
                    } else if (this.titleAreaHeightMode == 1) {
                        ViewGroup.LayoutParams layoutParams = titleArea.getLayoutParams();
                        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.th_image_title_area_normal_height);
                        titleArea.setLayoutParams(layoutParams);
                    }
                    titleArea.setBackgroundResource(titleBgRes);
                }

                TextView tvTitle;
                ImageView ivTitleIcon;

                // Exactly one of the two title rows stays visible, and tvTitle and ivTitleIcon
                // point into that row.
                if (isImageTitleCustomView) {
                    ivTitleIcon = contentView.findViewById(R.id.iv_title_icon_2);
                    tvTitle = contentView.findViewById(R.id.tv_title_2);

                    View titleAndIcon1 = contentView.findViewById(R.id.v_title_and_icon_1);
                    titleAndIcon1.setVisibility(View.GONE);
                    View titleAndIcon2 = contentView.findViewById(R.id.v_title_and_icon_2);
                    titleAndIcon2.setVisibility(View.VISIBLE);
                } else {
                    ivTitleIcon = contentView.findViewById(R.id.iv_title_icon);
                    tvTitle = contentView.findViewById(R.id.tv_title);

                    View titleAndIcon1 = contentView.findViewById(R.id.v_title_and_icon_1);
                    titleAndIcon1.setVisibility(View.VISIBLE);
                    View titleAndIcon2 = contentView.findViewById(R.id.v_title_and_icon_2);
                    titleAndIcon2.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }

                if (icon != null) {
                    ivTitleIcon.setImageDrawable(icon);
                    ivTitleIcon.setVisibility(View.VISIBLE);
                } else {
                    ivTitleIcon.setVisibility(View.GONE);
                }

                // Long titles are cut in the middle rather than wrapped.
                if (singleLineTitle) {
                    tvTitle.setSingleLine(true);
                    tvTitle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                }

                // With no title text and no icon, the title area stays only when it holds the
                // title image; otherwise it is hidden.
                if (tvTitle.getVisibility() == View.GONE && ivTitleIcon.getVisibility() == View.GONE) {
                    final int visibility;
                    if (isImageTitleCustomView) {
                        visibility = View.VISIBLE;
                    } else {
                        visibility = View.GONE;
                    }
                    titleArea.setVisibility(visibility);

                    contentView.findViewById(R.id.v_title_and_icon_2).setVisibility(View.GONE);

                }
            } else {
                titleArea.setVisibility(View.GONE);
                contentView.findViewById(R.id.v_title_and_icon_2).setVisibility(View.GONE);
            }

            // The message view follows the same variant as the title; the unused one is hidden.
            TextView tvMessage;
            if (isImageTitleCustomView) {
                tvMessage = contentView.findViewById(R.id.tv_message_2);
                contentView.findViewById(R.id.tv_message).setVisibility(View.GONE);
            } else {
                tvMessage = contentView.findViewById(R.id.tv_message);
                contentView.findViewById(R.id.tv_message_2).setVisibility(View.GONE);
            }
            tvMessage.setVisibility(View.VISIBLE);

            // With no title area and no second title row, the message gets a 20 dp top margin so
            // it does not touch the dialog's top edge.
            if (titleArea.getVisibility() == View.GONE && contentView.findViewById(R.id.v_title_and_icon_2).getVisibility() == View.GONE) {
                ViewUtils.setMargins(tvMessage, 0, DensityUtils.dpToPx(20.0F), 0, 0);
            }

            ListView lvList = null;
            // Only one body is shown, in this order: message, customView, listItems, checkItems.
            // Example: with both message and listItems set, only the message appears.
            if (this.message != null) {
                tvMessage.setText(this.message);
            } else if (this.customView != null) {
                tvMessage.setVisibility(View.GONE);
                LinearLayout llContent = contentView.findViewById(R.id.ll_content);
                llContent.removeAllViews();
                // Removing the layout's default children first leaves the custom view as the only
                // content.
                llContent.addView(this.customView);
            } else if (this.listItems != null) {
                tvMessage.setVisibility(View.GONE);

                lvList = contentView.findViewById(R.id.lv_list);
                lvList.setVisibility(View.VISIBLE);

                // The raw ArrayList selects the ArrayList constructor, giving radio buttons
                // (choice mode 2).
                final ListAdapter2 listAdapter = new ListAdapter2(this.listItems);
                this.adapter = listAdapter;
                lvList.setAdapter(listAdapter);

                // Clicks update the checked flags through builder.adapter, set just above.
                lvList.setOnItemClickListener(new ItemClickListener(this, dialog));
            } else if (this.checkItems != null) {
                tvMessage.setVisibility(View.GONE);

                lvList = contentView.findViewById(R.id.lv_list);
                lvList.setVisibility(View.VISIBLE);

                // checkItems is typed as List, so the List constructor applies and rows show no
                // selector (choice mode 1).
                final ListAdapter2 listAdapter = new ListAdapter2(this.checkItems);
                this.adapter = listAdapter;
                lvList.setAdapter(listAdapter);

                lvList.setOnItemClickListener(new CheckItemClickListener(this, dialog));
            } else {
                tvMessage.setVisibility(View.GONE);
            }

            // The comment view is looked up with a null check, so the text is simply dropped when
            // that view is absent.
            if (this.comment != null) {
                final TextView commentTextView = contentView.findViewById(R.id.tv_comment);
                if (commentTextView != null) {
                    commentTextView.setVisibility(View.VISIBLE);
                    commentTextView.setText(this.comment);
                }
            }

            if (lvList != null) {
                lvList.setDividerHeight(0);
            }

            // Zero spacing lets the inflated layout fill the dialog without extra insets.
            dialog.setView(contentView, 0, 0, 0, 0);
            // Button colors are set in the show callback because the dialog's buttons exist only
            // after it has built them.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public final void onShow(DialogInterface dialogInterface) {
                    if (positiveTextColorSet) {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveTextColor);
                    }

                    if (negativeTextColorSet) {
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(negativeTextColor);
                    }
                }
            });

            return dialog;
        }

        public interface OnCustomViewCreatedListener {
            void onCustomViewCreated(View customView);
        }
    }

    /**
     * One list row: its text and whether its selector is checked.
     */
    public static final class ListItem {
        public boolean checked;
        public CharSequence text;

        public ListItem(String text) {
            this.text = text;
        }

        public ListItem() {
        }
    }

    /**
     * Adapter for dialog list rows; choiceMode picks which selector each row shows.
     */
    public static final class ListAdapter2 extends BaseAdapter {
        // 1: no selector, 2: radio button, 3: check box
        public final int choiceMode;
        public final List<ListItem> items;

        /**
         * Taking a List gives choice mode 1 with no selector; Java chooses between this and the
         * next constructor by the argument's static type.
         */
        public ListAdapter2(List<ListItem> items) {
            this.items = items;
            choiceMode = 1;
        }

        /**
         * An argument typed as ArrayList selects this overload and choice mode 2 with radio
         * buttons.
         */
        public ListAdapter2(ArrayList<ListItem> listItems) {
            this.items = listItems;
            choiceMode = 2;
        }

        /**
         * A null list reports zero rows, so getView is never asked for a position.
         */
        public final int getCount() {
            List<ListItem> list = items;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        public final Object getItem(int position) {
            List<ListItem> list = items;
            if (list == null) {
                return null;
            }
            return list.get(position);
        }

        /**
         * All rows share id 0; callers go by position instead.
         */
        public final long getItemId(int position) {
            return 0;
        }

        /**
         * Recycles row views through a ViewHolder stored in the view tag, then rebinds every
         * visible field, since a recycled row still shows the previous item's state.
         */
        public final View getView(int position, View convertView, ViewGroup parent) {
            final View itemView;
            ViewHolder viewHolder;
            // A recycled view always carries a ViewHolder, because only the else branch below
            // creates rows and it tags each one.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                viewHolder = new ViewHolder();
                itemView = (ViewGroup) inflater.inflate(R.layout.th_alert_dialog_list_item, parent, false);
                viewHolder.titleView = itemView.findViewById(R.id.tv_name);
                viewHolder.descView = itemView.findViewById(R.id.tv_desc);
                viewHolder.radioButton = itemView.findViewById(R.id.rb_select);
                viewHolder.checkBox = itemView.findViewById(R.id.cb_select);
                viewHolder.iconView = itemView.findViewById(R.id.iv_icon);
                itemView.setTag(viewHolder);
                convertView = itemView;
            }
            // Visibility is reset every time so a recycled row does not keep another item's icon,
            // description or selector.
            final ListItem item = items.get(position);
            viewHolder.iconView.setVisibility(View.GONE);
            viewHolder.titleView.setText(item.text);
            if (!TextUtils.isEmpty(null)) {
                viewHolder.descView.setText(null);
                viewHolder.descView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.descView.setVisibility(View.GONE);
            }
            // Mode 1 hides both selectors, mode 2 shows a radio button and mode 3 a check box,
            // each reflecting item.checked.
            if (choiceMode == 1) {
                viewHolder.radioButton.setVisibility(View.GONE);
                viewHolder.checkBox.setVisibility(View.GONE);
            } else if (choiceMode == 2) {
                viewHolder.radioButton.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.radioButton.setChecked(item.checked);
            } else if (choiceMode == 3) {
                viewHolder.radioButton.setVisibility(View.GONE);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setChecked(item.checked);
            }
            return convertView;
        }

        public static final class ViewHolder {
            public TextView descView;
            public ImageView iconView;
            public RadioButton radioButton;
            public CheckBox checkBox;
            public TextView titleView;

            ViewHolder() {
            }
        }
    }
}

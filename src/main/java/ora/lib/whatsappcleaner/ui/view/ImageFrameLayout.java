/*
 * A frame that inflates list_item_image into itself and keeps references to its image, play icon,
 * mask and size label, so callers can fill them without repeated lookups.
 */
package ora.lib.whatsappcleaner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import phone.master.clean.battery.antivirus.ora.R;

public class ImageFrameLayout extends FrameLayout {
   public ImageView imageView;
   public View maskView;
   public ImageView playIconView;
   public TextView sizeTextView;

   public ImageFrameLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
      super(context, attributeSet, 0);
      // Inflating with this as root attaches the layout to this frame and returns the frame
      // itself, so the lookups search its children.
      View view = LayoutInflater.from(context).inflate(R.layout.list_item_image, this);
      this.imageView = view.findViewById(R.id.iv_image);
      this.playIconView = view.findViewById(R.id.iv_play);
      this.maskView = view.findViewById(R.id.fl_mask);
      this.sizeTextView = view.findViewById(R.id.tv_size);
   }

   public ImageView getImageView() {
      return this.imageView;
   }
}

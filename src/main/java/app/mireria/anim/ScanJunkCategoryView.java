/*
 * Compound row for one junk category during a scan. The constructor inflates a fixed layout into
 * this frame and keeps references to its icon, indeterminate progress bar, title and size text
 * views. The two setters only forward text to the cached views.
 */
package app.mireria.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import phone.master.clean.battery.antivirus.ora.R;

public final class ScanJunkCategoryView extends FrameLayout {
   public ImageView iconView;
   public ProgressBar progressBar;
   public TextView titleView;
   public TextView sizeView;

   public ScanJunkCategoryView(@NonNull Context context) {
      super(context, (AttributeSet)null, 0);
      // Because attachToRoot is true, inflate returns this frame itself, so the lookups below
      // search the inflated children. A missing id leaves that field null, and the matching setter
      // would then throw.
      View view = LayoutInflater.from(context).inflate(R.layout.view_scan_junk_category, this, true);
      this.iconView = (ImageView)view.findViewById(R.id.iv_complete_sign);
      this.progressBar = (ProgressBar)view.findViewById(R.id.indeterminate_bar);
      this.titleView = (TextView)view.findViewById(com.applovin.mediation.adapters.google.R.id.tv_title);
      this.sizeView = (TextView)view.findViewById(R.id.tv_size);
   }

   public void setSizeText(String text) {
      this.sizeView.setText(text);
   }

   public void setTitleText(String text) {
      this.titleView.setText(text);
   }
}

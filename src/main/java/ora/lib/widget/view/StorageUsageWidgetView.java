/*
 * An in-app FrameLayout of the storage usage widget plus two static byte formatters that
 * StorageUsageWidgetProvider uses for the widget text. The constructor inflates the same layout
 * the widget uses, sets the clean and storage texts, and inflates a separate progress layout that
 * stays unattached.
 */
package ora.lib.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import phone.master.clean.battery.antivirus.ora.R;

import locale.LocaleHelper;

public class StorageUsageWidgetView extends FrameLayout {

    public static final int DEFAULT_VALUE;
    public final ImageView progressBar;
    public final View progressView;
    public final TextView storageUsageText;


    public StorageUsageWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context , attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.keep_widget_storage_usage , this , true);
        this.storageUsageText = view.findViewById(R.id.tv_storage_usage);
        Button btnClean = view.findViewById(R.id.btn_clean);
        TextView tvTitle = view.findViewById(com.applovin.mediation.adapters.google.R.id.tv_title);
        this.progressBar = view.findViewById(com.ironsource.sdk.mediation.R.id.progress_bar);
        btnClean.setText(context.getString(R.string.clean));
        tvTitle.setText(context.getString(R.string.storage));
        btnClean.setClickable(false);
        // Inflated with no parent, so this progress view is not part of this view's hierarchy.
        this.progressView = LayoutInflater.from(context).inflate(R.layout.keep_widget_progress , null , false);
    }

    /**
     * Uses decimal units in powers of 1000: 1,500,000 bytes gives a log ratio of about 2.06, so
     * exp 2, unit index 1, "1.5 M". Zero returns "0 K" and anything below 1000, negatives
     * included, returns plain bytes; a long stays below 1000 to the 7th, so exp is at most 6 and
     * the index stays within KMGTPE.
     */
    public static String formatBytes(long bytes) {
        if(bytes == 0) {
            return "0 K";
        } else if(bytes < 1000) {
            return bytes + " B";
        } else {
            String pre = "KMGTPE";
            int exp = (int)(Math.log(bytes) / Math.log(1000));
            int unitIndex = exp - 1;
            String unit = "" + pre.charAt(unitIndex);
            return String.format(LocaleHelper.getLocale() , "%.1f %s" , bytes / Math.pow(1000 , exp) , unit);
        }
    }

    /**
     * Same arithmetic as formatBytes, but returns number and unit separately, e.g. 2,500 bytes
     * gives ("2.5", "K"); the number uses LocaleHelper's locale, so the decimal separator may be a
     * comma.
     */
    public static Pair<String , String> formatBytesParts(long bytes) {
        if(bytes == 0) {
            return Pair.create("0" , "K");
        }
        if(bytes < 1000) {
            return Pair.create((bytes + ""), "B");
        }

        String pre = "KMGTPE";
        int exp = (int) (Math.log(bytes) / Math.log(1000));
        int unitIndex = exp - 1;
        String unit = "" + pre.charAt(unitIndex);
        return Pair.create(String.format(LocaleHelper.getLocale(), "%.1f", bytes / Math.pow(1000, exp)), unit);
    }

    static {
        DEFAULT_VALUE = 0;
    }

}

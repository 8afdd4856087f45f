/*
 * Defines the similar-photos reminder, a repeating notification that is skipped when the base
 * interval check fails or when the user entered the similar-photos feature within the last day.
 * That entry time is read from a separate "similar_photo" preferences file. Its own last-shown
 * time lives in "notification_reminder", and its on/off state is the shared photo-clean switch.
 * Each reason for skipping is logged at debug level.
 */
package app.notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import logging.Logger2;
import app.notification.AppPrefs;
import app.notification2.NotificationData;

import phone.master.clean.battery.antivirus.ora.R;

public final class SimilarPhotosReminder extends IntervalReminder {
   public static final Logger2 logger = new Logger2("SimilarPhotosNotificationRemindItem");

   public SimilarPhotosReminder(Context context) {
      super(context);
   }

   @Override
   public boolean shouldRemind() {
      // The base interval check is evaluated first; when it fails, the entry-time file is never
      // read.
      if (!super.shouldRemind()) {
         logger.debug("Shouldn't remind because of min remind interval of the remind of SimilarPhotos.");
         return false;
      } else {
         long currentTime = System.currentTimeMillis();
         SharedPreferences sharedPreferences = this.context.getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
         long lastTime = sharedPreferences == null ? 0L : sharedPreferences.getLong("last_entered_similar_photos_time", 0L);
         // Elapsed time since the last entry. For example, an entry 2 hours ago gives 7,200,000
         // ms, which lies in the range (0, 86,400,000), so no reminder is shown. A missing entry
         // gives currentTime − 0, far above a day, so the reminder is allowed.
         long similarPhotosCleanLimit = currentTime - lastTime;
         // Zero or negative differences, such as a stored time at or after the current clock, fall
         // outside the range and allow the reminder.
         if (similarPhotosCleanLimit > 0L && similarPhotosCleanLimit < 86400000L) {
            logger.debug("Shouldn't remind because of min clean interval of the last entered SimilarPhotos.");
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int getNotificationId() {
      return 230309;
   }

   @Override
   public String getTypeName() {
      return "SimilarPhotos";
   }

   @Override
   public NotificationData buildContent() {
      // The title string is parsed as HTML, so any markup in the resource is rendered as styled
      // text.
      NotificationData data = new NotificationData(Html.fromHtml(this.context.getResources().getString(R.string.notification_title_similar_photos)), this.context.getString(R.string.notification_desc_similar_photos));
      data.subtitle = this.context.getString(R.string.btn_notification_clean);
      data.smallIconRes = R.drawable.keep_img_notification_similar_photos_logo;
      data.actionIconRes = R.drawable.keep_ic_notification_similar_photos_small;
      data.summary = "similar_photos";
      return data;
   }

   @Override
   public long getLastRemindTime() {
      SharedPreferences sp = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
      return sp != null ? sp.getLong("last_remind_similar_photos_time", 0L) : 0L;
   }

   @Override
   public boolean isEnabled() {
      // Same switch as ScreenshotCleanReminder.
      return AppPrefs.isPhotoCleanRemindEnabled(this.context);
   }

   @Override
   public void saveRemindTime(long time) {
      SharedPreferences sp = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp == null ? null : sp.edit();
      if (editor != null) {
         editor.putLong("last_remind_similar_photos_time", time);
         editor.apply();
      }

   }
}

/*
 * Defines the video-compress reminder, a repeating notification that is skipped when the base
 * interval check fails or when the user entered the video-compress feature within the last day.
 * That entry time comes from a separate "video_compress" preferences file. The last-shown time is
 * kept in "notification_reminder", and the on/off state comes from AppPrefs. Each reason for
 * skipping is logged at debug level.
 */
package app.notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import logging.Logger2;
import app.notification.AppPrefs;
import app.notification2.NotificationData;

import phone.master.clean.battery.antivirus.ora.R;

public final class VideoCompressReminder extends IntervalReminder {
   public static final Logger2 logger = new Logger2("VideoCompressorNotificationRemindItem");

   public VideoCompressReminder(Context context) {
      super(context);
   }

   @Override
   public boolean shouldRemind() {
      // The base check runs first; the entry-time file is read only when it passes.
      if (!super.shouldRemind()) {
         logger.debug("Shouldn't remind because of min remind interval of the remind of video compress.");
         return false;
      } else {
         long currentTime = System.currentTimeMillis();
         SharedPreferences sharedPreferences = this.context.getSharedPreferences("video_compress", Context.MODE_PRIVATE);
         long lastTime = sharedPreferences == null ? 0L : sharedPreferences.getLong("last_enter_video_compress_time", 0L);
         // For example, an entry 30 minutes ago gives 1,800,000 ms, which is inside (0,
         // 86,400,000), so no reminder is shown. A missing entry reads as 0, which gives a span
         // far over a day, so the reminder is allowed.
         long videoCompressLimit = currentTime - lastTime;
         // A zero or negative span, such as an entry time at or after now, allows the reminder.
         if (videoCompressLimit > 0L && videoCompressLimit < 86400000L) {
            logger.debug("Shouldn't remind because of min clean interval of the last entered video compress.");
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int getNotificationId() {
      return 230409;
   }

   @Override
   public String getTypeName() {
      return "VideoCompress";
   }

   @Override
   public NotificationData buildContent() {
      // The description is empty, so the title and the try label carry the whole message.
      NotificationData data = new NotificationData(this.context.getString(R.string.desc_video_compress), "");
      data.subtitle = this.context.getString(R.string.th_try);
      data.smallIconRes = R.drawable.keep_ic_notification_video_compressor;
      data.actionIconRes = R.drawable.keep_ic_notification_video_compressor_small;
      data.summary = "video_compress";
      return data;
   }

   @Override
   public long getLastRemindTime() {
      SharedPreferences sp = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
      return sp != null ? sp.getLong("last_remind_video_compressor", 0L) : 0L;
   }

   @Override
   public boolean isEnabled() {
      // Uses its own switch, separate from the photo-clean switch.
      return AppPrefs.isVideoCompressRemindEnabled(this.context);
   }

   @Override
   public void saveRemindTime(long time) {
      SharedPreferences sp = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp == null ? null : sp.edit();
      if (editor != null) {
         // Same key as getLastRemindTime.
         editor.putLong("last_remind_video_compressor", time);
         editor.apply();
      }

   }
}

/*
 * Builds fixed color schemes from app color resources, then picks one by time since install or
 * blends orange toward red by memory usage. One instance is shared through getInstance, and the
 * constructor resolves every scheme once. The event handler checks two remote-config switches,
 * works out a used-memory percent from a StorageInfoHolder and posts a ColorUpdateEvent on the
 * default EventBus so listeners can refresh.
 */
package app.core

import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import kotlin.jvm.internal.z_2

import org.greenrobot.eventbus.ThreadMode

import phone.master.clean.battery.antivirus.ora.R

import app.notification.AppPrefs
import config.RemoteConfig
import org.greenrobot.eventbus.EventBus as EventHub
import org.greenrobot.eventbus.Subscribe as OnEvent
import storage.StorageInfoHolder

class MemoryColors(context: Context) {

    val appContext: Context = context.applicationContext

    val highUsageScheme: ColorScheme
    val midUsageScheme: ColorScheme
    val orangeScheme: ColorScheme
    val redScheme: ColorScheme
    val lowUsageScheme: ColorScheme

    /**
     * Level tags run 0, 1 and 2 from low to high, so a usage scheme shares its level with the
     * orange or red scheme of the same rank.
     */
    init {
        ColorScheme(
            0,
            ContextCompat.getColor(context, R.color.index_color_blue_start),
            ContextCompat.getColor(context, R.color.index_color_blue_middle),
            ContextCompat.getColor(context, R.color.index_color_blue_end)
        )
        orangeScheme = ColorScheme(
            1,
            ContextCompat.getColor(context, R.color.index_color_orange_start),
            ContextCompat.getColor(context, R.color.index_color_orange_middle),
            ContextCompat.getColor(context, R.color.index_color_orange_end)
        )
        redScheme = ColorScheme(
            2,
            ContextCompat.getColor(context, R.color.index_color_red_start),
            ContextCompat.getColor(context, R.color.index_color_red_middle),
            ContextCompat.getColor(context, R.color.index_color_red_end)
        )

        // The usage schemes repeat their start color as the middle stop, so their gradients have
        // only two distinct colors.
        highUsageScheme = ColorScheme(
            2,
            ContextCompat.getColor(context, R.color.mem_usage_high_start),
            ContextCompat.getColor(context, R.color.mem_usage_high_start),
            ContextCompat.getColor(context, R.color.mem_usage_high_end)
        )
        midUsageScheme = ColorScheme(
            1,
            ContextCompat.getColor(context, R.color.mem_usage_mid_start),
            ContextCompat.getColor(context, R.color.mem_usage_mid_start),
            ContextCompat.getColor(context, R.color.mem_usage_mid_end)
        )
        lowUsageScheme = ColorScheme(
            0,
            ContextCompat.getColor(context, R.color.mem_usage_low_start),
            ContextCompat.getColor(context, R.color.mem_usage_low_start),
            ContextCompat.getColor(context, R.color.mem_usage_low_end)
        )
    }

    /**
     * Up to and including 24 hours since install gives low, under 48 hours gives mid, older gives
     * high. For example, 30 hours is 108,000,000 ms, which is past 86,400,000 but under
     * 172,800,000, so midUsageScheme.
     */
    fun getSchemeByInstallAge(context: Context): ColorScheme {
        val installTime = AppPrefs.getInstallTime(context)
        val age = System.currentTimeMillis() - installTime

        return when {
            age <= 24 * 60 * 60 * 1000L -> lowUsageScheme
            age < 2 * 24 * 60 * 60 * 1000L -> midUsageScheme
            else -> highUsageScheme
        }
    }

    class ColorUpdateEvent

    /**
     * POSTING mode runs this on the thread that posted the StorageInfoHolder.
     */
    @OnEvent(threadMode = ThreadMode.POSTING)
    fun onMemoryUsageUpdateEvent(holder: StorageInfoHolder) {
        val context = appContext

        val entry = z_2.c(context, "ShouldShowCleanInEntry")
        // When this remote flag is true, the handler returns before posting anything.
        if (RemoteConfig.getInstance().getBoolean(entry, false)) return

        val memEntry = z_2.c(context, "ShudReflectColorWithMem")
        // Defaults to true, so the handler goes on when no remote value is set.
        val shouldReflect = RemoteConfig.getInstance().getBoolean(memEntry, true)

        if (!shouldReflect) return

        val info = holder.info
        val total = info.totalBytes
        val used = total - info.availableBytes
        // Used share of total memory, rounded to a whole percent; 4,000 MB total with 1,000 MB
        // available gives 75.
        val percent = Math.round(used.toDouble() / total.toDouble() * 100.0).toInt()

        // Only percents 71 through 80 pass this test. For 75 the fraction is (75 - 70) / 10 = 0.5,
        // halfway from orange to red for each stop.
        if (percent > 60 && percent > 70 && percent <= 80) {
            val evaluator = ArgbEvaluator()
            val fraction = ((percent - 70).toFloat()) / (80 - 70)
            evaluator.evaluate(fraction, orangeScheme.startColor, redScheme.startColor) as Int
            evaluator.evaluate(fraction, orangeScheme.middleColor, redScheme.middleColor) as Int
            evaluator.evaluate(fraction, orangeScheme.endColor, redScheme.endColor) as Int
        }

        // Posted whenever both switches let execution reach here, whatever the percent.
        EventHub.getDefault().post(ColorUpdateEvent())
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        var instance: MemoryColors? = null

        /**
         * Double-checked locking; the volatile field lets readers outside the lock see a fully
         * built instance. Later calls ignore their context, and the instance keeps only the
         * application context.
         */
        fun getInstance(context: Context): MemoryColors {
            if (instance == null) {
                synchronized(MemoryColors::class.java) {
                    if (instance == null) {
                        instance = MemoryColors(context)
                    }
                }
            }
            return instance!!
        }
    }

    class ColorScheme(
        val level: Int,
        @ColorInt
        val startColor: Int,
        @ColorInt
        val middleColor: Int,
        @ColorInt
        val endColor: Int
    )

}

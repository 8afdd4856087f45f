/*
 * Builds a device information screen in onCreate by filling text views and several InfoCard
 * sections (storage, screen, battery, sensors, CPU) from Build, StatFs, system services and files
 * under /proc and /sys. The battery card gets eight rows with ids 1 to 8 and null values, and it
 * is kept in batteryCard, while CpuFrequencyTask is scheduled on refreshTimer every 2000 ms with
 * this activity passed to it. onDestroy cancels that timer and releases the banner held in
 * bannerAd. finish goes through an interstitial step and only closes the screen from its
 * callbacks. Clicks on the storage card or the clean text open PrepareScanJunkActivity.
 */
package ora.lib.devicestatus.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.media3.common.s_2

import app.common.util.UiUtils

import analytics.AnalyticsManager

import app.base.ui.BaseFinishActivity

import app.clicklistener.ActivityClickListener

import com.velvotra.core.d_2
import com.facebook.internal.h0_2
import com.safedk.android.utils.Logger
import com.welvelix.common.ui.view.TitleBar

import util.CurrencyUtils

import contract.DeviceStatusView

import device.LoggerHolder
import device.SensorUtils
import device.StorageUtils

import app.core.LicenseStatusHandler

import common.AppLogger

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Locale
import java.util.Timer

import kotlin.jvm.internal.z_2

import ora.lib.devicestatus.ui.view.ColorfulHorizontalProgressBar
import ora.lib.devicestatus.ui.view.InfoCard
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity

import phone.master.clean.battery.antivirus.ora.R

import mvp.BasePresenter

import app.devicestatus.task.CpuFrequencyTask

/**
 * Registers itself as the click listener for the info cards and the clean text, and is passed to
 * CpuFrequencyTask as the DeviceStatusView.
 */
class DeviceStatusActivity : BaseFinishActivity<BasePresenter<*>>(), View.OnClickListener, DeviceStatusView {
    /**
     * All lateinit views are assigned in onCreate after setContentView, so reading any of them
     * before onCreate runs throws UninitializedPropertyAccessException.
     */
    lateinit var deviceTextView: TextView
    lateinit var osTextView: TextView
    lateinit var cpuInfoTextView: TextView
    lateinit var ramInfoTextView: TextView
    lateinit var storageInfoTextView: TextView
    lateinit var cpuProgressBar: ColorfulHorizontalProgressBar
    lateinit var ramProgressBar: ColorfulHorizontalProgressBar
    lateinit var storageProgressBar: ColorfulHorizontalProgressBar
    lateinit var adPlaceholderLayout: RelativeLayout
    /**
     * Stays null until the last step of onCreate, and onDestroy destroys it only when it is
     * non-null.
     */
    @JvmField
    var bannerAd: d_2.d_3? = null
    lateinit var batteryCard: InfoCard
    /**
     * Created and started at the end of onCreate, then cancelled and set back to null in
     * onDestroy.
     */
    @JvmField
    var refreshTimer: Timer? = null
    /**
     * Bound to the main looper as the first step after the layout is set, before any view lookup.
     */
    lateinit var mainHandler: Handler

    /**
     * Does not close the screen right away: both callback paths end in finishActivity, so the
     * activity closes whether the ad is shown or skipped.
     */
    public override fun finish() {
        UiUtils.showInterstitialAd(this, "I_DeviceStatus", object : UiUtils.AdShowCallback {
            override fun onAdShown(activity: Activity, placementId: String) {
                // On the shown path the activity and placement id are handed on before finishing,
                // and no second callback is passed.
                d_2.b().g(activity, placementId, null)
                finishActivity()
            }

            override fun onAdSkipped(activity: Activity) {
                finishActivity()
            }
        })
    }
    /**
     * A null view throws here because of the non-null assertion, and ids not listed in the when,
     * including the CPU and RAM cards, are ignored.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.rl_storage_info, R.id.tv_clean -> {
                // The event is sent after the start call, and it is sent even if the start is
                // skipped.
                startActivityWithLog(this, Intent(this, PrepareScanJunkActivity::class.java))
                val analyticsManager: AnalyticsManager = AnalyticsManager.getInstance()
                analyticsManager.sendEvent("click_clean_in_device_status", null)
            }
        }
    }

    /**
     * setContentView must run before every findViewById below, or each lookup returns null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_device_status)
        mainHandler = Handler(Looper.getMainLooper())
        (findViewById<View>(com.ironsource.sdk.mediation.R.id.title_bar) as TitleBar).configure.let {
            it.e(R.string.title_device_info)
            it.g(h0_2(this, 13))
            it.a()
        }

        deviceTextView = findViewById(R.id.tv_device)
        osTextView = findViewById(R.id.tv_os)

        adPlaceholderLayout = findViewById<View>(R.id.v_ad_placeholder) as RelativeLayout
        // Pro users never see the placeholder because it is set to GONE, not INVISIBLE, so it
        // takes no layout space.
        adPlaceholderLayout.visibility = if (LicenseStatusHandler.isPro(this)) View.GONE else View.VISIBLE

        val cpuInfoCard = findViewById<RelativeLayout>(R.id.rl_cpu_info)
        val ramInfoCard = findViewById<RelativeLayout>(R.id.rl_ram_info)
        val storageInfoCard = findViewById<RelativeLayout>(R.id.rl_storage_info)
        // All three cards share this activity as listener, but onClick only acts on the storage
        // card.
        cpuInfoCard.setOnClickListener(this)
        ramInfoCard.setOnClickListener(this)
        storageInfoCard.setOnClickListener(this)

        cpuInfoTextView = findViewById(R.id.tv_cpu_info)
        ramInfoTextView = findViewById(R.id.tv_ram_info)
        storageInfoTextView = findViewById(R.id.tv_storage_info)

        cpuProgressBar = findViewById(R.id.progress_bar_cpu)
        // Both boundaries are fixed once here and are never changed later in this class.
        cpuProgressBar.setSecondaryBoundary(40)
        cpuProgressBar.setThirdBoundary(45)

        ramProgressBar = findViewById(R.id.progress_bar_ram)
        storageProgressBar = findViewById(R.id.progress_bar_storage)
        findViewById<View>(R.id.tv_clean).setOnClickListener(this)

        // Brand and model are joined with a single space, and the OS line adds the release string
        // after "Android ".
        deviceTextView!!.text = Build.BRAND + " " + Build.MODEL
        osTextView!!.text = "Android " + Build.VERSION.RELEASE

        // These two variables are reused for the core count row and then the frequency row, so
        // their names do not match the row titles.
        var cpuCore: String
        var frequency: String

        // Storage area
        val storageInfoView = findViewById<InfoCard>(R.id.ic_storage)
        // Each card is set up the same way: title text, icon, then rows added in display order.
        val storageTitle = getString(R.string.storage)
        storageInfoView.titleTextView.text = storageTitle
        storageInfoView.iconImageView.setImageResource(R.drawable.img_vector_device_storage)

        // Rom space
        storageInfoView.addInfoRow(
            -1, getString(R.string.text_rom_space),
            getString(
                R.string.text_used_total_usage,
                CurrencyUtils.formatSize(StorageUtils.getInternalTotalBytes() - StorageUtils.getInternalAvailableBytes()),
                CurrencyUtils.formatSize(StorageUtils.getInternalTotalBytes())
            )
        )

        // SD card
        val sdCardTitle = getString(R.string.sd_card_space)
        // Without secondary storage the row shows the disabled text. Otherwise used space is total
        // minus available, so 32 GB total with 12 GB free passes 20 GB as the used argument.
        val sdCardValue = if (StorageUtils.hasSecondaryStorage(this)) {
            val totalSize = StorageUtils.getSecondaryStorageTotalSize(this)
            val availableSize = try {
                if (StorageUtils.hasSecondaryStorage(this)) {
                    val statFs = StatFs(StorageUtils.getExternalStoragePaths(this)[0])
                    // Available bytes are block size times free blocks, so 4096 × 1,000,000 gives
                    // 4,096,000,000 bytes.
                    statFs.blockSizeLong * statFs.availableBlocksLong
                } else {
                    0L
                }
            } catch (ex: Exception) {
                // Any StatFs failure, such as an empty path list, is logged and counted as zero
                // free space, so the row then shows used equal to total.
                StorageUtils.logger.error(null, ex)
                0L
            }
            getString(
                R.string.text_used_total_usage,
                CurrencyUtils.formatSize(totalSize - availableSize),
                CurrencyUtils.formatSize(StorageUtils.getSecondaryStorageTotalSize(this))
            )
        } else getString(R.string.disabled)
        storageInfoView.addInfoRow(-1, sdCardTitle, sdCardValue)

        // Clean button inside the storage view
        val cleanText = getString(R.string.clean)
        // The action text is made visible only after a listener exists, so the clean action is
        // never shown without a handler.
        val cleanClickListener = ActivityClickListener(this, 18)
        storageInfoView.actionTextView.visibility = View.VISIBLE
        storageInfoView.actionTextView.text = cleanText
        storageInfoView.actionTextView.setOnClickListener(cleanClickListener)


        // Screen
        val screenInfoView = findViewById<InfoCard>(R.id.ic_screen)
        val screenTitle = getString(R.string.screen)
        screenInfoView.titleTextView.text = screenTitle
        screenInfoView.iconImageView.setImageResource(R.drawable.img_vector_device_screen)

        // Screen resolution
        screenInfoView.addInfoRow(
            -1, getString(R.string.text_screen_resolution),
            z_2.l(this)
        )

        // Screen density
        val screenDensityTitle = getString(R.string.text_screen_density)
        // The metrics object is filled from the default display before densityDpi is read, so a
        // density of 420 becomes "420 DPI".
        val screenDensityValue = DisplayMetrics().let {
            (this.getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(it)
            android.support.v4.media.b.j(StringBuilder(), it.densityDpi, " DPI")
        }
        screenInfoView.addInfoRow(-1, screenDensityTitle, screenDensityValue)

        // Multi-touch
        val multiTouchTitle = getString(R.string.text_screen_multiple_touch_support)
        // The result comes only from the package manager's declared feature, not from probing the
        // screen.
        val multiTouchValue =
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH))
                getString(R.string.supported)
            else
                getString(R.string.not_supported)
        screenInfoView.addInfoRow(-1, multiTouchTitle, multiTouchValue)

        // Check button inside the screen view
        val checkText = getString(R.string.check)
        // The screen card's check action follows the same pattern as the clean action: a listener
        // is built, then the text is made visible and wired.
        val checkClickListener = com.facebook.login.d_2(this, 17)
        screenInfoView.actionTextView.visibility = View.VISIBLE
        screenInfoView.actionTextView.text = checkText
        screenInfoView.actionTextView.setOnClickListener(checkClickListener)

        // Battery
        val batteryInfoView = findViewById<InfoCard>(R.id.ic_battery)
        batteryCard = batteryInfoView
        val batteryTitle = getString(R.string.battery)
        batteryInfoView.titleTextView.text = batteryTitle
        batteryInfoView.iconImageView.setImageResource(R.drawable.img_vector_device_battery)
        // Unlike the other cards, whose rows use -1, battery rows get ids 1 to 8 and no value.
        // Later updates can find and fill them by id through batteryCard.
        batteryInfoView.addInfoRow(1, getString(R.string.text_health_status), null)
        batteryInfoView.addInfoRow(2, getString(R.string.text_current_capacity), null)
        batteryInfoView.addInfoRow(3, getString(R.string.text_total_capacity), null)
        batteryInfoView.addInfoRow(4, getString(R.string.text_voltage), null)
        batteryInfoView.addInfoRow(5, getString(R.string.temperature), null)
        batteryInfoView.addInfoRow(6, getString(R.string.text_battery_status), null)
        batteryInfoView.addInfoRow(7, getString(R.string.text_charging_status), null)
        batteryInfoView.addInfoRow(8, getString(R.string.text_battery_technology), null)

        // Sensors
        val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The full sensor list is fetched once and reused for all seven checks below, so each
        // check only scans this list.
        val allSensorsList: List<Sensor> = sensorManager.getSensorList(Sensor.TYPE_ALL)
        val sensorsInfoView = findViewById<InfoCard>(R.id.ic_sensors)
        val sensorTitle = getString(R.string.text_sensors)
        sensorsInfoView.titleTextView.text = sensorTitle
        sensorsInfoView.iconImageView.setImageResource(R.drawable.img_vector_device_sensors)

        // Accelerometer
        var sensorTitle2 = getString(R.string.text_accelerometer_sensor)
        // Each sensor row is "supported" when at least one sensor of that type is in the list,
        // whatever the count.
        var sensorValue =
            if (SensorUtils.containsSensorType(Sensor.TYPE_ACCELEROMETER, allSensorsList))
                getString(R.string.supported)
            else
                getString(R.string.not_supported)
        sensorsInfoView.addInfoRow(-1, sensorTitle2, sensorValue)

        // Magnetometer
        sensorTitle2 = getString(R.string.text_magnetic_field_sensor)
        sensorValue =
            if (SensorUtils.containsSensorType(Sensor.TYPE_MAGNETIC_FIELD, allSensorsList))
                getString(R.string.supported)
            else
                getString(R.string.not_supported)
        sensorsInfoView.addInfoRow(-1, sensorTitle2, sensorValue)

        // Orientation
        sensorTitle2 = getString(R.string.text_orientation_sensor)
        sensorValue =
            if (SensorUtils.containsSensorType(Sensor.TYPE_ORIENTATION, allSensorsList))
                getString(R.string.supported)
            else
                getString(R.string.not_supported)
        sensorsInfoView.addInfoRow(-1, sensorTitle2, sensorValue)

        // Gyroscope
        sensorTitle2 = getString(R.string.text_gyroscope_sensor)
        sensorValue =
            if (SensorUtils.containsSensorType(Sensor.TYPE_GYROSCOPE, allSensorsList))
                getString(R.string.supported)
            else
                getString(R.string.not_supported)
        sensorsInfoView.addInfoRow(-1, sensorTitle2, sensorValue)

        // Light sensor
        sensorTitle2 = getString(R.string.text_light_sensor)
        sensorValue =
            if (SensorUtils.containsSensorType(Sensor.TYPE_LIGHT, allSensorsList))
                getString(R.string.supported)
            else
                getString(R.string.not_supported)
        sensorsInfoView.addInfoRow(-1, sensorTitle2, sensorValue)

        // Distance sensor
        sensorTitle2 = getString(R.string.text_distance_sensor)
        sensorValue =
            if (SensorUtils.containsSensorType(Sensor.TYPE_PROXIMITY, allSensorsList))
                getString(R.string.supported)
            else
                getString(R.string.not_supported)
        sensorsInfoView.addInfoRow(-1, sensorTitle2, sensorValue)

        // Temperature
        sensorTitle2 = getString(R.string.text_temperature_sensor)
        sensorValue =
            if (SensorUtils.containsSensorType(Sensor.TYPE_AMBIENT_TEMPERATURE, allSensorsList))
                getString(R.string.supported)
            else
                getString(R.string.not_supported)
        sensorsInfoView.addInfoRow(-1, sensorTitle2, sensorValue)

        // CPU
        val cpuInfoView = findViewById<InfoCard>(R.id.ic_cpu)
        val cpuTitle = getString(R.string.cpu)
        cpuInfoView.titleTextView.text = cpuTitle
        cpuInfoView.iconImageView.setImageResource(R.drawable.img_vector_device_cpu)

        // Hardware
        // Lines of /proc/cpuinfo are joined with a marker so a value can be cut out after splitting on ':'
        val hardwareTitle = getString(R.string.text_cpu_hardware)
        // Example: the lines "Hardware\t: XYZ" and "Revision\t: 0000" are joined into "Hardware\t:
        // XYZndeviceinfoRevision\t: 0000ndeviceinfo". Splitting on ':' gives ["Hardware\t", "
        // XYZndeviceinfoRevision\t", " 0000ndeviceinfo"], so piece 0 matches and piece 1 is cut
        // from index 1 to the marker, giving "XYZ".
        var hardwareValue: String? = ""
        try {
            val stringBuilder = StringBuilder()
            if (File("/proc/cpuinfo").exists()) {
                try {
                    val br = BufferedReader(FileReader(File("/proc/cpuinfo")))
                    while (true) {
                        val readLine = br.readLine() ?: break
                        stringBuilder.append(readLine + "ndeviceinfo")
                    }
                    // The reader is closed only on the success path. A read error is logged and
                    // the lines gathered so far are still parsed.
                    br.close()
                } catch (ex: IOException) {
                    LoggerHolder.logger.error(null, ex)
                }
                val cpuInfoList = stringBuilder.toString().split(":").toTypedArray()
                for (i in cpuInfoList.indices) {
                    if (!cpuInfoList[i].lowercase().contains("hardware")) {
                        // Every piece before a match resets the value to unknown, so the row shows
                        // unknown when no piece contains "hardware".
                        hardwareValue = this.getString(R.string.unknown)
                        continue
                    }
                    // If the matching piece is the last one, reading i + 1 throws. The outer catch
                    // logs it, and the value keeps whatever was set before.
                    hardwareValue = cpuInfoList[i + 1].substring(
                        1,
                        cpuInfoList[i + 1].indexOf("ndeviceinfo")
                    )
                    break
                }
            } else {
                hardwareValue = this.getString(R.string.unknown)
            }
        } catch (ex2: Exception) {
            LoggerHolder.logger.error(null, ex2)
        }
        cpuInfoView.addInfoRow(-1, hardwareTitle, hardwareValue)

        // Model
        val modelTitle = getString(R.string.text_cpu_model)
        var modelValue = ""
        try {
            val stringBuilder = StringBuilder()
            if (File("/proc/cpuinfo").exists()) {
                try {
                    val br = BufferedReader(FileReader(File("/proc/cpuinfo")))
                    while (true) {
                        val readLine = br.readLine() ?: break
                        stringBuilder.append(readLine + "ndeviceinfo")
                    }
                    br.close()
                } catch (ex: IOException) {
                    LoggerHolder.logger.error(null, ex)
                }
                val cpuInfoList = stringBuilder.toString().split(":").toTypedArray()
                for (i in cpuInfoList.indices) {
                    // The match uses lowercase, so both "Processor" and "processor" keys hit. A
                    // first value of "0" or an empty value falls back to the "model name" search
                    // below.
                    if (!cpuInfoList[i].lowercase().contains("processor")) {
                        continue
                    }
                    modelValue = cpuInfoList[i + 1].substring(
                        1,
                        cpuInfoList[i + 1].indexOf("ndeviceinfo")
                    )
                    break
                }
                if (modelValue == "0" || modelValue == "") {
                    for (i in cpuInfoList.indices) {
                        // This search is case-sensitive, unlike the ones above, and it takes the
                        // first "model name" entry only.
                        if (cpuInfoList[i].contains("model name")) {
                            modelValue = cpuInfoList[i + 1].substring(
                                1,
                                cpuInfoList[i + 1].indexOf("ndeviceinfo")
                            )
                            break
                        }
                    }
                }
                // Empty or "0" still left after both searches is shown as unknown. If an exception
                // was thrown, the value set before it is shown.
                if (modelValue == "" || modelValue == "0") {
                    modelValue = getString(R.string.unknown)
                }
            } else {
                modelValue = getString(R.string.unknown)
            }
        } catch (ex: Exception) {
            LoggerHolder.logger.error(null, ex)
        }
        cpuInfoView.addInfoRow(-1, modelTitle, modelValue)

        // Core number
        cpuCore = getString(R.string.text_cpu_cores)
        // This is the number of processors available to the runtime, shown as a plain integer.
        frequency = "${Runtime.getRuntime().availableProcessors()}"
        cpuInfoView.addInfoRow(-1, cpuCore, frequency)

        // Frequency
        cpuCore = getString(R.string.text_cpu_frequency)
        // The first line of the cpu0 max-frequency file is divided by 1000 with no decimals, so
        // 2400000 gives "2400 MHz". Locale.US keeps the digits ASCII.
        frequency = try {
            Locale.US.let { locale ->
                "${String.format(locale, "%.0f", (RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r").use { it.readLine() }.toDouble() / 1000.0))} MHz"
            }
        } catch (ex5: Exception) {
            // A missing file, an unreadable line or a non-numeric value all end here and show
            // unknown.
            LoggerHolder.logger.error(null, ex5)
            getString(R.string.unknown)
        }
        cpuInfoView.addInfoRow(-1, cpuCore, frequency)

        // The first run has zero delay, and later runs come at a fixed 2000 ms rate on the timer's
        // own background thread, not on the main thread.
        refreshTimer = Timer()
        refreshTimer!!.scheduleAtFixedRate(CpuFrequencyTask(this), 0L, 2000L)

        // The banner is requested as the last step of onCreate, after the whole layout has been
        // filled.
        bannerAd = d_2.b().e(
            s_2(
                this, 20
            )
        )
    }


    /**
     * The timer is cancelled before super.onDestroy, so no further CpuFrequencyTask runs are
     * scheduled against the destroyed activity.
     */
    override fun onDestroy() {
        refreshTimer!!.cancel()
        refreshTimer = null
        if (bannerAd != null) {
            bannerAd!!.destroy()
        }
        super.onDestroy()
    }

    companion object {

        /**
         * The logger is tagged with this activity's class name.
         */
        @JvmField
        val logger = AppLogger("DeviceStatusActivity")

        // Logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}

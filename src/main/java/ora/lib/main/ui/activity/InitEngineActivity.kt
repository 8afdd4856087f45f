/*
 * Runs a timed startup screen. onCreate fills a six-row device information list, starts a looping
 * Lottie segment and a ring sweep, and schedules main-looper tasks that mark each row finished one
 * after another. The last row starts the waitForEngineCompletion chain, which ends in
 * onEngineInitCompleted: it completes the ring, switches the animation segment, re-enables list
 * touches and later enables the start button. The first tap on start requests an interstitial ad,
 * and AdShowCallback opens the configured main activity and finishes this one whether the ad was
 * shown or skipped.
 */
package ora.lib.main.ui.activity

import app.ui.list.InitEngineAdapter
import app.common.util.UiUtils
import util.LogUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseFinishActivity
import com.velvotra.core.d_2
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import device.StorageUtils
import kotlin.jvm.internal.z_2
import kotlin.math.ceil
import kotlin.math.sqrt
import logging.Logger2
import app.notification2.NotificationAction
import ora.lib.application.ApplicationDelegateManager
import ora.lib.main.ui.view.InitEngineRingAnimView
import phone.master.clean.battery.antivirus.ora.R
import presenter.BasePresenter2
import config.RemoteConfig
import analytics.AnalyticsManager
import util.LocaleUtils

@SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
class InitEngineActivity : BaseFinishActivity<BasePresenter2>() {
    /**
     * Nullable fields are assigned in onCreate and then dereferenced with !!, so any use before
     * onCreate throws.
     */
    var _lottieView: LottieAnimationView? = null
    var _ringAnimView: InitEngineRingAnimView? = null
    var _adapter: InitEngineAdapter? = null
    var _startButton: Button? = null
    var _infoRecyclerView: RecyclerView? = null
    /**
     * Set on the first tap and never reset in this class, so only that tap reaches the ad request.
     */
    var _started = false

    /**
     * The same list instance is handed to the adapter, so the positions 0 to 5 passed to
     * notifyItemChanged follow the add order in onCreate.
     */
    val infoItems: MutableList<NotificationAction> = ArrayList<NotificationAction>()
    /**
     * Bound to the main looper so posted tasks touch views on the UI thread; onDestroy clears it.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init_engine)
        _infoRecyclerView = findViewById<RecyclerView>(R.id.rv_optimize_info)
        _adapter = InitEngineAdapter(this)
        val linearLayoutManager = SmoothLayoutManager(
            this
        )
        _infoRecyclerView!!.setLayoutManager(linearLayoutManager)
        _adapter!!.items = infoItems
        _infoRecyclerView!!.setAdapter(_adapter)
        _infoRecyclerView!!.setHasFixedSize(true)
        // Returning true consumes every touch, so the user can't scroll the list until
        // onEngineInitCompleted installs a listener that returns false.
        _infoRecyclerView!!.setOnTouchListener { _, _ -> true }
        _lottieView = findViewById<LottieAnimationView?>(R.id.lottie_animation)
        // Loops only the "start" segment forever; onEngineInitCompleted later switches to the end
        // segment with a repeat count of 1.
        _lottieView!!.setMinAndMaxFrame("start")
        _lottieView!!.setRepeatMode(LottieDrawable.RESTART)
        _lottieView!!.setRepeatCount(LottieDrawable.INFINITE)
        _lottieView!!.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
        _lottieView!!.setAnimation("lottie/init_engine/init_engine/data.json")
        _lottieView!!.setImageAssetsFolder("lottie/init_engine/init_engine/images")
        _ringAnimView = findViewById<InitEngineRingAnimView>(R.id.ring_anim_view)
        _startButton = findViewById<Button>(R.id.btn_start)
        _startButton!!.setOnClickListener { onClickStart() }

        _lottieView!!.playAnimation()
        // Sweeps from 0 to 216 degrees over 5000 ms; completion continues from whatever angle has
        // been reached.
        _ringAnimView!!.animateSweepAngle(0f, 216f, 5000, null)
        // Disabled and faded here; only the task posted in onEngineInitCompleted makes the button
        // clickable.
        _startButton!!.setEnabled(false)
        _startButton!!.setAlpha(0.2f)
        val itemDevice = NotificationAction(
            R.drawable.ic_init_engine_item_device,
            getString(R.string.device),
            Build.BRAND + " " + Build.MODEL
        )
        val itemOsVersion = NotificationAction(
            R.drawable.ic_init_engine_item_os_version,
            getString(R.string.text_system_os_version_label),
            "Android " + Build.VERSION.RELEASE
        )
        val itemResolution = NotificationAction(
            R.drawable.ic_init_engine_item_screen,
            getString(R.string.text_screen_resolution),
            z_2.l(this)
        )
        // Density comes from the default display, e.g. a densityDpi of 440 shows as "440 DPI".
        val metrics = DisplayMetrics()
        (getSystemService(WINDOW_SERVICE) as WindowManager?)!!.getDefaultDisplay()
            .getMetrics(metrics)
        val density = metrics.densityDpi
        val itemScreenDensity = NotificationAction(
            R.drawable.ic_init_engine_item_screen,
            getString(R.string.text_screen_density),
            "$density DPI"
        )
        // Formats with the app locale, so a used percentage of 63 becomes "63%".
        val itemStorage = NotificationAction(
            R.drawable.ic_init_engine_item_storage,
            getString(R.string.text_title_storage_used),
            String.format(LocaleUtils.getLocale(), "%d%%", StorageUtils.getInternalUsedPercent())
        )
        // Starts with empty text; onEngineInitCompleted later sets it to the done string.
        val itemEngine = NotificationAction(
            R.drawable.ic_init_engine_item_engine,
            getString(R.string.text_init_engine), ""
        )
        infoItems.add(itemDevice)
        infoItems.add(itemOsVersion)
        infoItems.add(itemResolution)
        infoItems.add(itemScreenDensity)
        infoItems.add(itemStorage)
        infoItems.add(itemEngine)
        _adapter!!.notifyDataSetChanged()
        // Timeline: rows 0 to 4 stop loading and show their values at 1, 2, 3, 4 and 5 s, and the
        // engine row is reached at 8.2 s.
        // Completion follows 6 × 500 ms later at 11.2 s, and the start button becomes clickable
        // 1.5 s after that, at 12.7 s.
        val delay = 1000 // 1s
        // Each task changes one row's enabled flag and refreshes only that position, which must
        // match the row's index in infoItems.
        postDelayedTask(delay.toLong(), Runnable {
            itemDevice.enabled = false
            _adapter!!.notifyItemChanged(0)
        })
        postDelayedTask((delay * 2).toLong(), Runnable {
            itemOsVersion.enabled = false
            _adapter!!.notifyItemChanged(1)
        })
        postDelayedTask((delay * 3).toLong(), Runnable {
            itemResolution.enabled = false
            _adapter!!.notifyItemChanged(2)
        })
        postDelayedTask((delay * 4).toLong(), Runnable {
            itemScreenDensity.enabled = false
            _adapter!!.notifyItemChanged(3)
        })
        postDelayedTask((delay * 5).toLong(), Runnable {
            itemStorage.enabled = false
            _adapter!!.notifyItemChanged(4)
        })
        postDelayedTask(
            (delay * 8 + 200).toLong(), Runnable {
                // This row is set to true, the opposite of the earlier rows. The button gets full
                // alpha but stays disabled until completion.
                itemEngine.enabled = true
                _adapter!!.notifyItemChanged(5)
                _startButton!!.setEnabled(false)
                _startButton!!.setAlpha(1f)
                waitForEngineCompletion(itemEngine, 500, 6)
            })
    }

    /**
     * Does not call super, so back does nothing and the screen is left only through the
     * start-button flow.
     */
    override fun onBackPressed() {
        // Disable back press.
    }

    public override fun onDestroy() {
        _lottieView!!.cancelAnimation()
        // A null token removes every pending task, including the self-reposting wait chain, so
        // none touch views after destroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun onEngineInitCompleted(item: NotificationAction) {
        val ringAnimView = _ringAnimView!!
        // Starting from the current sweepAngle avoids a jump; the sweep accelerates to 360 over
        // 1000 ms.
        ringAnimView.animateSweepAngle(ringAnimView.sweepAngle, 360f, 1000, AccelerateInterpolator())
        postDelayedTask(1500, Runnable {
            _startButton!!.setEnabled(true)
            _startButton!!.setAlpha(1f)
        })
        _lottieView!!.setRepeatCount(1)
        _lottieView!!.setMinAndMaxFrame("end\r")
        item.text = getString(R.string.done)
        item.enabled = false
        _adapter!!.notifyItemChanged(5)
        // Restores normal touch handling, so the user can now scroll the list.
        _infoRecyclerView!!.setOnTouchListener { _, _ -> false }
    }

    // Checks again after each delay until the remaining count runs out.
    fun waitForEngineCompletion(item: NotificationAction, delay: Long, remainingTimes: Int) {
        val log = LOG
        // A zero or negative starting count completes immediately without posting.
        if (remainingTimes <= 0) {
            log.debug("delay ends: $remainingTimes")
            onEngineInitCompleted(item)
            return
        }
        log.debug("delay init engine completion: $remainingTimes")
        // Each step reposts with the count minus one, so the total wait is delay × remainingTimes,
        // e.g. 500 × 6 = 3000 ms.
        postDelayedTask(delay, Runnable {
            waitForEngineCompletion(item, delay, remainingTimes - 1)
        })
    }

    /**
     * Every timed step goes through this one handler, which lets onDestroy cancel them all
     * together.
     */
    fun postDelayedTask(delay: Long, task: Runnable) {
        handler.postDelayed(task, delay)
    }

    private fun onClickStart() {
        if (_started) return
        _started = true
        // The outcome arrives only through AdShowCallback, which handles both the shown and the
        // skipped path.
        UiUtils.showInterstitialAd(this, "ListSwitch", AdShowCallback(this))
    }

    /**
     * Holds the activity so either outcome can start the main activity class from
     * ApplicationDelegateManager's config and then finish this screen.
     */
    class AdShowCallback(private val activity: InitEngineActivity) : UiUtils.AdShowCallback {
        override fun onAdShown(adShownActivity: Activity, adPlacement: String) {
            activity.startActivity(
                Intent(
                    activity,
                    ApplicationDelegateManager.instance.config.mainActivityClass
                )
            )
            d_2.b().g(adShownActivity, adPlacement, null)
            activity.finish()
        }

        override fun onAdSkipped(skippedActivity: Activity) {
            val analyticsManager = AnalyticsManager.getInstance()
            // The reason is "RemoteConfigNotReady" while remote config isn't ready, otherwise
            // "AdNotLoaded", logged under ADS_InitEngineAdFailed.
            LogUtils.logEvent(
                "reason",
                if (!RemoteConfig.getInstance().isReady) "RemoteConfigNotReady" else "AdNotLoaded",
                analyticsManager,
                "ADS_InitEngineAdFailed"
            )
            activity.startActivity(
                Intent(
                    activity,
                    ApplicationDelegateManager.instance.config.mainActivityClass
                )
            )
            activity.finish()
        }
    }

    /**
     * Routes smoothScrollToPosition through DpiSmoothScroller instead of the default scroller.
     */
    class SmoothLayoutManager(context: Context?) : LinearLayoutManager(context) {
        public override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State?,
            position: Int
        ) {
            val smoothScroller: RecyclerView.SmoothScroller = DpiSmoothScroller(
                recyclerView.getContext()
            )
            smoothScroller.setTargetPosition(position)
            startSmoothScroll(smoothScroller)
        }

        class DpiSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
            public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Integer division happens before toFloat, e.g. 2000 / 440 = 4 ms per pixel, and
                // 2000 / 160 = 12.
                return (2000 / displayMetrics.densityDpi).toFloat()
            }

            public override fun calculateTimeForDeceleration(dx: Int): Int {
                // Uses the full scrolling time for deceleration, so the scroll keeps one speed
                // from start to stop.
                return ceil(calculateTimeForScrolling(dx).toDouble()).toInt()
            }

            public override fun onTargetFound(
                targetView: View,
                state: RecyclerView.State,
                action: RecyclerView.SmoothScroller.Action
            ) {
                val dx = calculateDxToMakeVisible(targetView, horizontalSnapPreference)
                val dy = calculateDyToMakeVisible(targetView, verticalSnapPreference)
                // Uses the straight-line distance, e.g. dx 0 and dy 300 give 300 px, or 1200 ms at
                // 4 ms per pixel.
                val distance = sqrt((dy * dy + dx * dx).toDouble()).toInt()
                val time = calculateTimeForDeceleration(distance)
                // A zero time means the view is already in place, so the action is left unchanged.
                if (time > 0) {
                    action.update(-dx, -dy, time, mLinearInterpolator)
                }
            }
        }
    }

    companion object {
        @JvmField
        val LOG = Logger2("InitEngineActivity")
    }
}

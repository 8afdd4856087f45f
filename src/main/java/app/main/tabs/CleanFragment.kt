/*
 * Drives the clean tab screen. onCreateView binds the scroll view, main clean panel, feature grid,
 * result list, arrow and side message, and onStart refreshes the feature red dots from stored
 * timestamps and resets the side message. The presenter then works through the CleanView methods:
 * updateCleanResult animates the usage ring and recolours the button and text by memory level,
 * while startArrowAnimation and stopAnimation start and halt the button and arrow loops. Every one
 * of these touches the lateinit views, so none may run before onCreateView. onStop releases the
 * result cards and stops the side message animation.
 */
package app.main.tabs

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import animation.RingAnimatorListener
import app.taskresult.ui.TaskResultCardView
import mvp.BasePresenterFragment
import contract.CleanView
import events.CleanResult
import kotlin.jvm.internal.i_2
import logging.Logger2
import app.core.MemoryColors
import mvp.RequiresPresenter
import ora.lib.common.taskresult.view.TaskResultView
import ora.lib.common.ui.view.HomeArrowView
import ora.lib.main.ui.view.FullSizeScrollView
import ora.lib.main.ui.view.SideMessageView
import ora.lib.videocompress.ui.activity.ActionCallbackAdapter
import phone.master.clean.battery.antivirus.ora.R
import phone.master.ui.activity.MainActivity
import phone.master.ui.presenter.CleanPresenter
import phone.master.ui.view.CleanFeaturesGridView
import phone.master.ui.view.CleanPrimaryButton
import phone.master.ui.view.CleanPrimaryView
import phone.master.ui.view.CleanRingView
import utils.DensityUtils
import common.SizeUtils
import java.util.Locale

/**
 * 清理 Tab
 */
@RequiresPresenter(CleanPresenter::class)
class CleanFragment : BasePresenterFragment<Any>(), CleanView {

    /**
     * One logger shared by every instance, named after the class's simple name.
     */
    companion object {
        @JvmField val logger = Logger2(CleanFragment::class.java.simpleName)
    }

    /**
     * These views are bound in onCreateView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cleanPrimaryView: CleanPrimaryView
    lateinit var homeArrowView: HomeArrowView
    lateinit var featuresGridView: CleanFeaturesGridView

    lateinit var sideMessageView: SideMessageView
    lateinit var taskResultView: TaskResultView
    lateinit var scrollView: FullSizeScrollView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_clean, container, false)
        val divider: View = view.findViewById(R.id.v_title_bar_divider)
        scrollView = view.findViewById(R.id.v_scroll)
        // The divider is handed to the scroll listener so scrolling can update it together with
        // this fragment.
        scrollView.setOnScrollChangeListener(PrimaryScrollListener(this, divider))
        cleanPrimaryView = view.findViewById(R.id.v_clean_primary)
        featuresGridView = view.findViewById(R.id.home_features)
        taskResultView = view.findViewById(R.id.recommendation_view)
        homeArrowView = view.findViewById(R.id.arrow_view)
        // Tapping the arrow scrolls the page so that the top of the feature grid reaches the top
        // of the scroll view.
        homeArrowView.setOnClickListener {
            scrollView.smoothScrollTo(0, featuresGridView.top)
        }
        sideMessageView = view.findViewById(R.id.side_message_view)
        sideMessageView.callback = SideMessageListener(this)
        return view
    }

    override fun onStart() {
        super.onStart()
        val context = requireContext()
        val millis = System.currentTimeMillis()
        val threatTime =
            context.getSharedPreferences("antivirus", Context.MODE_PRIVATE)
                ?.getLong("last_clean_threats_time", 0) ?: 0L
        // A red dot appears once more than two days (172,800,000 ms) have passed since the stored
        // time. A missing key reads as 0, which is far in the past, so the dot shows.
        val threatShouldShowRed = millis - threatTime > 2 * 24 * 3600 * 1000L
        featuresGridView.setRedDotVisible("antivirus", threatShouldShowRed)
        val recentAppTime =
            context.getSharedPreferences("recent_app", Context.MODE_PRIVATE)
                ?.getLong("last_entered_time", 0) ?: 0L
        // Recent apps uses a three day limit (259,200,000 ms) instead of the two days used for
        // antivirus.
        featuresGridView.setRedDotVisible("recent_apps", millis - recentAppTime > 3 * 24 * 3600 * 1000L)
        val screenshotTime =
            context.getSharedPreferences("screenshot_cleaner", Context.MODE_PRIVATE)
                ?.getLong("last_entered_screenshot_time", -1) ?: -1L
        featuresGridView.setRedDotVisible("screenshot_clean", millis - screenshotTime > 3 * 24 * 3600 * 1000L)

        // Each start redraws the result list with the value 100 and no extra data.
        taskResultView.showResult(100, null)
        updateMessageType()
    }

    override fun onStop() {
        // 取消监听
        if (this::taskResultView.isInitialized) {
            // Card release runs only after onCreateView has bound the result view; the cast treats
            // the list as cards of any type.
            @Suppress("UNCHECKED_CAST")
            (taskResultView.cardViews as List<TaskResultCardView<*>>?)?.forEach { it.release() }
        }
        sideMessageView.notificationView?.stopAnimation()
        super.onStop()
    }

    /**
     * Also called from onStart, so the side message type and its visibility are checked again each
     * time the tab becomes visible.
     */
    fun updateMessageType() {
        val messageType = i_2.o(context)
        logger.d("messageType = $messageType")
        sideMessageView.setType(messageType)

        // The side message is hidden once the page has scrolled 100 dp or more and shown above
        // that point. This matches the visibility rule the scroll listener is given.
        if (scrollView.scrollY >= DensityUtils.dpToPx(100f)) {
            sideMessageView.hide()
        } else {
            sideMessageView.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here rather than in onCreateView; the grid is already bound by the time this runs.
        featuresGridView.setListener(ActionCallbackAdapter(this))
    }

    override fun registerWithActivity() {
        val activity = activity
        // Only a MainActivity host updates its title bar image; any other host is left alone.
        if (activity is MainActivity) {
            activity.updateTitleBarImage(this)
        }
    }

    override fun updateCleanResult(result: CleanResult) {
        val primaryView = cleanPrimaryView
        val context = primaryView.context
        val button = primaryView.cleanButton
        val buttonContext = button.context
        val ringView = button.ringView
        val available = result.available
        val total = result.total
        // The used share is rounded to a whole percent. Example: total 64 GB with 16 GB free gives
        // 48/64 = 0.75, which becomes 75. A zero total gives NaN, which Math.round turns into 0.
        val usedPercent = Math.round((total - available).toDouble() / total * 100.0).toInt()
        val ringContext = ringView.context
        ringView.setColorType(MemoryColors.getInstance(ringContext).getSchemeByInstallAge(ringContext).level)
        // Integer arithmetic runs before the float conversion: 75 gives 27000/100 = 270 degrees,
        // and 33 gives 11880/100 = 118 rather than 118.8.
        val targetAngle = (usedPercent * 360 / 100).toFloat()
        val currentAngle = ringView.sweepAngle
        // While the ring is marked running, a new result leaves the ring where it is. This method
        // only sets the flag and never clears it.
        if (!ringView.running) {
            // Any earlier animator is cancelled before it is replaced, so two animators never
            // drive sweepAngle at once.
            ringView.animator?.cancel()
            CleanRingView.LOG.d(String.format("animate from %f to %f", currentAngle, targetAngle))
            val animator = ValueAnimator.ofFloat(currentAngle, targetAngle)
            ringView.animator = animator
            animator.duration = 500L
            // The overshoot curve lets the sweep pass the target slightly before it settles, over
            // 500 ms after a 500 ms delay.
            animator.interpolator = OvershootInterpolator()
            // Redraws the ring at each animated angle
            animator.addUpdateListener { valueAnimator ->
                ringView.sweepAngle = valueAnimator.animatedValue as Float
                ringView.invalidate()
            }
            animator.addListener(RingAnimatorListener(ringView))
            animator.startDelay = 500L
            animator.start()
            ringView.running = true
        }

        val buttonLevel = MemoryColors.getInstance(buttonContext).getSchemeByInstallAge(buttonContext).level
        button.level = buttonLevel
        // Level 0 tints blue and level 1 orange; every other level, including any value above 2,
        // tints red.
        val color = when (buttonLevel) {
            0 -> ContextCompat.getColor(buttonContext, R.color.blue_clean_icon)
            1 -> ContextCompat.getColor(buttonContext, R.color.orange_clean_icon)
            else -> ContextCompat.getColor(buttonContext, R.color.red_clean_icon)
        }
        // The icon and both star drawables share one tint, so all three always match the level's
        // colour.
        button.cleanIcon.drawable.setTint(color)
        button.star1.drawable.setTint(color)
        button.star2.drawable.setTint(color)

        val viewLevel = MemoryColors.getInstance(context).getSchemeByInstallAge(context).level
        when (viewLevel) {
            0 -> primaryView.usedSpaceText.setTextColor(ContextCompat.getColor(context, R.color.blue_main))
            1 -> primaryView.usedSpaceText.setTextColor(ContextCompat.getColor(context, R.color.orange_main))
            else -> primaryView.usedSpaceText.setTextColor(ContextCompat.getColor(context, R.color.red_main))
        }
        val usedSize = SizeUtils.formatSize(total - result.available)
        val totalSize = SizeUtils.formatSize(total)
        // Shows used and total as "used / total" with Locale.US, so the separator does not change
        // with the device language.
        primaryView.usedSpaceText.text = String.format(Locale.US, "%1\$s / %2\$s", usedSize, totalSize)
    }

    override fun startArrowAnimation() {
        // The button animation starts on each call; only the arrow animator below is created once
        // and then reused.
        cleanPrimaryView.cleanButton.playAnimations()
        val arrowView = homeArrowView
        if (arrowView.arrowAnimator == null) {
            // Moves the arrow image between +1.5 dp and -1.5 dp, reversing each second and
            // repeating forever, which makes it bob.
            val animator = ObjectAnimator.ofFloat(
                arrowView.arrowImage,
                View.TRANSLATION_Y,
                DensityUtils.dpToPx(1.5f).toFloat(),
                -DensityUtils.dpToPx(1.5f).toFloat()
            )
            arrowView.arrowAnimator = animator
            animator.duration = 1000L
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
        }
        // start() on an existing animator restarts it, so calling this again after stopAnimation
        // resumes the bobbing.
        arrowView.arrowAnimator?.start()
    }

    override fun stopAnimation() {
        val button = cleanPrimaryView.cleanButton
        button.animatorSet?.cancel()
        // Clearing the flag lets the button's animations be started again on a later call.
        button.animationStarted = false
        CleanPrimaryButton.LOG.d("stopAnimation")
        homeArrowView.arrowAnimator?.cancel()
    }
}

/*
 * Shows one of two side cards inside a container inflated from view_side_message, chosen by
 * messageType. setType stores the type, creates the premium or notification card on first use and
 * swaps it into the container; for the notification card it also starts a bell-and-dot animation
 * set. Both cards share actionListener, which records timestamps or a request counter in the
 * "main" preferences, logs analytics, hides this view through the owner reached by casting
 * callback to SideMessageListener, and then opens the license upgrade screen, requests
 * notification permission, or opens notification settings. show and hide only toggle visibility,
 * and MESSAGE_TYPE_HIDE forces the view hidden.
 */
package ora.lib.main.ui.view

import util.LogUtils
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import app.main.tabs.SideMessageListener
import kotlin.jvm.internal.i_2
import app.ads.ActivityStarter
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity
import phone.master.clean.battery.antivirus.ora.R
import sidemessage.AnimationEndListener
import analytics.AnalyticsManager
import utils.DensityUtils

open class SideMessageView : FrameLayout {
    /**
     * Holds one of the companion values: -1 hide, 0 premium, 1 notification; the default is 0.
     */
    var messageType = 0

    val homeMessageType: Int
        get() = messageType

    var premiumView: SidePremiumView? = null
    var notificationView: SideNotificationView? = null
    /**
     * Must be a SideMessageListener by the time a card is clicked or dismissed, because the
     * listener casts it and applies !!.
     */
    var callback: Callback? = null
    /**
     * Inflating with attachToRoot true adds the layout under this view during construction;
     * fl_container is looked up inside it.
     */
    var container: FrameLayout = LayoutInflater.from(context).inflate(R.layout.view_side_message, this, true)
        .findViewById<FrameLayout>(R.id.fl_container)
    val actionListener = object : SideMessageView.ActionListener {
        override fun onClick() {
            // Writes the same close_premium_side_message_time key that onDismiss writes for the
            // premium type.
            if (messageType == MESSAGE_TYPE_PREMIUM_LICENSE_UPDATE) {
                val now = System.currentTimeMillis()
                val editor = context.getSharedPreferences("main", Context.MODE_PRIVATE)?.edit()
                if (editor != null) {
                    editor.putLong("close_premium_side_message_time", now)
                    editor.apply()
                }
                LogUtils.logEvent(
                    "content",
                    "UpgradeLicense",
                    AnalyticsManager.getInstance(),
                    "CLK_SideMessage"
                )
            } else if (messageType == MESSAGE_TYPE_NOTIFICATION_PERMISSION) {
                LogUtils.logEvent(
                    "content",
                    "NotificationPermission",
                    AnalyticsManager.getInstance(),
                    "CLK_SideMessage"
                )
            }
            // The view is hidden before any navigation, on every click path.
            val owner = (callback as SideMessageListener?)!!.owner
            owner.sideMessageView.hide()
            val homeMessageType = homeMessageType
            if (homeMessageType == MESSAGE_TYPE_PREMIUM_LICENSE_UPDATE) {
                AppLicenseUpgradeActivity.start(owner.context, "SideMessage")
            } else if (homeMessageType == MESSAGE_TYPE_NOTIFICATION_PERMISSION) {
                val activity = owner.getActivity()
                // Without an activity, the notification branch stops here with the view already
                // hidden.
                if (activity == null) {
                    return
                }
                val sharedPreferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE)
                val timesAnswerPostNotifications =
                    sharedPreferences?.getInt("request_post_notifications_times", 0) ?: 0
                // On API 33 and above the prompt is shown once: a stored count of 0 requests the
                // permission and saves 1. Later clicks, and all clicks on older APIs, open
                // notification settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && timesAnswerPostNotifications < 1) {
                    // The result is delivered to the activity's onRequestPermissionsResult with
                    // code 258.
                    activity.requestPermissions(
                        arrayOf("android.permission.POST_NOTIFICATIONS"),
                        NOTIFICATION_PERMISSION_REQUEST_CODE
                    )
                    val editor = activity.getSharedPreferences("main", Context.MODE_PRIVATE)?.edit()
                    if (editor != null) {
                        editor.putInt("request_post_notifications_times", timesAnswerPostNotifications + 1)
                        editor.apply()
                    }
                } else {
                    ActivityStarter.openNotificationSettings(activity)
                }
            }
        }

        override fun onDismiss() {
            val now = System.currentTimeMillis()
            // Every dismissal writes close_enable_notification_side_message_time, including for
            // the premium type.
            val editor = context.getSharedPreferences("main", Context.MODE_PRIVATE)?.edit()
            if (editor != null) {
                editor.putLong("close_enable_notification_side_message_time", now)
                editor.apply()
            }
            if (messageType == MESSAGE_TYPE_PREMIUM_LICENSE_UPDATE) {
                val premiumEditor = context.getSharedPreferences("main", Context.MODE_PRIVATE)?.edit()
                if (premiumEditor != null) {
                    // For the premium type the same timestamp is also stored under the premium
                    // key.
                    premiumEditor.putLong("close_premium_side_message_time", now)
                    premiumEditor.apply()
                }
            }
            // Reassigns messageType without calling setType, so the container keeps showing the
            // current card.
            messageType = i_2.o(context)
            (callback as SideMessageListener?)!!.owner.sideMessageView.hide()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * Sets GONE at once, with no fade, and does not stop a running notification animation.
     */
    fun hide() {
        visibility = GONE
    }

    fun show() {
        if (messageType == MESSAGE_TYPE_HIDE) {
            hide()
            return
        }
        // Fades in from alpha 0 only when not already visible, so repeated calls don't restart the
        // fade.
        if (visibility != VISIBLE) {
            alpha = 0f
            visibility = VISIBLE
            animate().alpha(1f).start()
        }
    }

    fun setType(type: Int) {
        messageType = type
        if (type == MESSAGE_TYPE_HIDE) {
            hide()
        } else {
            val actionListener = actionListener
            when (messageType) {
                MESSAGE_TYPE_PREMIUM_LICENSE_UPDATE -> {
                    // The premium card is created once and reused. Any notification animation is
                    // stopped before that card is removed.
                    if (premiumView == null) {
                        premiumView = SidePremiumView(context).apply { this.setCallback(actionListener) }
                    }
                    notificationView?.stopAnimation()
                    // Clearing first keeps a single card in the container and detaches the
                    // previous one before re-adding.
                    container.removeAllViews()
                    container.addView(premiumView)
                }

                MESSAGE_TYPE_NOTIFICATION_PERMISSION -> {
                    if (notificationView == null) {
                        notificationView = SideNotificationView(context).apply { this.setCallback(actionListener) }
                    }
                    container.removeAllViews()
                    container.addView(notificationView)
                    // Returns from setType while a set is running, so the animation is not started
                    // twice; this class sets isAnimating to true but never clears it.
                    notificationView?.let { notificationView ->
                        if (notificationView.isAnimating) {
                            SideNotificationView.LOG.debug("mIsAnimating")
                            return
                        }
                        SideNotificationView.LOG.debug("playAnimation")
                        val movePx = DensityUtils.dpToPx(5f).toFloat()
                        // Timeline: the bottom dot slides right at 0.4–0.8 s and back at 3.6–4.0
                        // s. The red dot fades and scales in at 1.3–1.7 s and out at 2.3–2.7 s,
                        // and the bell swings at 1.0–2.0 s.
                        val bellDotAnimator1 =
                            ObjectAnimator.ofFloat(notificationView.bottomDotIcon, View.TRANSLATION_X, 0f, movePx).apply {
                                duration = 400
                                startDelay = 400
                            }
                        val bellDotAnimator2 =
                            ObjectAnimator.ofFloat(notificationView.bottomDotIcon, View.TRANSLATION_X, movePx, 0f).apply {
                                duration = 400
                                startDelay = 3600
                            }
                        val redDotScaleAnimator1 =
                            ObjectAnimator.ofFloat(notificationView.redDotIcon, View.ALPHA, 0f, 1f).apply {
                                duration = 400
                                startDelay = 1300
                            }
                        val redDotScaleAnimator2 =
                            ObjectAnimator.ofFloat(notificationView.redDotIcon, View.SCALE_X, 0.5f, 1f).apply {
                                duration = 400
                                startDelay = 1300
                            }
                        val redDotScaleAnimator3 =
                            ObjectAnimator.ofFloat(notificationView.redDotIcon, View.SCALE_Y, 0.5f, 1f).apply {
                                duration = 400
                                startDelay = 1300
                            }

                        val redDotScaleAnimator4 =
                            ObjectAnimator.ofFloat(notificationView.redDotIcon, View.ALPHA, 1f, 0f).apply {
                                duration = 400
                                startDelay = 2300
                            }
                        val redDotScaleAnimator5 =
                            ObjectAnimator.ofFloat(notificationView.redDotIcon, View.SCALE_X, 1f, 0.5f).apply {
                                duration = 400
                                startDelay = 2300
                            }
                        val redDotScaleAnimator6 =
                            ObjectAnimator.ofFloat(notificationView.redDotIcon, View.SCALE_Y, 1f, 0.5f).apply {
                                duration = 400
                                startDelay = 2300
                            }

                        // Seven keyframes give six linear segments of about 167 ms each, producing
                        // three 15-degree swings in 1000 ms.
                        val bellIconAnimator =
                            ObjectAnimator.ofFloat(
                                notificationView.bellIcon,
                                View.ROTATION, 0f, 15f, 0f, 15f, 0f, 15f, 0f
                            ).apply {
                                duration = 1000
                                startDelay = 1000
                                interpolator = LinearInterpolator()
                            }
                        // The set is stored on the card so its own code can reach and stop it
                        // later.
                        notificationView.animatorSet = AnimatorSet().apply {
                            playTogether(
                                bellDotAnimator1,
                                bellDotAnimator2,
                                redDotScaleAnimator1,
                                redDotScaleAnimator2,
                                redDotScaleAnimator3,
                                redDotScaleAnimator4,
                                redDotScaleAnimator5,
                                redDotScaleAnimator6,
                                bellIconAnimator
                            )
                            addListener(AnimationEndListener(notificationView))
                        }
                        notificationView.isAnimating = true
                        notificationView.animatorSet?.start()
                    }
                }
            }
        }
    }

    /**
     * Declares no members; the click and dismiss paths require the concrete value to be a
     * SideMessageListener.
     */
    interface Callback

    interface ActionListener {
        fun onDismiss()
        fun onClick()
    }

    companion object {
        const val MESSAGE_TYPE_HIDE = -1
        const val MESSAGE_TYPE_PREMIUM_LICENSE_UPDATE = 0
        const val MESSAGE_TYPE_NOTIFICATION_PERMISSION = 1
        /**
         * Matches the request code used when asking for POST_NOTIFICATIONS.
         */
        private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 258
    }
}

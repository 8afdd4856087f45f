/*
 * Runs one deferred action picked by an integer code. run() switches on opcode, casts target and
 * argument to the types that branch expects, and hands them to a media, ad, billing,
 * permission-guide or screen-update call. The three fields are fixed at construction and read only
 * by run(), so an instance can be posted to a Handler or executor and carry its inputs with it. If
 * the opcode does not match the types of target and argument, the cast throws ClassCastException
 * when run() executes, and any code with no branch of its own goes to the last branch.
 */
package androidx.media3.common.util

import common.TextPair

import app.view.ItemListActionView

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout

import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener

import providers.ProviderResult

import com.applovin.exoplayer2.m.n_2
import com.facebook.AccessToken
import com.facebook.internal.d0_2
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.n9_2
import com.inmobi.media.x6_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.safedk.android.utils.Logger
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter
import com.welvelix.license.ui.presenter.IabSkuCallback
import com.welvelix.license.ui.presenter.IabSkuLoaderCallback

import components.LazyProvider

import tasks.LicenseUtils
import billing.OrderInfo
import tasks.IabProductInfo
import tasks.InAppProductInfo
import tasks.SubscriptionProductInfo
import tasks.BillingProductInfo
import tasks.PriceDetail

import concurrent.FutureTaskWrapper

import logging.ErrorReporter

import sdk.SdkSettings

import util.IoUtils

import app.license.view.ItemListView

import app.util.BatteryInfoReader

import app.indexing.TokenRefresher

import java.util.Locale

import app.ui.backup.BackupAppView

import app.ads.ShowSecondGuideRunnable

import ora.lib.antivirus.ui.presenter.AntivirusAppsPresenter
import ora.lib.applock.ui.presenter.DisguiseLockPresenter
import ora.lib.appmanager.ui.presenter.AppBackupManagerPresenter
import ora.lib.battery.ui.activity.BatteryInfoMainActivity
import ora.lib.common.avengine.model.ScanResult
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity
import ora.lib.main.ui.activity.InitEngineActivity
import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter

import org.json.JSONException
import org.json.JSONObject

import phone.master.clean.battery.antivirus.ora.R

import permissionguide.HuaweiPermissionUtil
import permissionguide.OppoPermissionUtil
import permissionguide.IqooPermissionHelper

import playback.ExoPlayerTaskResult
import playback.ExoPlayerTask

import crashguard.ExceptionReporter

import app.data.DisguiseAppItem

import app.license.BillingHelper
import app.license.ProVersionChecker
import app.license.OrderStore

import app.view2.ActionView

import app.scan.view.ScanView2

import app.notification2.NotificationAction

/**
 * Runs one of several small tasks, chosen by [opcode], on [target] and [argument].
 */
class d_2(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
): Runnable {

    companion object {

        /**
         * Logs one debug line, then starts the intent from the activity. A null intent returns
         * without starting anything. Branches 19 to 21 start their activities through this helper
         * rather than calling startActivity directly.
         */
        @kotlin.jvm.JvmStatic
        fun safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            activity.startActivity(intent)
        }
    }

    /**
     * Each branch uses unchecked casts, so the caller must pair each opcode with matching target
     * and argument types. A when branch does not fall through to the next. Every value outside 0
     * to 28, negatives included, ends up in the else branch.
     */
    override fun run() {
        when(opcode) {
            // Branches 0 to 7 only cast and forward both values to a static method of a dispatcher
            // type, with target as the first parameter and argument as the second.
            0 -> {
                Util.c(target as ExoPlayerTask<Object, Object>,
                    argument as ExoPlayerTaskResult<Object>)
            }
            1 -> {
                AudioRendererEventListener.EventDispatcher.j(
                    target as AudioRendererEventListener.EventDispatcher, argument as Exception)
            }
            2 -> {
                AudioRendererEventListener.EventDispatcher.e(
                    target as AudioRendererEventListener.EventDispatcher, argument as String)
            }
            3 -> {
                DrmSessionEventListener.EventDispatcher.a(
                    target as DrmSessionEventListener.EventDispatcher, argument as DrmSessionEventListener)
            }
            4 -> {
                VideoRendererEventListener.EventDispatcher.d(
                    target as VideoRendererEventListener.EventDispatcher, argument as Exception)
            }
            5 -> {
                VideoRendererEventListener.EventDispatcher.g(
                    target as VideoRendererEventListener.EventDispatcher, argument as String)
            }
            6 -> {
                com.applovin.exoplayer2.b.g_2.a_2.h(
                    target as com.applovin.exoplayer2.b.g_2.a_2, argument as com.applovin.exoplayer2.c.e_2)
            }
            7 -> {
                n_2.a_2.f(target as n_2.a_2, argument as String)
            }
            // Does nothing while ExceptionReporter marks TokenRefresher as crashing. Otherwise any
            // Throwable from encoding, hashing, token lookup or sending goes to that reporter and
            // does not leave run().
            8 -> {
                val tree = target as String
                val refresher = argument as TokenRefresher
                if (!ExceptionReporter.isCrashing(TokenRefresher::class.java)) {
                    try {
                        // The UTF-8 bytes of the tree string are passed to d0_2.t along with the
                        // "MD5" name, so two equal strings always give the same input.
                        val payload = tree.toByteArray(Charsets.UTF_8)
                        val hash = d0_2.t("MD5", payload)
                        val token = AccessToken.b.b()
                        // Only sends the tree when its digest differs from the last one sent
                        if (hash == null || hash != refresher.lastDigest) {
                            // A null hash also leads to a send, because null never passes the
                            // equality check. The hash goes to processRequest together with the
                            // request.
                            val request = TokenRefresher.RequestFactory.buildRequest(tree, token, SdkSettings.getAppId())
                            refresher.processRequest(request, hash)
                        }
                    } catch (th: Throwable) {
                        ExceptionReporter.handleThrowable(TokenRefresher::class.java, th)
                    }
                }
            }
            9 -> {
                val provider = target as LazyProvider
                val result = argument as ProviderResult
                // Allows one call only. initValue must still hold the UNINITIALIZED marker,
                // otherwise this throws before the callback or the stored value is touched.
                if (provider.initValue != LazyProvider.UNINITIALIZED) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                // Under the provider's monitor, clears the callback and stores the result in one
                // step. The callback taken out is invoked only after the lock is released.
                val callback = synchronized(provider) {
                    val callback = provider.callback
                    provider.callback = null
                    provider.initValue = result
                    callback
                }
                // If no callback was registered, this throws NullPointerException, after the
                // result has already been stored in initValue.
                callback!!.handle(result)
            }
            10 -> {
                // Runs the task. If it throws an Exception, the exception is recorded on the
                // wrapper's outer task and then rethrown, so both the future and whoever called
                // run() see the failure. An Error is rethrown without being recorded. The listener
                // must be a FutureWrapperCallback, or the cast inside the catch block replaces the
                // original exception.
                val runnable = target as Runnable
                val listener = argument as FutureTaskWrapper.FutureListener
                try {
                    runnable.run()
                } catch (e: Exception) {
                    val futureTask = listener as FutureTaskWrapper.FutureWrapperCallback
                    val taskInfo = futureTask.outer
                    taskInfo.setException(e)
                    throw e
                }
            }
            // Branches 11 to 18 also only cast and forward. Branch 12 puts the Context first and
            // the controller second. Branch 16 passes target without any cast.
            11 -> {
                com.inmobi.ads.controllers.a_2.c(
                    target as com.inmobi.ads.controllers.a_2, argument as n9_2)
            }
            12 -> {
                com.inmobi.ads.controllers.a_2.a(
                    target as Context, argument as com.inmobi.ads.controllers.a_2)
            }
            13 -> {
                com.inmobi.ads.controllers.b.a(
                    target as com.inmobi.ads.controllers.b, argument as RelativeLayout)
            }
            14 -> {
                com.inmobi.ads.controllers.e_2.o(
                    target as com.inmobi.ads.controllers.e_2, argument as AdMetaInfo)
            }
            15 -> {
                com.inmobi.ads.controllers.e_2.m(
                    target as com.inmobi.ads.controllers.e_2, argument as String)
            }
            16 -> {
                val adUnit = argument as x6_2
                x6_2.a(target, adUnit)
            }
            17 -> {
                LevelPlayNativeAd.e(target as LevelPlayNativeAd, argument as AdInfo)
            }
            18 -> {
                com.ironsource.mediationsdk.testSuite.a_2.c(
                    target as com.ironsource.mediationsdk.testSuite.a_2, argument as TestSuiteActivity)
            }
            19 -> {
                val permissionUtil = target as HuaweiPermissionUtil
                val activity = argument as Activity
                try {
                    // Opens usage-access settings for this app through a package: URI. A failure
                    // to start it is only logged, and the guide dialog below opens in either case.
                    val intent = Intent("android.settings.USAGE_ACCESS_SETTINGS")
                    intent.data = Uri.parse("package:${activity.packageName}")
                    safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent)
                } catch (e: Exception) {
                    HuaweiPermissionUtil.LOG.error("Exception", e)
                }

                // The guide message is dialog_msg_find_and_enable formatted with the app_name
                // string. The same app name is also passed as the last argument.
                CommonAnimGuideEnableDialogActivity.launch(
                    activity, true,
                    activity.getString(R.string.dialog_msg_find_and_enable,
                        activity.getString(com.bytedance.R.string.app_name)),
                    activity.getString(com.bytedance.R.string.app_name))
            }
            20 -> {
                val permissionUtil = target as OppoPermissionUtil
                val activity = argument as Activity
                // Opens overlay-permission settings first. It then starts the guide activity by
                // explicit component name, in a new task, with the extra SayWhat set to 3, so the
                // guide is started after the settings screen.
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(
                    activity,
                    Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                )
                val intent = Intent()
                intent.component = ComponentName(activity.packageName, "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("SayWhat", 3)
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent)
            }
            21 -> {
                val iqooPermissionHelper = target as IqooPermissionHelper
                val activity = argument as Activity

                try {
                    // A missing launch intent makes run() return quietly. Otherwise the package is
                    // launched, and after 2000 ms ShowSecondGuideRunnable(activity, 1) runs on the
                    // main looper. Exceptions from either step are logged and not rethrown.
                    val launchIntent =
                        activity.packageManager.getLaunchIntentForPackage("com.iqoo.secure") ?: return

                    safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, launchIntent)

                    Handler(Looper.getMainLooper()).postDelayed(
                        ShowSecondGuideRunnable(activity, 1),
                        2000L
                    )
                } catch (e: Exception) {
                    IqooPermissionHelper.logger.error(null, e)
                }
            }
            22 -> {
                // Turns the helper's price map into one BillingProductInfo per product id the
                // loader requested. It posts that list to the view and then decides whether to
                // refresh purchases.
                val billingHelper: BillingHelper = target as BillingHelper
                val productLister = argument as BillingHelper.ProductListener
                val priceInfoMap = billingHelper.extras
                val subSkuCallback = productLister as IabSkuLoaderCallback
                LicenseUpgradePresenter.logger.debug("=== onQueryPricesFinished ")
                val iabSkuCallback = subSkuCallback.callback
                // Null or empty price data sends one onError to the callback and stops there. No
                // list is shown and no license check or refresh runs.
                if (priceInfoMap == null || priceInfoMap.size == 0) {
                    val exception = Exception("Empty sku Price Info")
                    (iabSkuCallback as IabSkuCallback).onError(exception)
                }
                else {
                    val productList: MutableList<BillingProductInfo?> = ArrayList<BillingProductInfo?>()
                    val entryIterator = subSkuCallback.entries.entries.iterator()
                    while (entryIterator.hasNext()) {
                        val next = entryIterator.next()
                        val iabProductId: String = next.key as String
                        val iabProductInfo: IabProductInfo = next.value as IabProductInfo
                        // A product id missing from the price map is logged, reported with every
                        // key the response did contain, and left out of productList.
                        val priceInfo = priceInfoMap.get(iabProductId) as BillingProductInfo.PriceInfo?
                        if (priceInfo == null) {
                            LicenseUpgradePresenter.logger.error(
                                "Get null priceInfo from iabProductId: iabProductId",
                                null
                            )
                            val builder = StringBuilder()
                            // Builds the key list with a trailing comma. For keys a and b, the
                            // report ends with "responseId: a,b,".
                            for (key in priceInfoMap.keys) { builder.append(key as String).append(",") }
                            ErrorReporter.getInstance().report(IllegalStateException("Get null priceInfo from iabProductId: $iabProductId, responseId: $builder"))
                            continue
                        }

                        // productInfo stays null for any IabProductInfo that is neither a
                        // subscription nor an in-app product, and that null is still added to
                        // productList.
                        var productInfo: BillingProductInfo? = null
                        if (iabProductInfo is SubscriptionProductInfo) {
                            productInfo = BillingProductInfo(BillingProductInfo.ProductType.ProSubs, iabProductId, priceInfo)
                            // Subscriptions copy the product's priceDetail. Trial days are copied
                            // only when hasTrial is set, otherwise the trial fields keep their
                            // defaults.
                            productInfo.priceDetail = iabProductInfo.priceDetail
                            if (iabProductInfo.hasTrial) {
                                productInfo.hasTrial = true
                                productInfo.trialDays = iabProductInfo.trialDays
                            }
                        }
                        else if (iabProductInfo is InAppProductInfo) {
                            productInfo = BillingProductInfo(BillingProductInfo.ProductType.ProInApp, iabProductId, priceInfo)
                            productInfo.priceDetail = PriceDetail(5, 0)
                        }

                        // Discounts of 0.001 or less count as none. For example, 0.0005 leaves
                        // productInfo.discount unset, while 0.2 is copied.
                        if (productInfo != null && iabProductInfo.discount > 0.001) {
                            productInfo.discount = iabProductInfo.discount
                        }

                        productList.add(productInfo)
                    }

                    val iabSkuCallback = iabSkuCallback as IabSkuCallback
                    LicenseUpgradePresenter.logger.debug("==> loadPlayIabProductSku, onQueryIabProductSkuFinished")
                    val presenter: LicenseUpgradePresenter = iabSkuCallback.presenter
                    val itemListView = presenter.view as ItemListView?
                    if (itemListView != null) {
                        // The list is not shown here but posted to the presenter's handler, as
                        // MultiTaskRunnable opcode 4 along with the request data. With no view set
                        // nothing is posted, but the license check below still runs.
                        presenter.handler.post(androidx.media3.exoplayer.drm.MultiTaskRunnable(itemListView, productList, subSkuCallback.requestData, 4))
                    }
                    val licensePresenter: LicenseUpgradePresenter = subSkuCallback.presenter
                    val licenseInfo = licensePresenter.licenseManager.currentLicense()
                    if (licenseInfo != null) {
                        // A pro license ends the work here, so purchases are not refreshed.
                        if (LicenseUtils.isPro(licenseInfo.licenseType())) {
                            return
                        }
                        // Reads the in-app order saved under "pro_inapp_order_info"
                        val orderStore = licensePresenter.orderStore
                        // The stored order JSON must have order_id, iab_product_item_id and
                        // payment_id. If any key is missing, JSONException is logged and orderInfo
                        // stays null.
                        val orderJson: String? = orderStore.config.getString(orderStore.context, "pro_inapp_order_info", null)
                        var orderInfo: OrderInfo? = null
                        if (orderJson != null) {
                            try {
                                val json = JSONObject(orderJson)
                                val orderId = json.getString("order_id")
                                val iabProductItemId = json.getString("iab_product_item_id")
                                val paymentId = json.getString("payment_id")
                                orderInfo = OrderInfo()
                                orderInfo.iabProductItemId = iabProductItemId
                                orderInfo.orderId = orderId
                                orderInfo.paymentId = paymentId
                            } catch (e: JSONException) {
                                OrderStore.logger.error(null, e)
                            }
                        }
                        // A stored order that parsed also ends the work. The refresh below runs
                        // only with no license, or with a non-pro license and no readable stored
                        // order, and then only when ProVersionChecker is enabled.
                        if (orderInfo != null) {
                            return
                        }
                    }
                    if (ProVersionChecker.isEnabled()) {
                        licensePresenter.refreshPurchases(false)
                    }
                }
            }
            23 -> {
                val listener = target as AntivirusAppsPresenter.ScanListener
                val scanResult = argument as ScanResult
                // Branches 23 to 25 read the presenter's view, cast it to the view type that
                // branch needs, and skip the update when no view is set.
                val view = listener.outer.view as ScanView2?
                view?.showScanResult(scanResult)
            }
            24 -> {
                val presenter = target as DisguiseLockPresenter
                val item = argument as DisguiseAppItem
                val view = presenter.view as ItemListActionView?
                view?.removeItem(item)
            }
            25 -> {
                val presenter = target as AppBackupManagerPresenter
                val apks = argument as MutableList<*>
                val view = presenter.view as BackupAppView?
                @Suppress("UNCHECKED_CAST")
                view?.showBackupApks(apks as List<expandable.ExpandableItem<ora.lib.appmanager.model.BackupApk>>)
            }
            // Makes the result view visible first, then writes the argument string into the result
            // text view. The second use of target relies on the smart cast from the first.
            26 -> {
                (target as BatteryInfoMainActivity)
                    .resultView.visibility = View.VISIBLE
                (target).resultTextView.showText((argument as String), true)
            }
            27 -> {
                val activity = target as DeviceStatusActivity
                val batteryInfo = argument as BatteryInfoReader.BatteryInfo
                // Fills the battery card rows by index 1 to 8. Both capacity readings are given an
                // " mAh" suffix.
                val cardView = activity.batteryCard
                cardView.setItemValue(1, batteryInfo.health)
                cardView.setItemValue(
                    2, batteryInfo.remainingCapacity.toString() + " mAh")
                cardView.setItemValue(
                    3, batteryInfo.capacity.toString() + " mAh")
                // Divides the voltage reading by 1000 and formats it with one decimal under
                // Locale.US, so 4123 is shown as "4.1 V".
                cardView.setItemValue(
                    4, java.lang.String.format(Locale.US, "%.1f V",
                        batteryInfo.voltage / 1000.0
                    )
                )
                // Setting value 1 shows the raw temperature with ℃. Any other value converts it
                // with F = C × 1.8 + 32, so 30 is shown as "86.0 ℉".
                val temperature = if (IoUtils.temperatureUnit(activity) == 1) {
                    java.lang.String.format(
                        Locale.US,
                        "%s %s",
                        batteryInfo.temperature,
                        "\u2103"
                    )
                } else {
                    // Celsius to Fahrenheit
                    java.lang.String.format(
                        Locale.US, "%s %s",
                        (batteryInfo.temperature.toFloat() * 1.8 + 32.0).toFloat(),
                        "\u2109"
                    )
                }
                cardView.setItemValue(
                    5, temperature)
                cardView.setItemValue(6, batteryInfo.status)
                cardView.setItemValue(7, batteryInfo.chargeState)
                cardView.setItemValue(8, batteryInfo.technology)
            }
            28 -> {
                val activity = target as InitEngineActivity
                val notificationAction = argument as NotificationAction
                // Disables the action, then refreshes only adapter position 0. The adapter must
                // already be set, or the non-null assertion throws.
                notificationAction.enabled = false
                activity._adapter!!.notifyItemChanged(0)
            }
            else -> {
                // Reached by opcode 29 and every other unmatched value. A null first or second
                // text falls back to text_unknown, so a pair of (null, "12 Mbps") shows the
                // unknown title with that message.
                val presenter = target as NetworkSpeedTestPresenter
                val textPair = argument as TextPair
                val view = presenter.view as ActionView?
                if (view != null) {
                    val first = textPair.first as String?
                    val title = first ?: view.context.getString(R.string.text_unknown)
                    val second = textPair.second as String?
                    view.setTitleAndMessage(title, second ?: view.context.getString(R.string.text_unknown))
                }
            }
        }
    }
}

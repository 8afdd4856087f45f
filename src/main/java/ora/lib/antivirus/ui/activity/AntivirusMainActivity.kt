/*
 * Drives the antivirus screen: a scan page whose four progress rows (apps, virus, malware and, on
 * deep scans only, files) spin and fill as the presenter reports each stage, then a threat list
 * and finally a result page followed by an interstitial and an ad card. The presenter calls the
 * ThreatScanView methods. mScanning guards the back key while a scan runs. The threat adapter
 * keeps a risk group at index 0 and a safe group at index 1, and later removals rely on that
 * order. Delayed steps go through one main-looper Handler, and results from the uninstall screen
 * start a new scan.
 */
package ora.lib.antivirus.ui.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.activity.ComponentActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.media3.common.s_2
import app.clicklistener.ActionClickListener
import adapter.RiskDataFilter
import adapter.RiskGroup
import adapter.SafeGroup
import adapter.SafetyDataFilter
import adapter.ThreatAdapter
import adapter.ThreatGroup
import app.listener.SwitchAnimatorUpdateListener
import app.base.ui.BaseInterstitialActivity
import com.safedk.android.utils.Logger
import com.welvelix.common.ui.dialog.c_2
import com.welvelix.common.ui.view.ThinkRecyclerView
import com.welvelix.common.ui.view.TitleBar
import logging.Logger2
import config.RemoteConfig
import app.scan.view.ThreatListView
import app.scan.view.ThreatScanView
import app.indexing.DispatchRunnable
import host.DialogHost
import kotlin.jvm.internal.i_2
import app.callback2.DispatchingDialogClickListener
import app.callback2.ThreatClickListener
import app.model2.NamePair
import mvp.RequiresPresenter
import ora.lib.antivirus.model.RiskThreatData
import ora.lib.antivirus.model.SafetyThreatData
import ora.lib.antivirus.model.ThreatData
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter
import ora.lib.antivirus.ui.view.ItemScanView
import ora.lib.antivirus.ui.view.PreserverAnimationLinearLayoutManager
import ora.lib.antivirus.ui.view.ScanView
import ora.lib.main.ui.view.TaskCompleteAnimView
import phone.master.clean.battery.antivirus.ora.R
import app.news.NewsItem
import task.FlagRunnable

/**
 * Implements the scan view callbacks, the completion animation listener and the dialog host. Each
 * callback mostly turns one count or stage into text, icons or a row animation.
 */
@RequiresPresenter(AntivirusMainPresenter::class)
class AntivirusMainActivity : BaseInterstitialActivity<ThreatListView>(), ThreatScanView, TaskCompleteAnimView.OnTaskCompleteListener,
    DialogHost {
    /**
     * Set true in onScanStarted and false in showCleanDone. While it is true, onBackPressed shows
     * the exit confirmation instead of leaving.
     */
    @JvmField
    var mScanning = false
    lateinit var mViewFlipper: ViewFlipper
    lateinit var mResultLayout: LinearLayout
    lateinit var mScanImage: ImageView
    lateinit var mMainLayout: RelativeLayout
    lateinit var mScanIconImage: ImageView
    lateinit var mAppScanView: ItemScanView
    lateinit var mVirusScanView: ItemScanView
    lateinit var mMalwareScanView: ItemScanView
    lateinit var mFileScanView: ItemScanView
    lateinit var mProgressBar: ProgressBar
    lateinit var mProgressValueTextView: TextView

    lateinit var mScanProcedureTextView: TextView
    lateinit var mThreatStateTextView: TextView
    lateinit var mThreatDetailsTextView: TextView

    lateinit var mThreatAdapter: ThreatAdapter
    lateinit var mResultMessageTextView: TextView
    /**
     * Built by showResultPage and later passed to showAdFragment in onAdReturned. It stays null if
     * the result page was never shown.
     */
    var mResultSummary: NamePair? = null

    lateinit var mTitleBar: TitleBar
    lateinit var mDetailsTextView: TextView
    lateinit var mOkImageView: ImageView
    var mTaskCompleteAnimView: TaskCompleteAnimView? = null
    /**
     * Short counting animation created in showScanStart. showCleanCount cancels it if it is still
     * running.
     */
    private var mProgressAnimator: ValueAnimator? = null
    /**
     * Bound to the main looper, so every delayed runnable posted here runs on the UI thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Endless spin of the scan image, replaced in onScanStarted and cancelled in showCleanDone and
     * onDestroy.
     */
    private var mIconRotateAnimator: ObjectAnimator? = null

    /**
     * Read from the "deep_scan" intent extra. It decides whether the file row is shown and whether
     * "has_deep_scan" is saved when the scan ends.
     */
    private var mDeepScan = false
    private var mSettingsTitleItem: TitleBar.i_2? = null


    /**
     * Tapping a threat row opens the delete confirmation. The threat travels in the dialog
     * arguments under "threat_data", which is the key ConfirmDeleteThreatDialogFragment reads
     * back.
     */
    private val mAdapterListener: ThreatAdapter.Listener = object : ThreatAdapter.Listener {

        override fun onClickThreat(threatData: ThreatData) {
            val dialogFragment = ConfirmDeleteThreatDialogFragment()
            val arguments = Bundle()
            arguments.putParcelable("threat_data", threatData)
            dialogFragment.arguments = arguments
            dialogFragment.U(this@AntivirusMainActivity, "ConfirmDeleteThreatDialogFragment")
        }
    }
    /**
     * Built with the "N_TR_Antivirus" tag and handed to showAdFragment with the result summary.
     */
    private val mAnalyticsTracker = com.google.ads.mediation.applovin.b("N_TR_Antivirus")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_antivirus_main)
        window.statusBarColor = ContextCompat.getColor(this, com.ironsource.sdk.mediation.R.color.white)
        // Must be read before initView, because initView uses mDeepScan to show or hide the file
        // row.
        mDeepScan = intent.getBooleanExtra("deep_scan", false)

        initView()

        val preferenceStore = i_2.j
        // Resets the "upgraded_non_scanned_apps_count" counter to zero each time this screen is
        // created.
        preferenceStore.setInt(this, 0, "upgraded_non_scanned_apps_count")

        val time = System.currentTimeMillis()
        val lastCleanThreatTime = preferenceStore.getLong(0L, this, "last_clean_threats_time")
        // Skips the scan when threats were cleaned recently. Example: with an interval of 600000
        // ms, a clean 300000 ms ago shows the result page straight away, while one 700000 ms ago
        // runs a new scan. A stored time in the future fails the first test, so a scan runs.
        if (time > lastCleanThreatTime
            && time - lastCleanThreatTime < RemoteConfig.getInstance().getLong(0L, "ScanVirusInEntryInterval")
        ) {
            // Threats were cleaned within the configured interval
            val mainPreferences = this.getSharedPreferences(
                "main",
                Context.MODE_PRIVATE
            )
            val alwaysOptimizeEnabled = mainPreferences?.getBoolean(
                "always_optimize_enabled",
                false
            ) ?: false
            // Even inside the interval, the "always_optimize_enabled" flag in the "main"
            // preferences forces a fresh scan instead of the result page.
            if (!alwaysOptimizeEnabled) {
                showResultPage(false)
                return
            }
        }
        // Shows the one-minute hint only on the first visit, then sets the flag so it is not shown
        // again.
        if (!preferenceStore.getBoolean(
                this,
                "has_entered_antivirus",
                false
            )
        ) {
            Toast.makeText(
                this,
                R.string.toast_first_time_scan_take_one_minute,
                Toast.LENGTH_LONG
            ).show()
            preferenceStore.setBoolean(
                this,
                "has_entered_antivirus",
                true
            )
        }
        // Hands control to the presenter, which then drives the show... and on... callbacks below.
        getPresenter().showScanEnabled(mDeepScan)
    }

    override fun onDestroy() {
        // The rotate animator repeats forever, so it is cancelled here before the activity goes
        // away.
        mIconRotateAnimator?.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Leaving during a scan needs confirmation. The dialog's exit button decides what happens
        // next, so the back press is consumed here.
        if (mScanning) {
            val dialogFragment = ConfirmExitScanDialogFragment()
            dialogFragment.U(this, "ConfirmExitScanDialogFragment")
            return
        }
        super.onBackPressed()
    }

    /**
     * Binds every view the callbacks use, sets up the title bar with a settings item, and wires
     * the threat list. Callbacks that touch the lateinit fields must not run before this.
     */
    private fun initView() {
        mTitleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar)
        val titleItems: ArrayList<TitleBar.i_2> = ArrayList()
        mSettingsTitleItem = TitleBar.i_2(
            TitleBar.b(R.drawable.ic_vector_setting),
            TitleBar.e_2(com.ironsource.sdk.mediation.R.string.settings),
            s_2(this, 14)
        )
        titleItems.add(mSettingsTitleItem!!)
        val configure: TitleBar.a_2 = mTitleBar.configure
        configure.e(R.string.title_antivirus)
        configure.b(R.color.transparent)
        configure.g(ActionClickListener(this, 2))
        mTitleBar.h = titleItems
        configure.a()
        mSettingsTitleItem!!.e = false
        mTitleBar.d()
        mViewFlipper = findViewById(R.id.flipper)
        mViewFlipper.inAnimation = AnimationUtils.loadAnimation(this, R.anim.virus_scan_in)
        mViewFlipper.outAnimation = AnimationUtils.loadAnimation(this, R.anim.virus_scan_out)
        val scanView = findViewById<ScanView>(R.id.v_scan)
        mMainLayout = findViewById(R.id.main)
        // Item views 0 to 3 map to the app, virus, malware and file rows, and the later callbacks
        // update them by these roles.
        mAppScanView = scanView.getItemView(0)
        mVirusScanView = scanView.getItemView(1)
        mMalwareScanView = scanView.getItemView(2)
        mFileScanView = scanView.getItemView(3)
        mFileScanView.visibility = if (mDeepScan) View.VISIBLE else View.GONE
        mDetailsTextView = findViewById(R.id.tv_details)
        mProgressBar = findViewById(R.id.pb_progress)
        mProgressValueTextView = findViewById(R.id.tv_progress_value)
        val percentageTextView = findViewById<TextView>(R.id.tv_percentage)
        mScanImage = findViewById(R.id.iv_scan)
        mScanIconImage = findViewById(R.id.iv_scan_icon)
        mScanProcedureTextView = findViewById(R.id.tv_scan_procedure)
        mThreatStateTextView = findViewById(R.id.tv_threat_state)
        mThreatDetailsTextView = findViewById(R.id.tv_threats_details)

        val threatListView = findViewById<ThinkRecyclerView>(R.id.rv_threats)

        mThreatAdapter = ThreatAdapter(this)
        mThreatAdapter.listener = mAdapterListener
        threatListView.adapter = mThreatAdapter
        // The list can use a fixed size because it sits in a fixed layout. Its content changes go
        // through the adapter only.
        threatListView.setHasFixedSize(true)
        threatListView.layoutManager = PreserverAnimationLinearLayoutManager(this)

        val resultHeaderLayout = findViewById<LinearLayout>(R.id.ll_result_header)
        mResultLayout = findViewById(R.id.ll_result)
        mOkImageView = findViewById(R.id.iv_ok)
        mTaskCompleteAnimView = findViewById(R.id.task_complete_anim_view)

        if (mTaskCompleteAnimView != null) {
            // Registers this activity so that onTaskComplete runs when the completion animation
            // ends.
            mTaskCompleteAnimView!!.setTaskCompleteAnimViewListener(this)
        }
        mResultMessageTextView = findViewById(R.id.tv_result_message)
    }

    /**
     * Switches from the scanning flipper to the result page. When needCheckThreats is true, it
     * stores the current time under "last_clean_threats_time" in the "antivirus" preferences and
     * reports threats resolved. When false, it reports no threats found and writes nothing.
     */
    fun showResultPage(needCheckThreats: Boolean) {
        mMainLayout.setBackgroundColor(ContextCompat.getColor(this, com.ironsource.sdk.mediation.R.color.colorPrimary))
        window.statusBarColor = ContextCompat.getColor(this, com.ironsource.sdk.mediation.R.color.colorPrimary)
        mViewFlipper.visibility = View.GONE
        mResultLayout.visibility = View.VISIBLE
        val message: String
        if (needCheckThreats) {
            val time = System.currentTimeMillis()
            val antivirusPreferences = this.getSharedPreferences(
                "antivirus",
                Context.MODE_PRIVATE
            )
            if (antivirusPreferences != null) {
                val editor = antivirusPreferences.edit()
                if (editor != null) {
                    editor.putLong("last_clean_threats_time", time)
                    editor.apply()
                }
            }
            message = getString(R.string.text_threats_resolved)
        } else {
            message = getString(R.string.text_no_threats_found)
        }
        mResultMessageTextView.text = message
        // The same message goes both to the screen and into the summary that onAdReturned later
        // shows.
        mResultSummary = NamePair(getString(R.string.title_antivirus), message)
        // Clears the threat list, since the result page replaces it.
        mThreatAdapter.setGroups(null)
        mThreatAdapter.notifyDataSetChanged()
        mTitleBar.visibility = View.INVISIBLE
        // Hides the title bar and posts the next step half a second later on the main thread.
        mHandler.postDelayed(DispatchRunnable(this, 15), 500L)
    }

    override fun showScanStart() {
        // Counts 0 to 10 linearly over two seconds. Each frame goes to
        // SwitchAnimatorUpdateListener.
        mProgressAnimator = ValueAnimator.ofInt(0, 10).apply {
            this.interpolator = LinearInterpolator()
            this.duration = 2000
            this.addUpdateListener(SwitchAnimatorUpdateListener(this@AntivirusMainActivity, 0))
            start()
        }
    }

    override fun onScanStarted() {
        mScanning = true
        // Any earlier spinner has its listeners removed before it is cancelled, so its end or
        // cancel callbacks cannot act on the new run. A repeat count of -1 makes the new spinner
        // turn forever at 800 ms per turn.
        val animator: Animator? = mIconRotateAnimator
        if (animator != null) {
            animator.removeAllListeners()
            mIconRotateAnimator!!.cancel()
            mIconRotateAnimator = null
        }
        mIconRotateAnimator = ObjectAnimator.ofFloat(mScanImage, View.ROTATION, 0.0f, 360.0f)
        mIconRotateAnimator!!.interpolator = LinearInterpolator()
        mIconRotateAnimator!!.duration = 800L
        mIconRotateAnimator!!.repeatCount = -1
        mIconRotateAnimator!!.start()
        // The app row spins first. showCleanCount stops it and fills in its number.
        mAppScanView.startRotateAnimation()
    }

    /**
     * Despite its name, this moves the stage label to virus scanning and starts the virus row
     * spinning.
     */
    override fun showScanStop() {
        // virus
        mScanProcedureTextView.setText(R.string.desc_scan_virus)
        mVirusScanView.startRotateAnimation()
    }

    /**
     * Chooses red scan art and the danger progress drawable when any threat was found, and the
     * normal art otherwise. Example: threatSize 0 keeps the normal shield.
     */
    override fun showCleanStart(threatSize: Int) {
        if (threatSize > 0) {
            mScanImage.setImageResource(R.drawable.img_virus_scan_red)
            mScanIconImage.setImageResource(R.drawable.ic_vector_scan_virus_shield_red)
            mProgressBar.progressDrawable = AppCompatResources.getDrawable(
                this,
                R.drawable.antivirus_progress_danger_indicator
            )
        } else {
            mScanImage.setImageResource(R.drawable.img_virus_scan)
            mScanIconImage.setImageResource(R.drawable.ic_vector_scan_virus_shield)
            mProgressBar.progressDrawable =
                AppCompatResources.getDrawable(this, R.drawable.antivirus_progress_indicator)
        }
    }

    /**
     * Both this and showIgnoredCount write their number into the file row.
     */
    override fun showCleanProgress(deleteNumber: Int) {
        mFileScanView.setProgressNum(deleteNumber)
    }

    override fun showIgnoredCount(progress: Int) {
        mFileScanView.setProgressNum(progress)
    }

    /**
     * Stops the two-second counter if it is still running, removing its listeners so no final
     * frame arrives. It then fills in and stops the app row.
     */
    override fun showCleanCount(deleteNumber: Int) {
        mProgressAnimator?.let {
            if (it.isStarted) {
                it.removeAllListeners()
                it.cancel()
            }
        }
        mAppScanView.setProgressNum(deleteNumber)
        mAppScanView.stopRotateAnimation()
    }

    /**
     * The same number goes to the text and to the progress bar, so the bar's range decides how
     * full it looks.
     */
    override fun showDeletedCount(deleteNumber: Int) {
        mProgressValueTextView.text = deleteNumber.toString()
        mProgressBar.progress = deleteNumber
    }

    /**
     * Starts the file stage. The details line first shows the external storage root until
     * showCurrentPath replaces it with the file being read.
     */
    override fun showEmptyView() {
        mScanProcedureTextView.setText(R.string.desc_scan_files)
        mFileScanView.startRotateAnimation()
        mDetailsTextView.text = Environment.getExternalStorageDirectory()
            .absolutePath
    }

    /**
     * Despite its name, this starts the malware stage label and spinner. showResultCount later
     * stops that spinner.
     */
    override fun showCompleteDialog() {
        // malware
        mScanProcedureTextView.setText(R.string.desc_scan_malware)
        mMalwareScanView.startRotateAnimation()
    }

    override fun showResultCount(resultNumber: Int) {
        mMalwareScanView.setProgressNum(resultNumber)
        mMalwareScanView.stopRotateAnimation()
    }

    override fun showThreatCount(threatNumber: Int) {
        mMalwareScanView.setProgressNum(threatNumber)
    }

    override fun showTotalCount(totalNumber: Int) {
        mVirusScanView.setProgressNum(totalNumber)
    }

    override fun showProgressCount(progressCount: Int) {
        mAppScanView.setProgressNum(progressCount)
    }

    override fun showCurrentPath(path: String) {
        mDetailsTextView.text = path
    }

    /**
     * Removes one threat from its group after it has been handled. Requires showCleanDone to have
     * filled the groups, because index 0 is cast to RiskGroup and index 1 to SafeGroup. Risk data
     * is matched by RiskDataFilter and safe data by SafetyDataFilter.
     */
    override fun showThreatItem(data: ThreatData) {
        val adapter = mThreatAdapter
        if (data is RiskThreatData) {
            (adapter.allGroups[0] as RiskGroup).threats.removeIf(RiskDataFilter(data))
        } else if (data is SafetyThreatData) {
            (adapter.allGroups[1] as SafeGroup).threats.removeIf(SafetyDataFilter(data))
        }
        // Keep only the groups that still have items
        adapter.visibleGroups = ArrayList()
        // Rebuilds the visible list from scratch so that an emptied group disappears. allGroups
        // keeps both groups, so the indexes above stay valid.
        for (i in 0 until adapter.allGroups.size) {
            if (adapter.allGroups[i].getCount() != 0) {
                adapter.visibleGroups.add(adapter.allGroups[i])
            }
        }
        adapter.updateGroups(adapter.visibleGroups)
        mThreatAdapter.notifyDataSetChanged()
        // Only the risk group at index 0 counts toward the danger state. Example: with 2 risks,
        // removing one gives 1 and a red state; removing the last gives 0, a safe state, and the
        // delayed runnable.
        var threatCount = 0
        val groups = mThreatAdapter.allGroups
        if (groups != null && !groups.isEmpty()) {
            threatCount = mThreatAdapter.allGroups[0].getCount()
        }
        updateThreatIcons(threatCount)
        updateThreatStateText(threatCount)
        if (threatCount == 0) {
            // Once no risks remain, the next step is posted 1.8 seconds later so the safe state
            // stays visible first.
            mHandler.postDelayed(FlagRunnable(1, this, true), 1800L)
        }
    }

    override fun showRiskCount(riskNumber: Int) {
        mVirusScanView.setProgressNum(riskNumber)
        mVirusScanView.stopRotateAnimation()
    }

    /**
     * Ends the scan: it clears the flag and spinner, closes a still-open exit dialog, and builds
     * the two threat groups. It saves the deep scan flag and, unless the activity is finishing,
     * posts the next step one second later.
     */
    override fun showCleanDone(group: NewsItem) {
        // Scanning finished, reset scanning flag
        mScanning = false
        mIconRotateAnimator?.cancel()
        // Dismiss the dialog if it is shown
        val dialog = supportFragmentManager
            .findFragmentByTag("ConfirmExitScanDialogFragment") as DialogFragment?
        if (dialog != null) {
            // An exit dialog is pointless once the scan is over. A c_2 dialog gets Q(this), and
            // any other DialogFragment is dismissed with its exceptions ignored.
            if (dialog is c_2) {
                dialog.Q(this)
            } else {
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                }
            }
        }

        // Update the threat level
        updateThreatStateText(group.countThreats())
        // Group order matters: the risk group must be at index 0 and the safe group at index 1,
        // because showThreatItem casts by index.
        val groups: MutableList<ThreatGroup> = ArrayList(3)
        val threats = ArrayList<ThreatData>()
        // Merges four lists into one risk group in this order: systemApk, system, privacy,
        // backdoors.
        threats.addAll(group.systemApk as List<ThreatData>)
        threats.addAll(group.system as List<ThreatData>)
        threats.addAll(group.privacy as List<ThreatData>)
        threats.addAll(group.backdoors as List<ThreatData>)
        val group1 = RiskGroup()
        group1.title = getString(R.string.text_header_risk)
        group1.iconRes = R.drawable.ic_vector_result_risk
        group1.threats = threats
        groups.add(group1)

        val safeLists = group.safeLists as List<ThreatData>
        val group2 = SafeGroup()
        group2.title = getString(R.string.text_header_safe)
        group2.iconRes = R.drawable.ic_vector_result_safe
        group2.threats = safeLists
        groups.add(group2)
        mThreatAdapter.setGroups(groups)
        mThreatAdapter.notifyDataSetChanged()


        //save has_deep_scan
        if (mDeepScan) {
            val antivirusPreferences = this.getSharedPreferences(
                "antivirus",
                Context.MODE_PRIVATE
            )
            if (antivirusPreferences != null) {
                val editor = antivirusPreferences.edit()
                if (editor != null) {
                    editor.putBoolean("has_deep_scan", true)
                    editor.apply()
                }
            }
        }
        if (!isFinishing) {
            mHandler.postDelayed(androidx.constraintlayout.helper.widget.a_2(this, 22), 1000L)
        }
    }


    /**
     * Example: threatCount 3 turns the state red and fills the details line with the plural string
     * for 3 (3 is also its format argument), parsed as HTML. A count of 0 or less shows the safe
     * text and hides the details line.
     */
    fun updateThreatStateText(threatCount: Int) {
        if (threatCount > 0) {
            mThreatStateTextView.setTextColor(
                ContextCompat.getColor(this, R.color.red_main)
            )
            mThreatStateTextView.setText(R.string.text_threat_danger)
            mThreatDetailsTextView.visibility = View.VISIBLE
            mThreatDetailsTextView.text = Html.fromHtml(
                resources.getQuantityString(
                    R.plurals.desc_threats_found,
                    threatCount,
                    threatCount
                )
            )
        } else {
            mThreatStateTextView.setTextColor(
                ContextCompat.getColor(this, com.ironsource.sdk.mediation.R.color.colorPrimary)
            )
            mThreatStateTextView.setText(R.string.text_threat_safe)
            mThreatDetailsTextView.visibility = View.GONE
        }
    }

    /**
     * Reports the count to the presenter for the percentage, then picks the same red or normal art
     * that showCleanStart uses.
     */
    fun updateThreatIcons(threatCount: Int) {
        getPresenter().showPercentage(threatCount)
        if (threatCount > 0) {
            mScanImage.setImageResource(R.drawable.img_virus_scan_red)
            mScanIconImage.setImageResource(R.drawable.ic_vector_scan_virus_shield_red)
            mProgressBar.progressDrawable = AppCompatResources.getDrawable(
                this,
                R.drawable.antivirus_progress_danger_indicator
            )
        } else {
            mScanImage.setImageResource(R.drawable.img_virus_scan)
            mScanIconImage.setImageResource(R.drawable.ic_vector_scan_virus_shield)
            mProgressBar.progressDrawable =
                AppCompatResources.getDrawable(this, R.drawable.antivirus_progress_indicator)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Coming back from the uninstall screen starts a new scan whatever resultCode is, so a
            // cancelled uninstall also rescans.
            REQUEST_SINGLE_UNINSTALL -> {
                LOG3.debug("==> onActivityResult: REQUEST_SINGLE_UNINSTALL")
                getPresenter().showScanning()
            }
        }
    }

    override fun showRiskItem(data: RiskThreatData) {
        // Opens the system uninstall screen for the threat's package through a "package:" URI. Its
        // return comes back through onActivityResult with REQUEST_SINGLE_UNINSTALL.
        val uri = Uri.parse("package:" + data.packageName)
        startActivityForResultSafely(
            this,
            Intent("android.intent.action.DELETE", uri),
            REQUEST_SINGLE_UNINSTALL
        )
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * The completion animation gives way to the static OK image, and the next step follows half a
     * second later.
     */
    override fun onTaskComplete(view: TaskCompleteAnimView) {
        view.visibility = View.INVISIBLE
        mOkImageView.visibility = View.VISIBLE
        mHandler.postDelayed(androidx.activity.a_2(this, 22), 500L)
    }

    /**
     * Goes on from the result page: the interstitial, then the result card.
     */
    fun proceed() {
        // onAdReturned runs in the interstitial's callback, so the result card appears after the
        // interstitial step.
        showInterstitialAd { onAdReturned() }
    }

    override fun onAdReturned() {
        // Places the ad card in the main layout with the result summary. It uses the OK image view
        // as its anchor.
        showAdFragment(9, R.id.main, mResultSummary, mAnalyticsTracker, mOkImageView, 0)
    }

    override fun getInterstitialAdScene(): String? {
        return "I_TR_Antivirus"
    }

    /**
     * Reaches the screen's presenter from the popup actions of a threat row.
     */
    class ThreatAdapterListener(@JvmField val activity: AntivirusMainActivity)

    /**
     * Custom dialog fragment for confirming exiting scanning view.
     */
    class ConfirmExitScanDialogFragment : c_2.b<AntivirusMainActivity>() {

        /**
         * Builds the exit confirmation. The continue button has no listener, and the exit button
         * goes through DispatchingDialogClickListener with code 4. A gray text color is read from
         * resources and stored on the builder.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder: c_2.a_2 = c_2.a_2(activity)
            builder.g(R.string.confirm)
            builder.c(R.string.dialog_content_confirm_exit_scan_virus)
            builder.e(R.string.th_continue, null)
            builder.d(
                R.string.exit,
                DispatchingDialogClickListener(
                    this,
                    4
                )
            )
            val color = ContextCompat.getColor(
                activity!!,
                R.color.th_text_gray
            )
            builder.r = true
            builder.s = color
            return builder.a()
        }

        companion object {
            @JvmField
            val MODE = 0
        }
    }

    /**
     * Confirmation for deleting one threat. It expects arguments carrying "threat_data", as
     * mAdapterListener provides.
     */
    class ConfirmDeleteThreatDialogFragment() :
        c_2.b<AntivirusMainActivity>() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Fails if the fragment was created without arguments. A missing parcel gives a null
            // threat, which is still passed on to the delete listener.
            val threatData: ThreatData? =
                arguments!!.getParcelable("threat_data")
            val builder: c_2.a_2 = c_2.a_2(activity)
            builder.g(R.string.confirm)
            builder.c(R.string.dialog_title_confirm_to_delete)
            // The delete button hands the threat to ThreatClickListener with code 1. A red color
            // and a gray color are read from resources for the builder.
            builder.e(
                R.string.delete,
                ThreatClickListener(
                    1,
                    this,
                    threatData
                )
            )
            val color = ContextCompat.getColor(
                activity!!,
                R.color.index_color_red_start
            )
            builder.n = true
            builder.o = color
            builder.d(com.ironsource.sdk.mediation.R.string.cancel, null)
            val color1 = ContextCompat.getColor(
                activity!!,
                R.color.th_text_gray
            )
            builder.r = true
            builder.s = color1
            return builder.a()
        }

        companion object {
            @JvmField
            val MODE = 0
        }
    }

    companion object {
        @JvmField
        val LOG3 = Logger2("AntivirusMainActivity")

        /**
         * Request code for the uninstall screen, matched in onActivityResult.
         */
        private const val REQUEST_SINGLE_UNINSTALL = 0

        @JvmStatic
        fun startActivityForResultSafely(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}

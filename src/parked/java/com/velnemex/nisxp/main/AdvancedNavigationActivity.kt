/*
 * Hosts the main tabbed screen. It binds a NavHostFragment and the floating nav bar to
 * AdvancedNavigationViewModel, and passes deep links to that view model whether they arrive in the
 * launch intent, through onNewIntent or as a local broadcast. The view model receives this
 * activity through observeViewModelActions, and the internal show… methods display alerts or start
 * other activities from that side. The nav bar's submission item fades in an overlay that offers a
 * barcode eligibility check or a cashback request through VelnemexSdk. Results come back through
 * activity-result launchers and an SDK submit listener, which share two overlay animators and a
 * pending submission.
 */
package com.velnemex.nisxp.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.R
import com.velnemex.R.string
import com.velnemex.SharedActivityContext
import com.velnemex.core.managers.DeepLinkListener
import com.velnemex.core.managers.WelcomeCodeHandler
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.notifications.DeepLinkDirection
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.offers.nodes.Node
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.tracking.UserProperty
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.databinding.ActivityMainNavigationBinding
import com.velnemex.extensions.appContext
import com.velnemex.features.commons.activities.BaseLocalizedActivity
import com.velnemex.features.gamification.data.VelnemexClubAlertDialogAchievementData
import com.velnemex.features.home.activities.WebViewActivity
import com.velnemex.features.onlineRetail.view.RetailModeSwitchView
import com.velnemex.features.profile.navigators.GlobalSettingsNavigatorActivity
import com.velnemex.features.start.activities.WelcomeCodeActivity
import com.velnemex.helpers.DeepLinkHelper
import com.velnemex.helpers.analytics.IDebugHelper
import com.velnemex.nisxp.alert.AlertPopUp
import com.velnemex.nisxp.alert.DefaultAlert
import com.velnemex.nisxp.alert.ui.AlertPopUpView.AlertIcon
import com.velnemex.nisxp.alert.utils.AlertPopUpResult
import com.velnemex.nisxp.main.utils.KeepStateNavigator
import com.velnemex.nisxp.node.NodeActivity
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.errors.exceptions.ShmHttpErrorBodyException
import com.velnemex.sdk.core.errors.exceptions.ShmHttpException
import com.velnemex.sdk.core.model.IShmSdkListener
import com.velnemex.sdk.core.model.login.ShmAccessToken
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sdk.core.model.sharedentities.ShmSubmitMode
import com.velnemex.sdk.core.model.sharedentities.ShmUserCancelledException
import com.velnemex.sdk.features.scanner.activity.VerifyScanActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import org.apache.commons.lang3.exception.ExceptionUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdvancedNavigationActivity : BaseLocalizedActivity(), DeepLinkListener {
    // region Injections

    private val debugHelper: IDebugHelper by inject()
    private val welcomeCodeHandler: WelcomeCodeHandler by inject()
    private val trackingHelper: AnalyticInterface by inject()

    // endregion

    // region Members

    lateinit var binding: ActivityMainNavigationBinding
    internal val advancedNavigationViewModel: AdvancedNavigationViewModel by viewModel()

    /**
     * The takeWhile filters on both selection flows read this flag. onDestroy clears it, so any
     * collector of those flows completes at its next emission instead of acting on a destroyed
     * activity.
     */
    private var isNavigationItemSelectionValid: Boolean = true

    /**
     * Lazy, so the lookup runs only after setContentView has placed the fragment. If the fragment
     * is absent, the cast of null to the non-null type throws.
     */
    private val navHostFragment: NavHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_new) as NavHostFragment
    }
    /**
     * A getter with no backing field, so every access asks the host fragment again.
     */
    private val navController: NavController get() = navHostFragment.navController
    /**
     * Each access builds a new filtered flow. An emission passes only while the flag is true, and
     * the first false ends collection for good.
     */
    val onNavigationItemReselected: Flow<Screen> get() = advancedNavigationViewModel.onNavigationItemReselected.takeWhile { isNavigationItemSelectionValid }
    val onNavigationItemSelected: Flow<Screen> get() = advancedNavigationViewModel.onNavigationItemSelected.takeWhile { isNavigationItemSelectionValid }
    /**
     * The pair holds height first and width second. Both read as 0 before the nav bar has been
     * laid out.
     */
    val navBarSizes: Pair<Int, Int>
        get() =
            Pair(binding.floatingNavBar.height, binding.floatingNavBar.width)

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupNavigation and the submission wiring, because both
        // read views from it.
        binding = ActivityMainNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle callbacks.
        lifecycle.addObserver(advancedNavigationViewModel)

        setupNavigation()

        // The stored access token is handed to the SDK here, once per creation and before any scan
        // or submission can be started from this screen.
        val accessToken = ApplicationStore.getInstance().userStore.getAccessToken()
        VelnemexSdk.getInstance().setCredentials(ShmAccessToken(accessToken))

        initializeSubmissionActions()
        registerDeeplinkReceiver()

        // Masking uiMode keeps only the night bits. Yes records the dark theme, no records light,
        // and undefined leaves the user property unchanged.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> trackingHelper.setUserProperty(
                UserProperty.AppearanceTheme("dark")
            )
            Configuration.UI_MODE_NIGHT_NO -> trackingHelper.setUserProperty(
                UserProperty.AppearanceTheme("light")
            )
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
            } // Do nothing
        }
        // This runs last, so view-model actions start being collected only after navigation, the
        // SDK credentials and the receiver are in place.
        initViewModelActions()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity returns to the foreground and parses getIntent()
        // again. Clearing the data URI afterwards removes it from that intent.
        val deeplink: Deeplink? = DeepLinkHelper.deepLinkFromIntent(intent)
        deeplink?.let { openDeepLink(it) }
        intent.data = null
    }

    override fun onDestroy() {
        // The flag is cleared first, so the nav flows stop before teardown. The receiver
        // registered in onCreate is removed before super.onDestroy.
        isNavigationItemSelectionValid = false
        unregisterDeeplinkReceiver()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // No setIntent call is made here, so getIntent() still returns the launch intent. A new
        // intent is therefore handled only here and is not seen again in onStart.
        val deeplink: Deeplink? = DeepLinkHelper.deepLinkFromIntent(intent)
        deeplink?.let { openDeepLink(it) }
    }

    fun hideNav() {
        binding.floatingNavBar.hideNavigationBar()
    }

    fun showNav() {
        binding.floatingNavBar.showNavigationBar()
    }

    fun addOnScrollListenerTo(recyclerView: RecyclerView) {
        binding.floatingNavBar.addOnScrollListenerTo(recyclerView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 7559, only a RESULT_OK with data reaches onFirstSubmission. Both extras
        // default to true, so a missing extra counts as done, and with both true no popup appears.
        // Every other request code goes to the callback manager held by SharedActivityContext.
        if (requestCode == 7559) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                onFirstSubmission(
                    data.getBooleanExtra(
                        "is_profile_complete",
                        true
                    ), data.getBooleanExtra(
                        "has_payment_mode",
                        true
                    )
                )
            }
        } else {
            SharedActivityContext.facebookCallbackManager.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    private fun initViewModelActions() {
        lifecycleScope.launch {
            // The block starts once the lifecycle reaches CREATED and is cancelled when it drops
            // to DESTROYED. Between onCreate and onDestroy it therefore runs a single time.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                advancedNavigationViewModel.observeViewModelActions(this@AdvancedNavigationActivity)
            }
        }
    }

    private fun initializeSubmissionActions() {
        // Both overlay buttons log their event, start their flow, then fade the overlay out and
        // reset the nav bar's selection.
        binding.submissionBarContainer.setClickListeners(onCheckEligibilityClickListener = {
            trackingHelper.logEvent(Event.Action.Verify.ClickOnCheckEligibility)
            checkBarcode()
            hideSubmissionOverlay()
        }, onRequestCashbackClickListener = {
            trackingHelper.logEvent(Event.Action.Submission.ClickOnRequestMyCashback)
            requestCashback()
            hideSubmissionOverlay()
        })
        // Each animator fades the overlay's alpha from its current value toward its target over
        // 250 ms. The fields are declared further down, but their null initialisers run at
        // construction, before this assignment.
        submissionShowAnimation =
            ObjectAnimator.ofFloat(binding.submissionOverlay, "alpha", 1f).setDuration(250)
        submissionShowAnimation?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // The hide animator is cancelled before the overlay is made visible.
                // Animator.cancel fires the hide listener's onAnimationEnd, which sets the overlay
                // GONE, so the VISIBLE set here must come after it.
                submissionHideAnimation?.cancel()
                binding.submissionOverlay.visibility = View.VISIBLE
                super.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                // The button bar appears only once the fade-in completes, or when this animator is
                // cancelled, because cancel also calls onAnimationEnd.
                binding.submissionBarContainer.visibility = View.VISIBLE
                super.onAnimationEnd(animation)
            }
        })
        submissionHideAnimation =
            ObjectAnimator.ofFloat(binding.submissionOverlay, "alpha", 0f).setDuration(250)
        submissionHideAnimation?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // The same ordering applies here. Cancelling the show animator runs its
                // onAnimationEnd, which makes the bar VISIBLE, and the next line hides it again.
                submissionShowAnimation?.cancel()
                binding.submissionBarContainer.visibility = View.GONE
                super.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                // The overlay leaves the layout only after alpha reaches 0, so it can still
                // intercept taps during the fade.
                binding.submissionOverlay.visibility = View.GONE
                super.onAnimationEnd(animation)
            }
        })
        // Selecting the submission item records SUBMISSION as the current screen and fades the
        // overlay in. Reselecting it fades the overlay out.
        binding.floatingNavBar.setSubmissionItemSelectedTask {
            advancedNavigationViewModel.currentSelectedScreen = Screen.SUBMISSION
            submissionShowAnimation?.start()
        }
        binding.floatingNavBar.setSubmissionItemReselectedTask {
            submissionHideAnimation?.start()
        }
        // A tap on the dimmed overlay dismisses it the same way the buttons do.
        binding.submissionOverlay.setOnClickListener {
            hideSubmissionOverlay()
        }
    }

    private fun hideSubmissionOverlay() {
        submissionHideAnimation?.start()
        binding.floatingNavBar.resetLastSelectedState()
    }

    private fun checkBarcode() {
        // The demo flag is read again on every scan, so a change takes effect at the next launch.
        val isDemoEnabled = ApplicationStore.getInstance().dataStore.demoMode.get()
        VelnemexSdk.getInstance().setDemoEnabled(isDemoEnabled)
        verifyScanActivityLauncher.launch(VerifyScanActivity.newIntent(this))
    }

    internal fun showLoggingAlert() {
        lifecycleScope.launch {
            DefaultAlert.showMustLogIn(this@AdvancedNavigationActivity)
        }
    }

    private fun requestCashback() {
        // A logged-out user gets the login alert and the SDK is not called. Otherwise the
        // submission starts in camera-or-gallery mode and reports to requestCashbackListener.
        if (!advancedNavigationViewModel.isUserLoggedIn) {
            showLoggingAlert()
        } else {
            val isDemoEnabled = ApplicationStore.getInstance().dataStore.demoMode.get()
            VelnemexSdk.getInstance().setDemoEnabled(isDemoEnabled)
            VelnemexSdk.getInstance().startSubmissionProcess(
                this,
                ShmSubmitMode.CAMERA_GALLERY,
                null,
                null,
                requestCashbackListener
            )
        }
    }

    // endregion

    // region Navigation

    private fun setupNavigation() {
        // The custom navigator is added before setGraph, because destinations of its type are
        // resolved when the graph is set.
        navController.navigatorProvider.addNavigator(
            KeepStateNavigator(this, navHostFragment.childFragmentManager, R.id.nav_host_fragment_new)
        )
        navController.setGraph(R.navigation.navigation_main)
        binding.floatingNavBar.setNavController(navController)
        binding.floatingNavBar.setOnNavigationItemSelectedListener(advancedNavigationViewModel.onNavigationItemSelectedListener)
        binding.floatingNavBar.setOnNavigationItemReselectedListener(advancedNavigationViewModel.onNavigationItemReselectedListener)
        // The view model's saved screen is used when present. When it is null, the Offers tab is
        // selected, for example on a fresh start.
        binding.floatingNavBar.performSelection(
            (advancedNavigationViewModel.currentSelectedScreen
                ?: Screen.OFFERS).resId
        )
    }

    // endregion

    // region Alerts

    internal fun showWelcome() {
        // With no assigned welcome node, the welcome-code screen opens. When a node id is already
        // set, only the refresh-failure info alert is shown.
        if (welcomeCodeHandler.assignedWelcomeOfferNodeId == null) {
            welcomeCodeActivityLauncher.launch(WelcomeCodeActivity.newIntent(this))
        } else {
            val welcomeRefreshFailMessage =
                appContext.getString(string.offers_list_welcome_refresh_fail_label)
            lifecycleScope.launch {
                DefaultAlert.showInfo(
                    this@AdvancedNavigationActivity,
                    message = welcomeRefreshFailMessage
                )
            }
        }
    }

    fun showVelnemexClubAchievementAlertDialogIfNeeded() {
        advancedNavigationViewModel.showVelnemexClubAchievementAlertDialogIfNeeded()
    }

    internal fun showVelnemexClubAchievementAlertDialog(
        key: String,
        data: VelnemexClubAlertDialogAchievementData
    ) {
        // Alerts run in lifecycleScope, so a suspended dialog call is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            showClubAchievementDialog(
                data,
                this@AdvancedNavigationActivity,
                key
            )
        }
    }

    internal fun showMustUpdateApp() {
        lifecycleScope.launch {
            DefaultAlert.showMustUpdateApp(this@AdvancedNavigationActivity)
        }
    }

    internal fun showOfferPreviewMessage() {
        lifecycleScope.launch {
            AlertPopUp.display(
                supportFragmentManager = supportFragmentManager,
                icon = null,
                title = appContext.getString(string.offer_list_teasing_popup_title_label),
                content = appContext.getString(string.offer_list_teasing_popup_text_label),
                buttonTitle = appContext.getString(string.offer_list_teasing_popup_button)
            )
        }
    }

    internal fun showMustLogInAlertWithDeeplink(deeplinkToForward: Deeplink) {
        lifecycleScope.launch {
            DefaultAlert.showMustLogIn(this@AdvancedNavigationActivity, deeplinkToForward)
        }
    }

    internal fun showAgeRestrictionThroughDialog(
        node: Node,
        trackingSource: TrackingSource
    ) {
        lifecycleScope.launch {
            // The node must carry an age restriction, because the !! throws on null. The view
            // model stores the selection date only when the user confirms being old enough. A
            // refusal changes nothing.
            val minimumAge = node.ageRestriction!!.minAge
            val isAdult = DefaultAlert.showAgeRestriction(
                this@AdvancedNavigationActivity,
                minimumAge
            )
            if (isAdult) {
                advancedNavigationViewModel.updateLastAgeRestrictionSelectionDate(
                    node,
                    trackingSource
                )
            }
        }
    }

    internal fun showAgeRestrictionThroughDatePicker(
        node: Node,
        trackingSource: TrackingSource
    ) {
        lifecycleScope.launch {
            // This works the same as the dialog variant, except that the age is checked through a
            // date picker.
            val minimumAge = node.ageRestriction!!.minAge
            val isAdult = DefaultAlert.showAgeRestrictionDatePicker(
                this@AdvancedNavigationActivity,
                minimumAge
            )
            if (isAdult) {
                advancedNavigationViewModel.updateLastAgeRestrictionSelectionDate(
                    node,
                    trackingSource
                )
            }
        }
    }

    // endregion

    // region Deeplink & Navigation

    override fun openDeepLink(deepLink: Deeplink) {
        // Every deep-link source in this class ends here. Handling belongs entirely to the view
        // model.
        advancedNavigationViewModel.openDeeplink(deepLink)
    }

    internal fun showNode(nodeId: Long, trackingSource: TrackingSource, remote: Boolean) {
        startActivity(NodeActivity.newIntent(this, nodeId, trackingSource, remote))
    }

    /**
     * The nav bar switches to the Offers tab before the direction is dispatched to the view model.
     */
    internal fun sendDeeplink(deeplink: DeepLinkDirection) {
        binding.floatingNavBar.performClick(Screen.OFFERS.resId)
        advancedNavigationViewModel.dispatchDeeplink(deeplink)
    }

    internal fun showOnlinePurchases() {
        // The Purchase tab is selected, and ONLINE is pushed onto the shared retail-mode subject
        // for observers of that store.
        binding.floatingNavBar.performClick(Screen.PURCHASE.resId)
        ApplicationStore.getInstance().subjectBindingStore.cashbackRetailMode
            .onNext(RetailModeSwitchView.Mode.ONLINE)
    }

    internal fun showEshop(
        url: String,
        hideToolbar: Boolean
    ) {
        // The hideToolbar flag only chooses between the two e-shop web configurations; the URL is
        // passed through unchanged.
        startActivity(
            WebViewActivity.newIntent(
                this,
                if (hideToolbar) {
                    WebViewConfiguration.ESHOP_WITHOUT_TOOLBAR
                } else {
                    WebViewConfiguration.ESHOP
                }, url
            )
        )
    }

    internal fun onFirstSubmission(profileIsCompleted: Boolean, hasPaymentMode: Boolean) {
        // The first-submission event is always logged. The congratulation popup appears only when
        // the profile is incomplete or there is no payment mode.
        trackingHelper.logEvent(Event.Action.Submission.FirstSubmission)
        if (!profileIsCompleted || !hasPaymentMode) {
            lifecycleScope.launch {
                val result = AlertPopUp.display(
                    supportFragmentManager = supportFragmentManager,
                    icon = AlertIcon.DrawableIcon(iconRes = R.drawable.ic_congrats),
                    title = appContext.getString(string.first_submission_alert_title_label),
                    content = appContext.getString(string.first_submission_alert_instructions_label),
                    buttonTitle = appContext.getString(string.first_submission_alert_button)
                )

                when (result) {
                    AlertPopUpResult.YES -> {
                        // An incomplete profile takes priority and opens profile settings with
                        // !hasPaymentMode passed along. For example, profile done with no payment
                        // opens the payment-method screen, while both missing opens profile
                        // settings with true. Any result other than YES does nothing.
                        if (!profileIsCompleted) {
                            startActivity(
                                GlobalSettingsNavigatorActivity.newIntentForProfileSettings(
                                    this@AdvancedNavigationActivity,
                                    !hasPaymentMode
                                )
                            )
                        } else if (!hasPaymentMode) {
                            startActivity(
                                GlobalSettingsNavigatorActivity.newIntentForPaymentMethod(
                                    this@AdvancedNavigationActivity,
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }
    // endregion

    // region Deeplinks broadcast receiver

    private fun unregisterDeeplinkReceiver() {
        // This removes the same receiver instance registered in registerDeeplinkReceiver, keeping
        // the pair balanced across onCreate and onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mainReceiver)
    }

    private fun registerDeeplinkReceiver() {
        // Local broadcasts stay inside the app process. One receiver handles both actions.
        val lbm = LocalBroadcastManager.getInstance(this)
        val iff = IntentFilter()
        iff.addAction(ACTION_CHECK_BAR_CODE)
        iff.addAction(ACTION_DEEPLINK)
        lbm.registerReceiver(mainReceiver, iff)
    }

    private val mainReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                ACTION_DEEPLINK -> {
                    // The Deeplink parcel is stored under an extra key equal to the action string.
                    // A missing extra is ignored.
                    val deeplink = intent.getParcelableExtra<Deeplink>(ACTION_DEEPLINK)
                    deeplink?.apply {
                        openDeepLink(this)
                    }
                }
                ACTION_CHECK_BAR_CODE -> {
                    // A check-barcode broadcast starts the same scan flow as the overlay button,
                    // but without hiding the overlay.
                    checkBarcode()
                }
            }
        }
    }
    // endregion

    // region constants

    companion object {
        const val ACTION_DEEPLINK = "action_deeplink"
        const val ACTION_CHECK_BAR_CODE = "action_check_bar_code"

        private const val MIN_BROWSER_SESSION_DURATION = 2 * 60 * 1000 // 2 minutes

        /**
         * This builds a plain explicit intent with no extras. Deep links reach this activity
         * through other intents or broadcasts.
         */
        fun newIntent(src: Activity): Intent {
            return Intent(src, AdvancedNavigationActivity::class.java)
        }
    }

    // endregion

    // region Submission animations

    private var submissionHideAnimation: ObjectAnimator? = null
    private var submissionShowAnimation: ObjectAnimator? = null
    /**
     * This holds a submission while the privacy page is open. It is consumed at most once when
     * that page returns.
     */
    private var submissionTmp: ShmSubmission? = null

    // endregion

    // region Listeners
    private val verifyScanActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // Eligible offer found
            10 -> {
                // A missing offer_id or missing data becomes 0, and nothing opens. Any other id is
                // looked up in the offer store, and its node must have a non-null id.
                val offerId = (result.data?.getIntExtra("offer_id", 0)
                    ?: 0).toLong()

                if (offerId != 0L) {
                    val node =
                        ApplicationStore.getInstance().offerStore.getNodeForOfferId(offerId)
                    advancedNavigationViewModel.onVerifyScanOfferClicked(
                        nodeId = node.id!!
                    )
                }
            }
            // No eligible offer
            11 -> {
                // This opens the no-eligible-offer web page. Any other result code is ignored.
                startActivity(
                    WebViewActivity.newIntent(
                        this,
                        WebViewConfiguration.NO_ELIGIBLE_OFFER
                    )
                )
            }
        }
    }

    private val webViewSubmitCompletedWithPrivacyPolicyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code is not inspected. Returning from the privacy page reports the held
            // submission as a success and clears it, so a second return does nothing.
            submissionTmp?.let {
                advancedNavigationViewModel.submissionSuccess(it)
                submissionTmp = null
            }
        }

    private val requestCashbackListener = object : IShmSdkListener.ShmSubmitListener {
        override fun onSubmitCompleted(submission: ShmSubmission) {
            // A direct completion goes straight to the view model without touching submissionTmp.
            advancedNavigationViewModel.submissionSuccess(submission)
        }

        override fun onSubmitCompletedWithPrivacyPolicyDemand(submission: ShmSubmission) {
            // The submission is held before the page launches, so the launcher callback can find
            // it on return.
            submissionTmp = submission
            webViewSubmitCompletedWithPrivacyPolicyLauncher.launch(
                WebViewActivity.newIntent(
                    this@AdvancedNavigationActivity,
                    WebViewConfiguration.PRIVACY
                )
            )
        }

        // A null error is ignored. Every non-null error's stack trace is printed, but a user
        // cancellation stops there. Other errors log the HTTP status and body when they are HTTP
        // exceptions, then are recorded in Crashlytics and added to the debug helper.
        override fun onSubmitError(e: Throwable?) {
            if (e != null) {
                val instance = FirebaseCrashlytics.getInstance()
                e.printStackTrace()
                if (e !is ShmUserCancelledException) {
                    when (e) {
                        is ShmHttpErrorBodyException -> {
                            instance.log("${e.statusCode}")
                            instance.log(e.errorBody)
                        }
                        is ShmHttpException -> {
                            instance.log("${e.statusCode}")
                            instance.log(e.errorBody)
                        }
                    }
                    instance.recordException(e)
                    debugHelper.addIssue(ExceptionUtils.getStackTrace(e))
                }
            }
        }
    }

    private val welcomeCodeActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                RESULT_OK -> {
                    val data = result.data
                    if (data != null) {
                        // node_id defaults to -1, so only a positive id opens the node, as an
                        // organic, non-remote view. RESULT_OK without data does nothing.
                        val nodeId = data.getLongExtra("node_id", -1)
                        if (nodeId > 0) {
                            showNode(
                                nodeId,
                                TrackingSource.ORGANIC,
                                false
                            )
                        }
                    }
                }
                // Welcome code refresh failed
                10 -> {
                    val welcomeRefreshFailMessage =
                        appContext.getString(string.offers_list_welcome_refresh_fail_label)
                    lifecycleScope.launch {
                        DefaultAlert.showInfo(
                            this@AdvancedNavigationActivity,
                            message = welcomeRefreshFailMessage
                        )
                    }
                }
            }
        }
    // endregion
}

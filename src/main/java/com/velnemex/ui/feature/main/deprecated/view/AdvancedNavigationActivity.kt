/*
 * Hosts the bottom-navigation shell: a nav host fragment whose graph depends on a wallet flag, and
 * a bottom bar whose menu depends on a loyalty flag. Regular tabs navigate through the
 * NavController, while the submission and verification items only record the screen in the view
 * model. The view model drives the screen through one-shot actions observed in
 * initViewModelActions, and this activity answers by starting SDK flows, dialogs and settings
 * screens. The verification launcher and most submit callbacks call resetLastSelectedState to put
 * the bar back on the tab kept in previousSelectedItem. Deeplinks from the intent are handled on
 * each start and on new intents, either by switching tabs or by handing them to the shared
 * deeplink handler.
 */
package com.velnemex.ui.feature.main.deprecated.view

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.R
import com.velnemex.appConfig.AppConfig
import com.velnemex.data.analytic.DebugHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.ConsentManagerContract
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.databinding.ActivityMainNavigationBinding
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.deeplinklogic.DeeplinkDispatcherContract
import com.velnemex.di.ApplicationStore
import com.velnemex.helper.DeepLinkHelper
import com.velnemex.helper.DeeplinkHandler
import com.velnemex.helper.GamificationProgressEvent
import com.velnemex.helper.HelpshiftCustomerSupportContract
import com.velnemex.helper.HelpshiftCustomerSupportQuestionType
import com.velnemex.helper.VelnemexSDKHelper
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.sdk.core.errors.exceptions.ShmHttpErrorBodyException
import com.velnemex.sdk.core.errors.exceptions.ShmHttpException
import com.velnemex.sdk.core.model.IShmSdkListener
import com.velnemex.sdk.core.model.sharedentities.ShmActivityResult
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sdk.core.model.sharedentities.ShmSubmitMode
import com.velnemex.sdk.core.model.sharedentities.ShmUserCancelledException
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.application.SharedActivityContext
import com.velnemex.ui.feature.gamification.model.VelnemexClubAlertDialogAchievementData
import com.velnemex.ui.feature.gamification.view.VelnemexClubAchievementAlertDialog
import com.velnemex.ui.feature.gamification.view.VelnemexClubAlertDialog
import com.velnemex.ui.feature.gamification.view.VelnemexClubWelcomeAlertDialog
import com.velnemex.ui.feature.main.deprecated.KeepStateNavigator
import com.velnemex.ui.feature.main.deprecated.StackedFragmentNavigator
import com.velnemex.ui.feature.main.deprecated.model.Screen
import com.velnemex.ui.feature.main.deprecated.presenter.AdvancedNavigationViewModel
import com.velnemex.ui.feature.profile.SettingsActivity
import com.velnemex.ui.feature.profile.help.HelpCenterNavigatorActivity
import com.velnemex.ui.feature.profile.velnemexClub.VelnemexClubActivity
import com.velnemex.ui.feature.webview.view.WebViewActivity
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.ui.shared.view.AlertPopUp
import com.velnemex.ui.shared.view.AlertPopUpView
import com.velnemex.nisxp.node.utils.EventObserver
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import org.apache.commons.lang3.exception.ExceptionUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Also implements GamificationProgressEvent, whose emit call is routed to the view model to decide
 * on, or show, a club achievement dialog.
 */
class AdvancedNavigationActivity : BaseLocalizedActivity(), GamificationProgressEvent {
    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the bar item id to reopen; onCreate
         * falls back to the offers tab when there is no saved state.
         */
        const val LAST_SCREEN_KEY = "last_screen_key"
        /**
         * Custom result code checked by the verification launcher; a result with a non-zero
         * offer_id extra then opens that offer through a deeplink.
         */
        const val RESULT_ERROR = 10

        fun newIntent(context: Context): Intent {
            return Intent(context, AdvancedNavigationActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP brings back an existing instance and delivers the
                // intent to onNewIntent instead of recreating it, and NEW_TASK lets callers
                // without an activity context start it.
                flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    private lateinit var binding: ActivityMainNavigationBinding

    /**
     * Last regular tab the user picked; the submission and verification branches of the selection
     * listener do not overwrite it.
     */
    private var currentSelectedItem: MenuItem? = null

    /**
     * Tab to return to after a submission or verification flow; copied from currentSelectedItem
     * when one of those items is picked, and reselected by resetLastSelectedState.
     */
    private var previousSelectedItem: MenuItem? = null

    private val debugHelper: DebugHelperContract by inject()

    private val userFlagHelper: UserFlagHelperContract by inject()

    private val consentManager: ConsentManagerContract by inject()

    private val velnemexSdkHelper: VelnemexSDKHelper by inject()

    private val deeplinkDispatcher: DeeplinkDispatcherContract by inject()

    private val advancedNavigationViewModel: AdvancedNavigationViewModel by viewModel()

    /**
     * Animations for the submission overlay; started by view model actions and the submission
     * deeplink, and skipped while null.
     */
    private var submissionShowAnimation: ObjectAnimator? = null
    private var submissionHideAnimation: ObjectAnimator? = null

    /**
     * Cleared in onDestroy so the public selection flows stop at their next emission.
     */
    private var isNavigationItemSelectionValid = true

    /**
     * Lazy because the fragment only exists after setContentView inflates the layout in onCreate.
     */
    private val navHostFragment: NavHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_new) as NavHostFragment
    }

    private val navController: NavController get() = navHostFragment.navController

    /**
     * Holds a completed submission while the privacy page is open, so it can be reported once that
     * page returns.
     */
    private var submissionTmp: ShmSubmission? = null

    /**
     * Registered during construction, as the result API requires registration before the activity
     * is started; it is handed to the SDK helper's barcode check.
     */
    private val verifyScanActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            resetLastSelectedState()
            // Only two result codes get extra handling; any other code just restores the previous
            // tab above.
            when (result.resultCode) {
                RESULT_ERROR -> {
                    // A missing extra and an explicit zero both give 0 and skip the offer lookup.
                    val offer = result.data?.getIntExtra("offer_id", 0) ?: 0
                    if (offer != 0) {
                        val node =
                            ApplicationStore.offerStore.getNodeForOfferId(offer.toLong())
                        val id = node.id!!
                        // Builds an offer deeplink tagged as organic and sends its URL, built with
                        // the app scheme, through the general handler as if it had been opened
                        // from outside.
                        val deepLink =
                            Deeplink.Offer(id, TrackingSource.ORGANIC.eventKey)
                        lifecycleScope.launch {
                            DeeplinkHandler.manageDeeplinkUrl(
                                this@AdvancedNavigationActivity,
                                deepLink.toUrl(AppConfig.scheme)
                            )
                        }
                    }
                }

                ShmActivityResult.RESULT_HELP -> {
                    // The support helper is injected lazily here, only when the help result
                    // arrives.
                    val helpshift: HelpshiftCustomerSupportContract by inject()
                    helpshift.showFAQ(this@AdvancedNavigationActivity, HelpshiftCustomerSupportQuestionType.INVALID_OFFER_BARCODE_SUPPORT)
                }
            }
        }

    /**
     * Callbacks for the SDK submission flow started by requestCashback.
     */
    private val requestCashbackListener: IShmSdkListener.ShmSubmitListener =
        object : IShmSdkListener.ShmSubmitListener {
            // Switches the bar to the offers tab without resetting to the previous tab.
            override fun onShowOfferList() {
                performNavItemSelection(Screen.OFFERS.resId)
            }

            override fun onSubmitCompleted(submission: ShmSubmission) {
                resetLastSelectedState()
                advancedNavigationViewModel.submissionSuccess(submission)
            }

            // Success is deferred: the submission waits in submissionTmp until the privacy web
            // view returns.
            override fun onSubmitCompletedWithPrivacyPolicyDemand(submission: ShmSubmission) {
                resetLastSelectedState()
                submissionTmp = submission
                webViewSubmitCompletedWithPrivacyPolicyLauncher.launch(
                    WebViewActivity.newIntent(this@AdvancedNavigationActivity, WebViewConfiguration.PRIVACY)
                )
            }

            override fun onSubmitError(throwable: Throwable?) {
                resetLastSelectedState()
                // A null throwable is ignored and a user cancellation is only printed; any other
                // error goes to Crashlytics and the debug helper, with the HTTP status and error
                // body logged first for the two HTTP exception types.
                throwable?.let { throwable ->
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    throwable.printStackTrace()
                    if (throwable !is ShmUserCancelledException) {
                        if (throwable is ShmHttpErrorBodyException) {
                            crashlytics.log(throwable.statusCode.toString())
                            crashlytics.log(throwable.errorBody)
                        } else if (throwable is ShmHttpException) {
                            crashlytics.log(throwable.statusCode.toString())
                            crashlytics.log(throwable.errorBody)
                        }
                        crashlytics.recordException(throwable)
                        debugHelper.addIssue(ExceptionUtils.getStackTrace(throwable))
                    }
                }
            }
        }

    /**
     * Reports the parked submission whatever result code the web view returns, then clears it so
     * the next return finds nothing to report.
     */
    private val webViewSubmitCompletedWithPrivacyPolicyLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ ->
            submissionTmp?.let {
                advancedNavigationViewModel.submissionSuccess(it)
            }
            submissionTmp = null
        }

    /**
     * takeWhile checks the flag on each emission, so after onDestroy the next reselection or
     * selection completes the flow for its collector.
     */
    val onNavigationItemReselected: Flow<Screen> get() = advancedNavigationViewModel.onNavigationItemReselected.takeWhile { isNavigationItemSelectionValid }

    val onNavigationItemSelected: Flow<Screen> get() = advancedNavigationViewModel.onNavigationItemSelected.takeWhile { isNavigationItemSelectionValid }

    /**
     * Pair of height then width; both are 0 until the bar has been laid out.
     */
    val navBarSizes get() = binding.bottomNavBar.height to binding.bottomNavBar.width

    /**
     * Emits on every back press, before it is handled (the animated teaser logs it).
     */
    val backPressedSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Shows or hides the bottom bar with its main button (a teaser shows full screen).
     */
    fun showBottomBar(show: Boolean) {
        binding.bottomNavBar.isVisible = show
        binding.mainButtonWrapper.isVisible = show
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Emits before super so subscribers see the press even when it finishes the activity.
        backPressedSubject.onNext(Unit)
        super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Maps the view model's screen to a menu id. SUBMISSION and VERIFICATION are not saved
        // themselves but replaced by the tab that preceded them, or offers when none was recorded.
        // Example: on the profile tab, tapping the main button selects the submission item, which
        // records SUBMISSION and sets previousSelectedItem to the profile item, so the profile id
        // is saved.
        val screen = when (advancedNavigationViewModel.currentSelectedScreen) {
            // No screen recorded yet falls back to offers.
            null -> Screen.OFFERS.resId
            Screen.OFFERS -> Screen.OFFERS.resId
            Screen.PURCHASE -> Screen.PURCHASE.resId
            Screen.HELP -> Screen.HELP.resId
            Screen.PROFILE -> Screen.PROFILE.resId
            Screen.CARDS -> Screen.CARDS.resId
            Screen.SUBMISSION -> previousSelectedItem?.itemId ?: Screen.OFFERS.resId
            Screen.VERIFICATION -> previousSelectedItem?.itemId ?: Screen.OFFERS.resId
        }
        outState.putInt(LAST_SCREEN_KEY, screen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registers the view model as a lifecycle observer so it receives this activity's
        // lifecycle callbacks.
        lifecycle.addObserver(advancedNavigationViewModel)
        // The custom navigators are added before setGraph so destinations that name them can be
        // resolved when the graph is set.
        var navigator = KeepStateNavigator(this, navHostFragment.childFragmentManager, R.id.nav_host_fragment_new)
        navController.navigatorProvider.addNavigator(navigator)
        navController.navigatorProvider.addNavigator(StackedFragmentNavigator(this, navHostFragment.childFragmentManager, R.id.nav_host_fragment_new))

        // The wallet flag picks between two graphs; the menu is picked separately by the loyalty
        // flag in initializeBottomNav.
        navController.setGraph(
            if (userFlagHelper.isWalletV2Enabled())
                R.navigation.navigation_main_new
            else
                R.navigation.navigation_main
        )
        // Restored id after a recreation, otherwise the offers tab.
        val lastScreen = savedInstanceState?.getInt(LAST_SCREEN_KEY) ?: Screen.OFFERS.resId
        binding.bottomNavBar.menu.findItem(lastScreen)?.let {
            currentSelectedItem = it
        }
        // The menu and selection listener must exist before performNavItemSelection, whose
        // selectedItemId write triggers that listener.
        initializeBottomNav()
        performNavItemSelection(lastScreen)
        initViewModelActions()
    }

    /**
     * Navigates the controller first, then moves the highlight; the selectedItemId write also runs
     * the item-selected listener, which records the item and the view model screen.
     */
    private fun performNavItemSelection(@IdRes itemId: Int) {
        navController.navigate(itemId)
        binding.bottomNavBar.selectedItemId = itemId
    }

    /**
     * With the default count of 0 the badge shows as a plain dot, since number is only set for
     * positive counts; color and offset come from resources.
     */
    private fun showNavItemBadge(@IdRes id: Int, count: Int = 0) {
        binding.bottomNavBar.getOrCreateBadge(id).apply {
            isVisible = true
            if (count > 0) {
                number = count
            }
            backgroundColor = getColor(com.velnemex.sparrow.R.color.accent)
            verticalOffset = resources.getInteger(R.integer.bottom_nav_badge_offset)
        }
    }

    /**
     * Returns the bar to the tab saved before a submission or verification flow; does nothing if
     * no tab was recorded or the lifecycle is INITIALIZED or DESTROYED.
     */
    private fun resetLastSelectedState() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            previousSelectedItem?.let {
                performNavItemSelection(it.itemId)
            }
        }
    }

    private fun initializeBottomNav() {
        // Empties whatever menu the layout declared before inflating the one the loyalty flag
        // selects.
        binding.bottomNavBar.menu.clear()
        // Inflate bottom bar
        if (userFlagHelper.isLoyaltyCardEnabled()) {
            binding.bottomNavBar.inflateMenu(R.menu.menu_main_nav)
        } else {
            binding.bottomNavBar.inflateMenu(R.menu.menu_no_loyalty_nav)
        }

        // setupWithNavController keeps the checked item in sync with destination changes; its
        // item-selected listener is replaced just below by the custom one.
        binding.bottomNavBar.setupWithNavController(navController)
        binding.bottomNavBar.setItemTextAppearanceActive(R.style.BottomNavBarTextAppearance)
        binding.bottomNavBar.setItemTextAppearanceInactive(R.style.BottomNavBarTextAppearance)

        // Returning true highlights the tapped item; returning false leaves the old selection.
        binding.bottomNavBar.setOnItemSelectedListener { item ->
            var selected = true
            when (item.itemId) {
                R.id.item_submission -> {
                    // The action items never update currentSelectedItem, so copying it here keeps
                    // previousSelectedItem on the last regular tab even after repeated taps.
                    if (previousSelectedItem != currentSelectedItem) {
                        previousSelectedItem = currentSelectedItem
                    }
                    advancedNavigationViewModel.currentSelectedScreen = Screen.SUBMISSION
                }
                R.id.item_verify -> {
                    if (previousSelectedItem != currentSelectedItem) {
                        previousSelectedItem = currentSelectedItem
                    }
                    advancedNavigationViewModel.currentSelectedScreen = Screen.VERIFICATION
                }
                else -> {
                    currentSelectedItem = item
                    // For a regular tab the item is marked current before the attempt, but the
                    // view model screen changes only if the destination was reached.
                    selected = NavigationUI.onNavDestinationSelected(item, navController)
                    if (selected) {
                        advancedNavigationViewModel.currentSelectedScreen = Screen.fromResId(item.itemId)
                    }
                }
            }
            selected
        }

        // Reselection is handed straight to a listener owned by the view model.
        binding.bottomNavBar.setOnItemReselectedListener(advancedNavigationViewModel.onNavigationItemReselectedListener)

        // The main button acts as a tap on the submission item and goes through the listener
        // above.
        binding.mainButtonWrapper.setOnClickListener {
            binding.bottomNavBar.selectedItemId = R.id.item_submission
        }

        // Re-anchors the submission bar's bottom to the top of the main button wrapper; clearing
        // first drops the bottom anchor the layout declared.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        constraintSet.clear(R.id.submissionBarContainer, ConstraintSet.BOTTOM)
        constraintSet.connect(
            R.id.submissionBarContainer,
            ConstraintSet.BOTTOM,
            R.id.mainButtonWrapper,
            ConstraintSet.TOP
        )
        constraintSet.applyTo(binding.root)

        // Both start visible once set up; showBottomBar can hide them later.
        binding.bottomNavBar.visibility = View.VISIBLE
        binding.mainButtonWrapper.visibility = View.VISIBLE
    }

    private fun initViewModelActions() {
        // Each action type maps to one UI effect; any type not listed falls back to the offers
        // tab.
        advancedNavigationViewModel.actionMainNavigation.observe(this, EventObserver { action ->
            when (action) {
                is AdvancedNavigationViewModel.Action.ShowHelpCenter -> startActivity(
                    HelpCenterNavigatorActivity.newIntent(this)
                )

                is AdvancedNavigationViewModel.Action.ShowPrivacyConsentNotice -> consentManager.askAuthorization(
                    this
                )
                is AdvancedNavigationViewModel.Action.ShowProfileBadge -> {
                    // Profile badge is not displayed
                }

                is AdvancedNavigationViewModel.Action.ShowVelnemexClubAchievementAlertDialog ->
                    showVelnemexClubAchievementAlertDialog(action.key, action.data)

                is AdvancedNavigationViewModel.Action.ShowSubmissionBadge -> {
                    // Only presence matters: the purchase tab gets a numberless dot for any
                    // positive count, and the badge is removed at zero or below.
                    if (action.nbActionNeeded > 0) {
                        showNavItemBadge(Screen.PURCHASE.resId)
                    } else {
                        binding.bottomNavBar.removeBadge(Screen.PURCHASE.resId)
                    }
                }

                is AdvancedNavigationViewModel.Action.ShowSubmissionOverlay -> submissionShowAnimation?.start()
                is AdvancedNavigationViewModel.Action.HideSubmissionOverlay -> submissionHideAnimation?.start()
                is AdvancedNavigationViewModel.Action.ShowVerificationActivity -> velnemexSdkHelper.checkBarcode(
                    this,
                    verifyScanActivityLauncher
                )

                is AdvancedNavigationViewModel.Action.ShowSubmissionActivity -> {
                    // Logs the tap before starting the SDK submission flow with
                    // requestCashbackListener.
                    trackingHelper.logEvent(TrackingEventType.Action.Submission.ClickOnRequestMyCashback)
                    requestCashback()
                }
                is AdvancedNavigationViewModel.Action.FirstSubmission -> onFirstSubmission(
                    action.profileIsCompleted,
                    action.hasPaymentMode
                )

                else -> performNavItemSelection(Screen.OFFERS.resId)
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // Handles the current intent's deeplink each time the activity starts.
        handleIntentDeeplink()
    }

    override fun onDestroy() {
        // Set before super so the selection flows stop during teardown.
        isNavigationItemSelectionValid = false
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets handleIntentDeeplink read the new one instead of the
        // intent that created the activity.
        setIntent(intent)

        handleIntentDeeplink()
    }

    private fun handleIntentDeeplink() {
        // Only intents that DeepLinkHelper turns into a Deeplink are acted on.
        DeepLinkHelper.deepLinkFromIntent(intent)?.let { manageDeeplinkLocally(it) }

        // Clear the data so the same deeplink is not handled again on the next start
        intent.data = null
    }

    private fun manageDeeplinkLocally(deepLink: Deeplink) {
        // Most deeplinks just pick a tab; the rest go to the shared handler in a coroutine.
        when (deepLink) {

            is Deeplink.OnlineActivity,
            is Deeplink.InStoreActivity,
            is Deeplink.Coupon,
            -> {
                performNavItemSelection(Screen.PURCHASE.resId)
            }

            is Deeplink.OnlineHomepage,
            is Deeplink.InStoreHomepage,
            is Deeplink.OnlinePage,
            is Deeplink.OnlineCashbackMerchantRedirectStarted,
            is Deeplink.OnlineCashbackMerchantRedirectAccepted,
            is Deeplink.OnlineCashbackMerchantRedirectFailed,
            is Deeplink.OnlineCashbackMerchantRedirectRequested,
            -> {
                performNavItemSelection(Screen.OFFERS.resId)
            }

            is Deeplink.Dashboard -> {
                performNavItemSelection(Screen.PROFILE.resId)
            }

            is Deeplink.EligibilityPage -> {
                // Sets the highlight without calling navigate, so only the item-selected listener
                // reacts, and sets the view model screen here as well.
                binding.bottomNavBar.selectedItemId = Screen.VERIFICATION.resId
                advancedNavigationViewModel.currentSelectedScreen = Screen.VERIFICATION
            }

            is Deeplink.LoyaltyCards -> {
                // Ignored when the loyalty flag is off, the same flag that chooses the menu in
                // initializeBottomNav.
                if (userFlagHelper.isLoyaltyCardEnabled()) {
                    performNavItemSelection(Screen.CARDS.resId)
                }
            }

            is Deeplink.SubmissionPage -> {
                // Like the eligibility case, sets the highlight and screen directly, and also
                // starts the overlay animation if one exists.
                binding.bottomNavBar.selectedItemId = Screen.SUBMISSION.resId
                advancedNavigationViewModel.currentSelectedScreen = Screen.SUBMISSION
                submissionShowAnimation?.start()
            }

            is Deeplink.Tab -> {
                // Opens offers first, then hands the same deeplink to the dispatcher
                // asynchronously.
                performNavItemSelection(Screen.OFFERS.resId)
                dispatchDeeplink(deepLink)
            }

            else -> {
                log("Unhandled deeplink, passing to ${DeeplinkHandler::class.simpleName}: deeplink=$deepLink")
                // lifecycleScope cancels the handling if the activity is destroyed first.
                lifecycleScope.launch {
                    DeeplinkHandler.manageDeeplink(this@AdvancedNavigationActivity, deepLink)
                }
            }
        }
    }

    private fun dispatchDeeplink(deeplink: Deeplink) {
        lifecycleScope.launch {
            deeplinkDispatcher.dispatchDeeplink(deeplink)
        }
    }

    private fun requestCashback() {
        // Starts the submission with the camera or file chooser; outcomes come back through
        // requestCashbackListener.
        velnemexSdkHelper.startSubmissionProcess(
            this,
            ShmSubmitMode.CAMERA_FILE_CHOOSER,
            requestCashbackListener
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards raw results to the shared callback manager after the default handling, for
        // requests not started through the launchers above.
        SharedActivityContext.facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun onFirstSubmission(profileIsCompleted: Boolean, hasPaymentMode: Boolean) {
        trackingHelper.logEvent(TrackingEventType.Action.Submission.FirstSubmission)

        // The prompt shows only when something is missing. Example: a complete profile without a
        // payment mode leads, on YES, to the payment settings; with both missing, personal
        // information opens with the payment flag set to true.
        if (profileIsCompleted == false
            || hasPaymentMode == false
        ) {
            // The popup result is awaited in lifecycleScope, so the coroutine ends with the
            // activity.
            lifecycleScope.launch {
                val result = AlertPopUp.displayDeprecated(
                    supportFragmentManager,
                    AlertPopUpView.AlertIcon.DrawableIcon(com.velnemex.sparrow.R.drawable.img_first_submission),
                    StringSource.Res(R.string.first_submission_alert_title_label),
                    StringSource.Res(R.string.first_submission_alert_instructions_label),
                    StringSource.Res(R.string.first_submission_alert_button)
                )
                if (result == AlertPopUpResult.YES) {
                    if (!profileIsCompleted) {
                        startActivity(
                            SettingsActivity.createForPersonalInformation(
                                this@AdvancedNavigationActivity,
                                hasPaymentMode == false
                            )
                        )
                    } else if (!hasPaymentMode) {
                        startActivity(SettingsActivity.createForPayment(this@AdvancedNavigationActivity))
                    }
                }
            }
        }
    }

    /**
     * A true needed leaves the decision to the view model; false asks it to show the dialog for
     * displayReason directly.
     */
    override fun emit(displayReason: String?, needed: Boolean) {
        if (needed) {
            advancedNavigationViewModel.showVelnemexClubAchievementAlertDialogIfNeeded()
        } else {
            advancedNavigationViewModel.showVelnemexClubAchievementAlertDialog(displayReason)
        }
    }

    private fun showVelnemexClubAchievementAlertDialog(
        key: String,
        data: VelnemexClubAlertDialogAchievementData
    ) {
        lifecycleScope.launch {
            // A missing lottie animation selects the welcome dialog instead of the achievement
            // dialog.
            val dialog: VelnemexClubAlertDialog = if (data.lottieJson == null) {
                VelnemexClubWelcomeAlertDialog.create()
            } else {
                VelnemexClubAchievementAlertDialog.create()
            }

            // Any failure while showing or awaiting counts as a dismissal.
            val result = try {
                dialog.showAlertForResult(supportFragmentManager, data).await()
            } catch (e: Exception) {
                false
            }
            // Cleared whatever the outcome, before deciding on navigation.
            advancedNavigationViewModel.cleanGamificationProgressResult()
            // Only a true result opens the club advantages page for this key.
            if (result) startActivity(
                VelnemexClubActivity.createAdvantagesIntent(
                    this@AdvancedNavigationActivity,
                    key
                )
            )
        }
    }

    /**
     * Called from the unhandled-deeplink branch; the exception parameter defaults to null.
     */
    fun log(message: String, exception: Exception? = null) {
        // No-op
    }
}

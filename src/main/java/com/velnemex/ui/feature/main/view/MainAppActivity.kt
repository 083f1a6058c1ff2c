/*
 * Runs the app's main screen: four tab fragments share one container, are all added once, and are
 * switched by showing one and hiding the rest, with a bottom bar and a central button choosing the
 * tab. The presenter is attached in onCreate and pushes MainAppViewState values into
 * onReceiveState, which rebuilds the bar menu, opens alerts, dialogs and activities, or selects a
 * bar item. Selecting an item only asks the bar to select a menu id, and the fragment switch and
 * the presenter's record of the last tab happen in the bar's item-selected listener. Deeplinks
 * from the launching or a new intent are handled at each onStart and onNewIntent: they are mapped
 * to a tab or activity or passed to DeeplinkHandler, and the intent's data is cleared afterwards.
 * The verify fragment's lifecycle is capped at CREATED except while its tab is shown.
 */
package com.velnemex.ui.feature.main.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle.State.CREATED
import androidx.lifecycle.Lifecycle.State.RESUMED
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.data.manager.ConsentManagerContract
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.databinding.ActivityMainAppBinding
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.deeplinklogic.DeeplinkDispatcherContract
import com.velnemex.foundation.ui.binding.activity.ActivityViewBindingDelegate
import com.velnemex.helper.DeepLinkHelper
import com.velnemex.helper.DeeplinkHandler
import com.velnemex.helper.GamificationProgressEvent
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.sparrow.R as sparrowR
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.application.SharedActivityContext
import com.velnemex.ui.feature.gamification.model.VelnemexClubAlertDialogAchievementData
import com.velnemex.ui.feature.gamification.view.VelnemexClubAchievementAlertDialog
import com.velnemex.ui.feature.gamification.view.VelnemexClubAlertDialog
import com.velnemex.ui.feature.gamification.view.VelnemexClubWelcomeAlertDialog
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardListFragment
import com.velnemex.ui.feature.main.model.BottomNavigationBarItem
import com.velnemex.ui.feature.main.presenter.MainAppPresenterContract
import com.velnemex.ui.feature.offersCatalog.main.view.OffersCatalogFragment
import com.velnemex.ui.feature.offersCatalog.tutorial.view.OnboardingTutorialBottomSheetDialog
import com.velnemex.ui.feature.profile.SettingsActivity
import com.velnemex.ui.feature.profile.help.HelpCenterNavigatorActivity
import com.velnemex.ui.feature.profile.home.view.ProfileActivity
import com.velnemex.ui.feature.profile.velnemexClub.VelnemexClubActivity
import com.velnemex.ui.feature.purchases.main.view.NewPurchasesFragment
import com.velnemex.ui.feature.purchases.main.view.PurchasesFragment
import com.velnemex.ui.feature.verify.view.VerifyScanFragment
import com.velnemex.ui.feature.webview.view.WebViewActivity
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.ui.shared.view.AlertPopUp
import com.velnemex.ui.shared.view.AlertPopUpView
import io.didomi.sdk.Log
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import org.koin.android.ext.android.inject

/**
 * Also receives gamification progress through emit and turns it into presenter calls.
 */
class MainAppActivity : BaseLocalizedActivity(), MainAppViewContract, GamificationProgressEvent {
    private val binding by ActivityViewBindingDelegate(this, ActivityMainAppBinding::inflate)

    companion object {
        fun newIntent(context: Context) =
            Intent(context, MainAppActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP makes an existing instance at the top of the task
                // receive onNewIntent instead of being recreated, and NEW_TASK lets a non-activity
                // context start it.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
    }

    private val presenter by inject<MainAppPresenterContract>()
    private val consentManager by inject<ConsentManagerContract>()
    private val deeplinkDispatcher by inject<DeeplinkDispatcherContract>()
    private val userFlagHelper: UserFlagHelperContract by inject()

    /**
     * The tab fragments are created with the activity instance, so each instance owns its own set;
     * initializeFragments swaps out any restored copies for these.
     */
    private val offersCatalogFragment = OffersCatalogFragment()
    private val verifyScanFragment = VerifyScanFragment.newInstance()
    private val loyaltyCardsFragment = LoyaltyCardListFragment.newInstance()
    /**
     * The wallet variant is chosen once, while the activity is being constructed, so a flag change
     * only takes effect in a new instance; the injected helper is resolved on this first access.
     */
    private val walletFragment: BaseFragment = userFlagHelper.isWalletV2Enabled()
        .let { isWalletV2Enabled ->
            if (isWalletV2Enabled) {
                NewPurchasesFragment.newInstance()
            } else {
                PurchasesFragment.newInstance()
            }
        }
    /**
     * Registered as a field so registration happens before the activity starts; the callback
     * ignores the result, so onSubmissionWithSuccess runs for any outcome, including a cancelled
     * web view.
     */
    private val webViewSubmitCompletedWithPrivacyPolicyLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            presenter.onSubmissionWithSuccess()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fragments must exist before the bar listener can switch them, and both precede presenter
        // setup because presenter states may select items or rebuild the menu.
        initializeFragments()
        initializeBottomNav()
        setupUI()
        setupPresenter()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only on creation; handleIntentDeeplink clears the intent's data
        // after each pass.
        handleIntentDeeplink()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes handleIntentDeeplink read the new one instead of the
        // intent that first launched the activity.
        this.intent = intent
        handleIntentDeeplink()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Allow callback management for SDK responses
        SharedActivityContext.facebookCallbackManager
            .onActivityResult(requestCode, resultCode, data)
    }

    // BottomNav:

    private fun initializeBottomNav() {
        // The menu id is mapped to a BottomNavigationBarItem and displayed; true is returned in
        // every case, including SUBMISSION, which swaps no fragment.
        binding.bottomAppBar.setOnItemSelectedListener {
            displayNavigationBarItem(BottomNavigationBarItem.fromResources(it.itemId))
            true
        }

        binding.mainButtonWrapper.setOnClickListener {
            // The main button goes through bar selection, so it takes the same path as tapping the
            // submission item.
            selectNavigationBarItem(BottomNavigationBarItem.SUBMISSION)
        }
    }

    private fun initializeFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        // Tab fragments restored with a saved state are replaced by this instance's own.
        supportFragmentManager.fragments
            .filter { it.id == R.id.fragmentContainer }
            .forEach { transaction.remove(it) }
        // Only the offers fragment starts visible; the verify fragment is also capped at CREATED,
        // so it is not started or resumed while hidden.
        transaction
            .add(R.id.fragmentContainer, offersCatalogFragment)
            .add(R.id.fragmentContainer, verifyScanFragment)
            .hide(verifyScanFragment)
            .add(R.id.fragmentContainer, loyaltyCardsFragment)
            .hide(loyaltyCardsFragment)
            .add(R.id.fragmentContainer, walletFragment)
            .hide(walletFragment)
            .setMaxLifecycle(verifyScanFragment, CREATED)
            .commit()
    }

    /**
     * Each fragment branch resets the verify cap, shows one fragment and hides the other three;
     * commitAllowingStateLoss lets the switch go ahead even after state was saved, and that switch
     * is then not part of the saved state.
     */
    private fun displayNavigationBarItem(item: BottomNavigationBarItem) {
        when (item) {
            BottomNavigationBarItem.OFFERS_CATALOG -> {
                supportFragmentManager.beginTransaction()
                    .setMaxLifecycle(verifyScanFragment, CREATED)
                    .show(offersCatalogFragment)
                    .hide(verifyScanFragment)
                    .hide(loyaltyCardsFragment)
                    .hide(walletFragment)
                    .commitAllowingStateLoss()
                // The last selected item is recorded only for the four fragment tabs; SUBMISSION
                // and unmatched items leave it unchanged.
                presenter.lastSelectedNavigationBarItem = item
            }
            BottomNavigationBarItem.VERIFY -> {
                supportFragmentManager.beginTransaction()
                    .setMaxLifecycle(verifyScanFragment, RESUMED)
                    .show(verifyScanFragment)
                    .hide(offersCatalogFragment)
                    .hide(loyaltyCardsFragment)
                    .hide(walletFragment)
                    .commitAllowingStateLoss()
                presenter.lastSelectedNavigationBarItem = item
            }
            BottomNavigationBarItem.SUBMISSION -> {
                // No fragment change here: the submission request is delegated to the presenter
                // together with this activity.
                presenter.requestSubmission(this)
            }
            BottomNavigationBarItem.LOYALTY_CARD -> {
                supportFragmentManager.beginTransaction()
                    .setMaxLifecycle(verifyScanFragment, CREATED)
                    .show(loyaltyCardsFragment)
                    .hide(offersCatalogFragment)
                    .hide(verifyScanFragment)
                    .hide(walletFragment)
                    .commitAllowingStateLoss()
                presenter.lastSelectedNavigationBarItem = item
            }
            BottomNavigationBarItem.PURCHASES -> {
                supportFragmentManager.beginTransaction()
                    .setMaxLifecycle(verifyScanFragment, CREATED)
                    .show(walletFragment)
                    .hide(offersCatalogFragment)
                    .hide(verifyScanFragment)
                    .hide(loyaltyCardsFragment)
                    .commitAllowingStateLoss()
                presenter.lastSelectedNavigationBarItem = item
            }
            else -> {
            }
        }
    }

    private fun selectNavigationBarItem(item: BottomNavigationBarItem) {
        // Selects by the item's menu resource id; the actual switch follows from the listener set
        // in initializeBottomNav.
        binding.bottomAppBar.selectItemWithId(item.menuItemRes)
    }

    // Interface:

    private fun setupUI() {
        binding.mainToolbar.profileButton.setOnClickListener {
            startActivity(ProfileActivity.newIntent(this@MainAppActivity))
        }
    }

    // MVP:

    private fun setupPresenter() {
        presenter.attach(this)
        presenter.onSetup()
    }

    // Contract

    override fun onReceiveState(state: MainAppViewState) {
        when (state) {
            is MainAppViewState.ShowPrivacyConsentNotice -> consentManager.askAuthorization(this)
            is MainAppViewState.NavigateToBottomBarItem -> selectNavigationBarItem(state.item)
            is MainAppViewState.SetupBottomAppBar -> setupBottomAppBar(state.showLoyaltyCards)
            is MainAppViewState.ShowFirstSubmissionAlert -> showFirstSubmission(
                state.profileIsCompleted,
                state.hasPaymentMode,
            )
            is MainAppViewState.ShowVelnemexClubAchievementAlertDialog -> showVelnemexClubAchievementAlertDialog(
                state.key,
                state.data,
            )
            is MainAppViewState.ShowOnboardingTutorial -> onShowOnboardingTutorial()
            is MainAppViewState.ShowHelpCenter -> startActivity(HelpCenterNavigatorActivity.newIntent(this))
            is MainAppViewState.ShowSubmissionBadge -> showSubmissionBadge(state.nbActionNeeded)
            is MainAppViewState.ShowWebViewSubmitCompletedWithPrivacyPolicy -> webViewSubmitCompletedWithPrivacyPolicyLauncher
                .launch(WebViewActivity.newIntent(this, WebViewConfiguration.PRIVACY))
        }
    }

    /**
     * Without loyalty cards the alternate menu is inflated, and the choice is made again whenever
     * the presenter sends SetupBottomAppBar.
     */
    private fun setupBottomAppBar(showLoyaltyCards: Boolean) {
        if (showLoyaltyCards)
            binding.bottomAppBar.inflateMenuWithId(R.menu.menu_main_nav)
        else
            binding.bottomAppBar.inflateMenuWithId(R.menu.menu_no_loyalty_nav)
    }

    private fun showFirstSubmission(
        profileIsCompleted: Boolean,
        hasPaymentMode: Boolean,
    ) {
        // Runs in lifecycleScope, so the coroutine suspended on the popup result is cancelled if
        // the activity is destroyed.
        lifecycleScope.launch {
            val image = AlertPopUpView.AlertIcon.DrawableIcon(sparrowR.drawable.img_first_submission)
            val title = StringSource.Res(R.string.first_submission_alert_title_label)
            val message = StringSource.Res(R.string.first_submission_alert_instructions_label)
            val buttonMessage = StringSource.Res(R.string.first_submission_alert_button)
            when (
                AlertPopUp.displayDeprecated(
                    fragmentManager = supportFragmentManager,
                    alertIcon = image,
                    alertTitle = title,
                    alertSubtitle = message,
                    alertMainButtonText = buttonMessage,
                )
            ) {
                // Only YES leads anywhere. Example: profileIsCompleted false and hasPaymentMode
                // false opens personal information with true passed for the payment flag; a
                // completed profile without payment opens payment settings; both complete does
                // nothing.
                AlertPopUpResult.YES -> {
                    if (!profileIsCompleted) {
                        startActivity(
                            SettingsActivity.createForPersonalInformation(this@MainAppActivity, !hasPaymentMode),
                        )
                    } else if (!hasPaymentMode) {
                        startActivity(
                            SettingsActivity.createForPayment(this@MainAppActivity),
                        )
                    }
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    private fun showSubmissionBadge(nbActionNeeded: Int) {
        // Example: nbActionNeeded 3 shows the badge on the purchases item, while 0 or any negative
        // count removes it.
        if (nbActionNeeded > 0) {
            binding.bottomAppBar.showNavItemBadge(BottomNavigationBarItem.PURCHASES.menuItemRes)
        } else {
            binding.bottomAppBar.removeNavItemBadge(BottomNavigationBarItem.PURCHASES.menuItemRes)
        }
    }

    private fun onShowOnboardingTutorial() {
        OnboardingTutorialBottomSheetDialog.show(supportFragmentManager)
    }

    private fun showVelnemexClubAchievementAlertDialog(
        key: String,
        data: VelnemexClubAlertDialogAchievementData,
    ) {
        lifecycleScope.launch {
            // A null lottieJson selects the welcome variant; any other value selects the
            // achievement variant, and both receive the same data.
            val dialog: VelnemexClubAlertDialog = if (data.lottieJson == null) {
                VelnemexClubWelcomeAlertDialog.create()
            } else {
                VelnemexClubAchievementAlertDialog.create()
            }
            // An exception thrown while showing or awaiting the dialog counts as a refusal, so no
            // advantages screen opens.
            val wantToSeeAdvantages = try {
                dialog.showAlertForResult(supportFragmentManager, data).await()
            } catch (e: Exception) {
                false
            }
            // The progress result is cleaned for every outcome, including the exception path,
            // before any navigation.
            presenter.cleanGamificationProgressResult()
            if (wantToSeeAdvantages) {
                startActivity(VelnemexClubActivity.createAdvantagesIntent(this@MainAppActivity, key))
            }
        }
    }

    private fun handleIntentDeeplink() {
        // A null deeplink skips handling, but the intent's data is still cleared below.
        DeepLinkHelper.deepLinkFromIntent(intent)?.let {
            manageDeeplinkLocally(it)
        }

        // Clearing the data after each pass keeps the next onStart from finding the same URI in
        // it.
        intent.data = null
    }

    private fun manageDeeplinkLocally(deeplink: Deeplink) {
        // Select the corresponding bottom navigation view item; anything else goes to DeeplinkHandler.
        if (deeplink is Deeplink.Coupon ||
            deeplink is Deeplink.InStoreActivity ||
            deeplink is Deeplink.OnlineActivity
        ) {
            // Coupon and the two activity links open the purchases tab.
            selectNavigationBarItem(BottomNavigationBarItem.PURCHASES)
        } else if (
            deeplink is Deeplink.InStoreHomepage ||
            deeplink is Deeplink.OnlinePage ||
            deeplink is Deeplink.OnlineHomepage ||
            deeplink is Deeplink.OnlineCashbackMerchantRedirectAccepted ||
            deeplink is Deeplink.OnlineCashbackMerchantRedirectFailed ||
            deeplink is Deeplink.OnlineCashbackMerchantRedirectRequested ||
            deeplink is Deeplink.OnlineCashbackMerchantRedirectStarted
        ) {
            selectNavigationBarItem(BottomNavigationBarItem.OFFERS_CATALOG)
        } else if (deeplink is Deeplink.Dashboard) {
            // Dashboard opens the profile screen and leaves the current tab unchanged.
            startActivity(ProfileActivity.newIntent(this))
        } else if (deeplink is Deeplink.EligibilityPage) {
            selectNavigationBarItem(BottomNavigationBarItem.VERIFY)
        } else if (deeplink is Deeplink.LoyaltyCards) {
            selectNavigationBarItem(BottomNavigationBarItem.LOYALTY_CARD)
        } else if (deeplink is Deeplink.SubmissionPage) {
            // SubmissionPage selects the submission item, the same route as the main button.
            selectNavigationBarItem(BottomNavigationBarItem.SUBMISSION)
        } else if (deeplink is Deeplink.Tab) {
            selectNavigationBarItem(BottomNavigationBarItem.OFFERS_CATALOG)
            // The catalog tab is selected first, then the fragment is told which inner tab to show
            // by tabId.
            offersCatalogFragment.selectTab(deeplink.tabId)
        } else {
            Log.e("Unhandled deeplink, passing to ${DeeplinkHandler::class.simpleName}: deeplink=$deeplink")
            // Every link type not matched above is logged and then handled outside this activity
            // in a lifecycle-bound coroutine.
            lifecycleScope.launch { DeeplinkHandler.manageDeeplink(this@MainAppActivity, deeplink) }
        }
    }

    private fun dispatchDeeplink(deeplink: Deeplink) {
        lifecycleScope.launch { deeplinkDispatcher.dispatchDeeplink(deeplink) }
    }

    /**
     * When needed is true, displayReason is dropped and
     * showVelnemexClubAchievementAlertDialogIfNeeded is called; otherwise displayReason, which may
     * be null, is passed to showVelnemexClubAchievementAlertDialog.
     */
    override fun emit(displayReason: String?, needed: Boolean) {
        if (needed) {
            presenter.showVelnemexClubAchievementAlertDialogIfNeeded()
        } else {
            presenter.showVelnemexClubAchievementAlertDialog(displayReason)
        }
    }
}

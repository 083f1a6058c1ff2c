/*
 * Presents the bottom-navigation screen. It keeps the wallet, submission and profile badges
 * current from store refresh streams, and checks on resume whether a club achievement dialog is
 * due. It also turns deep links and intents into navigation calls on IBottomNavigationView.
 * Lookups run on the io scheduler, and results switch back to the main thread before mView is
 * touched. Most subscriptions go into BasePresenter's composites, but the badge handles are also
 * kept in fields so onBottomNavigationChanged can replace them, and isCashbackBrowserOpen links
 * the deep-link branches with onBrowserSessionFinished.
 */
package com.velnemex.features.home.presenters

import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.gamification.BottomNavigationResumed
import com.velnemex.core.models.entities.gamification.GamificationGoal
import com.velnemex.core.models.entities.gamification.GamificationGoals
import com.velnemex.core.models.entities.notifications.DeepLinkDirection
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.offers.TeaserType
import com.velnemex.core.models.entities.offers.nodes.NodeTile
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.DataStore
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.ui.LottieJson
import com.velnemex.SharedApplication
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.ui.feature.gamification.model.VelnemexClubAlertDialogAchievementData
import com.velnemex.features.onlineRetail.view.RetailModeSwitchView
import com.velnemex.helpers.ApplicationHelper
import com.velnemex.helpers.DeepLinkHelper
import com.velnemex.helpers.UserFlagHelper
import io.reactivex.Maybe
import io.reactivex.Notification
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Every stream callback below dereferences mView, so the view passed to the constructor is what
 * all navigation and badge calls reach.
 */
class BottomNavigationPresenter(view: IBottomNavigationView) : BasePresenter<IBottomNavigationView>() {

    /**
     * Handle to the live submission-badge subscription, kept so onBottomNavigationChanged can
     * dispose it before subscribing again.
     */
    private var bottomSubmissionBadgeDisposable: Disposable? = null
    /**
     * Handle to the live profile-badge subscription, replaced the same way as the submission
     * handle.
     */
    private var bottomPayPalMigrationBadgeDisposable: Disposable? = null
    /**
     * Disposed in onBottomNavigationChanged together with the two badge handles.
     */
    private var cardAnimationDisposable: Disposable? = null
    /**
     * Set to true when a deep link opens the online retail browser, and reset only by
     * onBrowserSessionFinished. While it is true, later merchant redirect links are published to
     * the store's subjects instead of opening another browser.
     */
    private var isCashbackBrowserOpen: Boolean = false

    /**
     * mView is assigned here, so it is set before onViewCreated or any subscription can call it.
     */
    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()

        mView.showPrivacyConsentNotice()

        // Each refreshWallet emission triggers a fresh read of walletSize on io, and the badge is
        // updated on the main thread. The emitted value itself is ignored.
        ApplicationStore.getInstance().subjectBindingStore
            .refreshWallet
            .subscribeOn(Schedulers.io())
            .map { ApplicationManager.getInstance().offersManager.walletSize }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onNext = { walletSize -> mView.showWalletBadge(walletSize) }
            )
            .addTo(mCompositeDisposable)

        // The welcome screen appears at most once here. The flag must be true, and it is cleared
        // in doOnNext before any promo code is fetched, so it stays cleared even if no non-empty
        // code follows. firstElement then ends the stream after the first non-empty code.
        ApplicationManager.getInstance().userManager
            .showWelcomeOnHomeOpening()
            .subscribeOn(Schedulers.io())
            .filter { showWelcomeOnHomeOpening -> showWelcomeOnHomeOpening }
            .doOnNext { ApplicationManager.getInstance().userManager.setShowWelcomeOnHomeOpening(false) }
            .flatMap { ApplicationManager.getInstance().userManager.newestPromoCode }
            .filter { promoCode -> !promoCode.isEmpty() }
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onSuccess = { mView.showWelcome() }
            )
            .addTo(mCompositeDisposableUI)

        // Runs only while the persisted flag is false and at least one node exists: every node is
        // marked VISITED, then the flag is set so this never repeats. With zero nodes the flag
        // stays false, and the check runs again on the next onViewCreated.
        if (!ApplicationStore.getInstance().dataStore.isNodeFeaturingStateInitialized.get()
            && ApplicationManager.getInstance().offersManager.nodeCount > 0) {

            ApplicationManager.getInstance().offersManager
                .setAllNodeFeaturingState(INodeListView.NodeFeaturingState.VISITED)
            ApplicationStore.getInstance().dataStore
                .isNodeFeaturingStateInitialized
                .set(true)
        }
    }

    override fun onViewResumed() {
        super.onViewResumed()

        // Without a session, resuming does nothing here: no achievement dialog and no onboarding
        // step.
        if (DataStore.sessionExist()) {
            showVelnemexClubAchievementAlertDialogIfNeeded()

            ApplicationManager.getInstance().gamificationManager.manageGamificationOnboarding(BottomNavigationResumed())
        }
    }

    /**
     * Repeated calls would otherwise stack a new subscriber on each refresh stream, so every live
     * previous subscription is disposed before the new ones are made.
     */
    fun onBottomNavigationChanged() {
        if (bottomSubmissionBadgeDisposable != null && !bottomSubmissionBadgeDisposable!!.isDisposed) {
            bottomSubmissionBadgeDisposable?.dispose()
        }
        if (bottomPayPalMigrationBadgeDisposable != null && !bottomPayPalMigrationBadgeDisposable!!.isDisposed) {
            bottomPayPalMigrationBadgeDisposable?.dispose()
        }

        if (cardAnimationDisposable != null && !cardAnimationDisposable!!.isDisposed) {
            cardAnimationDisposable?.dispose()
        }

        // Each refreshCoupons emission recomputes nbActionNeeded off the main thread and passes
        // the count to the submission badge.
        bottomSubmissionBadgeDisposable = ApplicationStore.getInstance().subjectBindingStore
            .refreshCoupons
            .subscribeOn(Schedulers.io())
            .map { ApplicationManager.getInstance().submissionHistoryManager.nbActionNeeded }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onNext = { nbActionNeeded -> mView.showSubmissionBadge(nbActionNeeded) }
            )
            .addTo(mCompositeDisposable)

        bottomPayPalMigrationBadgeDisposable = ApplicationStore.getInstance().subjectBindingStore
            .refreshProfile
            .subscribeOn(Schedulers.io())
            .map { ApplicationManager.getInstance().paypalManager.isPayPalMigrationNeeded }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { isPayPalMigrationNeeded ->
                    if (isPayPalMigrationNeeded) {
                        // The badge count is 1 when a PayPal migration is needed and 0 otherwise,
                        // so the badge never shows more than one.
                        mView.showProfileBadge(1)
                    } else {
                        mView.showProfileBadge(0)
                    }
                }
            )
            .addTo(mCompositeDisposable)
    }

    /**
     * Shows a dialog for the first stored achieved goal that has an achievedMessage, with the
     * dialog data built off the main thread. If no such goal exists, toSingle fails with
     * NoSuchElementException and onError only prints it, so no dialog appears and the stored
     * progress result is kept. After the dialog closes, the progress result is deleted whichever
     * button was pressed, and a positive click also opens the advantages screen for that goal key.
     */
    fun showVelnemexClubAchievementAlertDialogIfNeeded() {
        getAchievedGoal()
            .filter { goalAchieved -> goalAchieved.achievedMessage != null }
            .map { goalAchieved ->
                val applicationContext = SharedApplication.getInstance().applicationContext
                val resources = applicationContext.resources

                val goalKey = goalAchieved.key
                val iconLottieJson: LottieJson? = goalAchieved.largeIconLottieJson
                val title = resources.getString(R.string.velnemex_club_achievement_popup_title_label)
                // The filter above has already dropped goals without a message, so this throw only
                // narrows the nullable type.
                val description = goalAchieved.achievedMessage ?: throw NullPointerException()
                val button = resources.getString(R.string.velnemex_club_achievement_popup_button)

                // The tracking event carries the goal's name and travels inside the dialog data.
                val event = Event.Action.VelnemexClub.AcquisitionStatus(goalAchieved.name)

                // with makes the possibly-null Lottie icon the receiver, so this passes it as the
                // first constructor argument.
                val data = with(iconLottieJson) {
                    VelnemexClubAlertDialogAchievementData(this, title, description, button, event)
                }

                // The key is paired with the data because the success handler needs it after the
                // dialog result arrives.
                goalKey to data
            }
            .toSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { pair ->
                val goalKey: String? = pair.first
                val data = pair.second

                // The dialog returns a Single of the button choice, true for the positive button,
                // and map keeps the goal key beside it.
                mView.showVelnemexClubAchievementAlertDialog(data).map {
                    positiveClicked -> Pair(goalKey, positiveClicked)
                }
            }
            .subscribeBy(
                onError = { it.printStackTrace() },
                onSuccess = { pair ->
                    val goalKey: String? = pair.first
                    val positiveButtonClicked: Boolean = pair.second

                    ApplicationStore.getInstance().gamificationStore.deleteGamificationProgressResult()

                    if (positiveButtonClicked) {
                        mView.showVelnemexClubAdvantages(goalKey)
                    }
                }
            )
            .addTo(mCompositeDisposable)
    }

    /**
     * Takes only the first value of each store stream. zip emits only when both Maybes emit, so an
     * empty acquired list or a null goals list yields an empty result. The goals are then scanned
     * in list order, and the first one whose key appears in the acquired list is returned. For
     * example, acquired ["b","c"] and goal keys [a, c, b] yield goal c.
     */
    private fun getAchievedGoal(): Maybe<GamificationGoal> {
        val achievementsAcquiredMaybe: Maybe<List<String>> = ApplicationStore.getInstance().gamificationStore
            .gamificationProgressResult
            .subscribeOn(Schedulers.io())
            .firstElement()
            .map { gamificationProgressResult -> gamificationProgressResult.achievementsAcquired }
            .filter { achievementsAcquired -> achievementsAcquired.isNotEmpty() }

        val goalsMaybe: Maybe<GamificationGoals> = ApplicationStore.getInstance().gamificationStore
            .goalsObservable
            .subscribeOn(Schedulers.io())
            .firstElement()
            .filter { gamificationGoals -> gamificationGoals.goals != null }

        return Maybe.zip(
            achievementsAcquiredMaybe,
            goalsMaybe,
            BiFunction { achievementsAcquired: List<String>, goals: GamificationGoals -> Pair(achievementsAcquired, goals) }
        )
            .subscribeOn(Schedulers.io())
            .flatMap { pair ->
                val achievementsAcquired = pair.first
                val goals = pair.second

                goals.goals?.forEach { goal ->
                    if (achievementsAcquired.contains(goal.key)) {
                        // The labelled return leaves the flatMap lambda from inside forEach, so
                        // the scan stops at the first match.
                        return@flatMap Maybe.just(goal)
                    }
                }

                // Reached when no goal key is in the acquired list.
                return@flatMap Maybe.empty<GamificationGoal>()
            }
    }

    /**
     * deepLinkManager resolves the link on io, and the result is handled on the main thread with
     * one branch per DeepLinkDirection type. A failure is printed and passed to showErrorState.
     */
    fun openDeepLink(deepLink: Deeplink) {
        ApplicationManager.getInstance().deepLinkManager.manageDeepLink(deepLink)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    throwable.printStackTrace()
                    mView.showErrorState(throwable)
                },
                onSuccess = { direction ->
                    when (direction) {
                        is DeepLinkDirection.Offer -> goToNode(direction.nodeId, direction.source)
                        is DeepLinkDirection.Tab -> mView.showInstoreTab(direction.tabId)
                        is DeepLinkDirection.HelpContact -> mView.showHelpContact()
                        is DeepLinkDirection.InStoreActivity -> mView.showInStorePurchases()
                        is DeepLinkDirection.PaymentMethod -> mView.showPaymentMethod()
                        is DeepLinkDirection.Coupon -> mView.showInStorePurchases()
                        is DeepLinkDirection.InStoreSubmission -> mView.showInStoreSubmission(direction.submissionId)
                        is DeepLinkDirection.OnlineActivity -> {
                            // Without online cashback, an online-activity link falls back to the
                            // in-store purchases screen.
                            when (UserFlagHelper.isOnlineCashbackActivated()) {
                                true -> mView.showOnlinePurchases()
                                false -> mView.showInStorePurchases()
                            }
                        }
                        is DeepLinkDirection.Dashboard -> mView.showDashboard()
                        is DeepLinkDirection.Referral -> {
                            // Referral needs a session; without one, the logging alert replaces
                            // both referral screens.
                            if (DataStore.sessionExist()) {
                                when (direction.withSharing) {
                                    true -> mView.showReferralWithSharing()
                                    false -> mView.showReferral()
                                }
                            } else {
                                mView.showLoggingAlert()
                            }
                        }
                        is DeepLinkDirection.Welcome -> mView.showWelcome()
                        is DeepLinkDirection.GamificationHome -> mView.showGamificationHome()
                        is DeepLinkDirection.GamificationReward -> mView.showVelnemexClubAdvantages(direction.goalKey)
                        is DeepLinkDirection.GamificationHowTo -> mView.showGamificationHowTo()
                        is DeepLinkDirection.ExternalWebsite -> mView.showExternalWebsite(direction.url)
                        is DeepLinkDirection.LoyaltyCards -> mView.showLoyaltyCards()
                        is DeepLinkDirection.InStoreHomepage -> mView.showInStoreHomepage()
                        is DeepLinkDirection.OnlineHomepage -> {
                            // With online cashback off, this link and the OnlinePage link below
                            // are dropped silently.
                            if (UserFlagHelper.isOnlineCashbackActivated()) {
                                mView.showOnlineHomepage()
                            }
                        }
                        is DeepLinkDirection.OnlinePage -> {
                            if (UserFlagHelper.isOnlineCashbackActivated()) {
                                mView.showOnlinePage(direction.path)
                            }
                        }
                        is DeepLinkDirection.OnlineCashbackMerchantRedirectStarted -> {
                            // Started always opens a new browser, whatever the current flag.
                            mView.showOnlineRetailBrowser(direction.merchant)
                            isCashbackBrowserOpen = true
                        }
                        is DeepLinkDirection.OnlineCashbackMerchantRedirectRequested -> {
                            // With a browser already open, only the merchant is published for it;
                            // otherwise a new browser opens and the flag is set.
                            if (isCashbackBrowserOpen) {
                                ApplicationStore.getInstance().subjectBindingStore
                                    .merchantPublishSubject
                                    .onNext(direction.merchant)
                            } else {
                                mView.showOnlineRetailBrowser(direction.merchant)
                                isCashbackBrowserOpen = true
                            }
                        }
                        is DeepLinkDirection.OnlineCashbackMerchantRedirectAccepted -> {
                            if (isCashbackBrowserOpen) {
                                // The tracking URL is published before the merchant, so both
                                // subjects receive values for the same redirect.
                                ApplicationStore.getInstance().subjectBindingStore
                                    .trackingUrlPublishSubject
                                    .onNext(Notification.createOnNext(direction.trackingUrl))

                                ApplicationStore.getInstance().subjectBindingStore
                                    .merchantPublishSubject
                                    .onNext(direction.merchant)
                            } else {
                                // With no browser open, the tracking URL goes straight to the
                                // newly opened browser.
                                mView.showOnlineRetailBrowser(direction.merchant, direction.trackingUrl)
                                isCashbackBrowserOpen = true
                            }
                        }
                        is DeepLinkDirection.OnlineCashbackMerchantRedirectFailed -> {
                            if (isCashbackBrowserOpen) {
                                // The failure is wrapped in an error Notification and sent with
                                // onNext, so the trackingUrl subject itself is not terminated and
                                // can carry later URLs.
                                ApplicationStore.getInstance().subjectBindingStore
                                    .trackingUrlPublishSubject
                                    .onNext(Notification.createOnError(Throwable("Deeplink online_cashback_merchant_redirect_failed triggered")))

                                ApplicationStore.getInstance().subjectBindingStore
                                    .merchantPublishSubject
                                    .onNext(direction.merchant)
                            } else {
                                mView.showOnlineRetailBrowserRedirectFailed(direction.merchant)
                                isCashbackBrowserOpen = true
                            }
                        }
                        is DeepLinkDirection.SignUp -> {
                            // Sign-up asks the user to log in and hands the alert an OnlinePage
                            // deep link built from the same path.
                            mView.showMustLogInAlert(
                                Deeplink.OnlinePage(
                                    path = direction.path
                                )
                            )
                        }
                    }
                }
            )
            .addTo(mCompositeDisposable)
    }

    fun onNewIntent(intent: Intent) {
        // An intent from which the helper yields no deep link is ignored.
        DeepLinkHelper.deepLinkFromIntent(intent)?.let {
            openDeepLink(it)
        }
    }

    fun onVerifyScanOfferClicked(nodeId: Long) {
        // Scan-verification navigation is always tracked as ORGANIC.
        goToNode(nodeId, TrackingSource.ORGANIC)
    }

    /**
     * Loads the node on io, then checks these gates in order on the main thread: app version,
     * preview, login for skip-detail eShop offers, and age restriction. The first gate that
     * matches shows its message and returns an empty Maybe, so nothing after it runs. A node that
     * passes is navigated to on the main thread, then marked VISITED and refreshOffers emits on
     * io. Errors are printed, shown and recorded in Crashlytics.
     */
    private fun goToNode(nodeId: Long, source: TrackingSource) {
        val appVersion = ApplicationHelper.getSimpleAppVersion()

        Single.fromCallable { ApplicationManager.getInstance().offersManager.getNode(nodeId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapMaybe { node ->
                return@flatMapMaybe when {
                    // When appVersion is null, the version check is skipped entirely.
                    appVersion != null && !node.isAccessibleForVersion(appVersion) -> {
                        mView.showMustUpdateApp()
                        Maybe.empty()
                    }
                    node.isPreview -> {
                        mView.showOfferPreviewMessage()
                        Maybe.empty()
                    }
                    // Login is demanded only when the offer skips its detail page, has an eShop
                    // URL and there is no session.
                    node.offer?.skipDetail == true && node.offer?.eShop?.url != null && !DataStore.sessionExist() -> {
                        mView.showMustLogInAlert()
                        Maybe.empty()
                    }
                    node.isAgeRestrictionNeeded -> {
                        // "confirm" uses a dialog Single converted to a Maybe, while "entry"
                        // already returns a Maybe. Any other type is empty, which blocks
                        // navigation.
                        val ageRestrictionMaybe = when (node.ageRestriction.type) {
                            "confirm" -> mView
                                .showAgeRestrictionThroughDialog(node.ageRestriction.minAge)
                                .toMaybe()
                            "entry" -> mView
                                .showAgeRestrictionThroughDatePicker(node.ageRestriction.minAge)
                            else -> Maybe.empty()
                        }

                        ageRestrictionMaybe
                            .observeOn(Schedulers.io())
                            .flatMap { hasMinimumAge ->
                                return@flatMap when {
                                    // Only an answer of true continues. The selection time is
                                    // stamped on the node and saveNode must complete before the
                                    // node is emitted; false or empty ends the chain.
                                    hasMinimumAge == true -> {
                                        node.lastAgeRestrictionSelectionDate = System.currentTimeMillis()

                                        ApplicationManager.getInstance().offersManager
                                            .saveNode(node)
                                            .toSingleDefault(node)
                                            .toMaybe()
                                    }
                                    else -> Maybe.empty()
                                }
                            }
                    }
                    else -> Maybe.just(node)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { node ->
                ApplicationStore.getInstance().subjectBindingStore.offerRetailMode
                    .onNext(RetailModeSwitchView.Mode.IN_STORE)

                // Teaser types are checked before tile types. Within OFFER tiles, the skip-detail
                // eShop case comes before the plain offer screen. A node matching no branch shows
                // nothing but is still marked VISITED below.
                when {
                    node.teaser?.type == TeaserType.STATIC -> mView.showStaticTeaser(node.id, source)
                    node.teaser?.type == TeaserType.VIDEO -> mView.showVideoTeaser(node.id, source)
                    node.teaser?.type == TeaserType.INTERACTIVE -> mView.showInteractiveTeaser(node.id, source)
                    node.tile == NodeTile.OFFER && node.offer!!.skipDetail && node.offer!!.eShop?.url != null -> {
                        mView.showEshop(node.offer!!.eShop!!.url!!, node.offer!!.eShop!!.navbarHidden)
                    }
                    node.tile == NodeTile.OFFER -> mView.showOffer(node.id, node.heading, source)
                    node.tile == NodeTile.CORNER -> mView.showCorner(node.id, source)
                }
            }
            .observeOn(Schedulers.io())
            .doOnSuccess { node ->
                ApplicationManager.getInstance().offersManager
                    .setNodeFeaturingState(node.id, INodeListView.NodeFeaturingState.VISITED)

                // Runs after navigation, on io, once the featuring state has been updated.
                ApplicationStore.getInstance().subjectBindingStore.refreshOffers.onNext(true)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    mView.showErrorState(it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            )
    }

    fun onBrowserSessionFinished(sessionDuration: Long) {
        // The flag is cleared first, so the next merchant redirect link opens a new browser.
        isCashbackBrowserOpen = false

        val onlineCashbackWarningPopupEnabled = ApplicationStore.getInstance()
            .dataStore
            .onlineCashbackWarningPopupEnabled
            .get()

        // The comparison is strict, so a session of exactly 120,000 does not show the warning, and
        // it shows only when the stored popup setting is enabled.
        if (onlineCashbackWarningPopupEnabled && sessionDuration > MIN_BROWSER_SESSION_DURATION) {
            mView.showOnlineCashbackWarningAlert()
        }
    }

    companion object {
        /**
         * 2 * 60 * 1_000 = 120,000, compared directly with sessionDuration.
         */
        private const val MIN_BROWSER_SESSION_DURATION = 2 * 60 * 1_000
    }
}

/*
 * Drives a bottom-navigation main screen. It records which tab is selected and turns deep links,
 * node lookups, submissions and lifecycle events into one-shot Action values that the screen
 * collects. Tab selection goes from the navigation listeners through currentSelectedScreen into a
 * replayed shared flow, while reselection goes to a separate flow with no replay. Every other
 * outcome goes through pushAction into an unbounded channel, exposed as actionMainNavigation.
 * Because it is a DefaultLifecycleObserver, it must be added to a lifecycle: onCreate then starts
 * the submission-badge subscription and onResume checks for achievement dialogs, and onCleared
 * disposes that subscription.
 */
package com.velnemex.nisxp.main

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.R
import com.velnemex.core.errors.NodeNotFoundException
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.DeepLinkManager
import com.velnemex.core.managers.IOffersManager
import com.velnemex.core.managers.WelcomeCodeHandler
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.notifications.DeepLinkDirection
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.offers.nodes.Node
import com.velnemex.core.models.entities.offers.nodes.NodeTile
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.DataStore
import com.velnemex.core.stores.GamificationStore
import com.velnemex.core.stores.IUserStore
import com.velnemex.core.stores.SubmissionStore
import com.velnemex.extensions.getId
import com.velnemex.features.gamification.data.VelnemexClubAlertDialogAchievementData
import com.velnemex.features.home.presenters.INodeListView.NodeFeaturingState.VISITED
import com.velnemex.helpers.ApplicationHelper
import com.velnemex.helpers.BrazeHelper
import com.velnemex.helpers.UserFlagHelper
import com.velnemex.nisxp.deeplink.DeeplinkDispatcher
import com.velnemex.nisxp.node.FetchResult
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.rx2.await
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The constructor parameters are used directly, while deepLinkManager, submissionStore and
 * gamificationStore are fetched lazily from the application singletons on first use.
 */
class AdvancedNavigationViewModel(
    application: Application,
    private val deeplinkController: DeeplinkDispatcher,
    private val dataStore: DataStore,
    private val offersManager: IOffersManager,
    private val userStore: IUserStore,
    private val welcomeHandler: WelcomeCodeHandler,
    private val trackingHelper: AnalyticInterface,
) : AndroidViewModel(application), DefaultLifecycleObserver {

    /**
     * With replay = 1, a collector that subscribes late still gets the current screen. Emit never
     * suspends: if a subscriber has not yet taken the buffered screen, DROP_LATEST discards the
     * newer one.
     */
    val onNavigationItemSelected = MutableSharedFlow<Screen>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )
    /**
     * There is no replay and no buffer, so a reselection emitted while nothing collects is lost.
     * While collectors exist, emit suspends until each has received the screen.
     */
    val onNavigationItemReselected = MutableSharedFlow<Screen>()

    /**
     * Returning true makes the bar show the item as selected. Tracking and emission happen in the
     * currentSelectedScreen setter, which ignores an id that fromResId maps to null.
     */
    val onNavigationItemSelectedListener: NavigationBarView.OnItemSelectedListener =
        NavigationBarView.OnItemSelectedListener { item ->
            currentSelectedScreen = Screen.fromResId(item.itemId)
            true
        }

    /**
     * Emission runs in a coroutine because emit on the unbuffered reselection flow can suspend,
     * and a listener callback cannot. Item ids that fromResId does not map are dropped.
     */
    val onNavigationItemReselectedListener = NavigationBarView.OnItemReselectedListener { item ->
        viewModelScope.launch(Dispatchers.Default) {
            Screen.fromResId(item.itemId)?.let { onNavigationItemReselected.emit(it) }
        }
    }

    /**
     * The setter ignores null and the current value, so tapping the current tab logs no event and
     * emits nothing. The SUBMISSION check runs before field is assigned so it reads the old
     * screen. Example: going from SUBMISSION to OFFERS queues HideSubmission, logs the OFFERS
     * event, then emits OFFERS.
     */
    var currentSelectedScreen: Screen? = null
        set(value) {
            if (value != null && value != currentSelectedScreen) {
                if (currentSelectedScreen == Screen.SUBMISSION) {
                    pushAction(AdvancedNavigationViewModel.Action.HideSubmission)
                }
                field = value
                trackingHelper.logEvent(value.event)
                viewModelScope.launch(Dispatchers.Default) {
                    onNavigationItemSelected.emit(value)
                }
            }
        }

    private val deepLinkManager: DeepLinkManager by lazy { ApplicationManager.getInstance().deepLinkManager }

    private val submissionStore: SubmissionStore by lazy { ApplicationStore.getInstance().submissionStore }
    private val gamificationStore: GamificationStore by lazy { ApplicationStore.getInstance().gamificationStore }

    private val appContext: Context
        get() = getApplication<Application>().applicationContext

    /**
     * Holds the badge subscription made in onCreate. It is disposed before being replaced there,
     * and again in onCleared.
     */
    private var submissionBadgeDisposable: Disposable? = null

    /**
     * Every pushed action is queued until a collector takes it, so none is conflated or dropped.
     */
    private val _actionMainNavigation = Channel<AdvancedNavigationViewModel.Action?>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each action to exactly one collector, so two collectors would split the
     * actions between them rather than both seeing every one.
     */
    val actionMainNavigation: Flow<AdvancedNavigationViewModel.Action?> = _actionMainNavigation.receiveAsFlow()

    /**
     * Property initializers and init blocks run in source order, so the flows, the channel and
     * trackingHelper already exist here. Setting OFFERS logs its event and places it in the replay
     * cache before any collector subscribes.
     */
    init {
        currentSelectedScreen = Screen.OFFERS
    }

    fun isUserLoggedIn() = dataStore.isUserLoggedIn()

    /**
     * trySend on an unlimited channel does not suspend, so this can be called from any thread or
     * callback. The send result is not checked.
     */
    private fun pushAction(action: AdvancedNavigationViewModel.Action) {
        _actionMainNavigation.trySend(action)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Queued first so the privacy notice comes ahead of any action produced later in this
        // callback.
        pushAction(AdvancedNavigationViewModel.Action.ShowPrivacyConsentNotice)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                enableBadges()
            }
            // Disposing before replacing keeps a single badge subscription if onCreate runs again
            // for this view model, for example with a new owner.
            submissionBadgeDisposable?.dispose()
            submissionBadgeDisposable = observeSubmissionBadge()
        }

        // One-time marking of all stored nodes as VISITED. With zero nodes the flag stays false,
        // so the check repeats on the next onCreate until nodes exist.
        if (!dataStore.isNodeFeaturingStateInitialized.get() && offersManager.getNodeCount() > 0L) {
            offersManager.setAllNodeFeaturingState(VISITED)
            dataStore.isNodeFeaturingStateInitialized.set(true)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Only logged-in users are checked for achievement dialogs, and the check repeats on every
        // resume.
        if (dataStore.isUserLoggedIn()) {
            showVelnemexClubAchievementAlertDialogIfNeeded()
        }
    }

    /**
     * Reads the stored progress on IO and uses only the first goal achieved since the last update.
     * Nothing is pushed if there is no result, no such goal, or the goal has no achievedMessage.
     * Deleting the stored result is left to cleanGamificationProgressResult.
     */
    fun showVelnemexClubAchievementAlertDialogIfNeeded() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                gamificationStore.getGamificationProgressResult()?.goalsAchievedFromLastUpdate?.firstOrNull()
            }?.let { goal ->
                goal.achievedMessage?.let { message ->
                    val data = VelnemexClubAlertDialogAchievementData(
                        lottieAnimationUrl = goal.largeIconLottieJson,
                        title = appContext.resources.getString(R.string.velnemex_club_achievement_popup_title_label),
                        message = message,
                        buttonTitle = appContext.resources.getString(R.string.velnemex_club_achievement_popup_button),
                        event = Event.Action.VelnemexClub.AcquisitionStatus(goal.name),
                    )
                    withContext(Dispatchers.Main) {
                        pushAction(
                            AdvancedNavigationViewModel.Action.ShowVelnemexClubAchievementAlertDialog(
                                key = goal.key,
                                data = data
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Deletes the stored progress result that showVelnemexClubAchievementAlertDialogIfNeeded
     * reads.
     */
    fun cleanGamificationProgressResult() {
        gamificationStore.deleteGamificationProgressResult()
    }

    // region Deeplinks
    fun dispatchDeeplink(deeplink: DeepLinkDirection) {
        // Runs in viewModelScope, so the dispatch is cancelled if the view model is cleared first.
        viewModelScope.launch {
            deeplinkController.dispatchDeeplink(deeplink)
        }
    }

    /**
     * Resolves a raw deep link into a direction, then maps that direction to one Action.
     */
    fun openDeeplink(deepLink: Deeplink) {
        viewModelScope.launch {
            // Resolution runs on IO and the mapping runs back on the launching context. Offer goes
            // through goToNode for local checks, while RemoteOffer becomes ShowNode with remote =
            // true and no lookup. All online homepage, page and merchant-redirect directions open
            // the in-store homepage. SignUp forwards its path inside a Deeplink.OnlinePage.
            // Directions with no branch do nothing.
            when (val evaluatedDeeplink = withContext(Dispatchers.IO) { deepLinkManager.resolveDeepLinkDirection(deepLink) }) {
                is DeepLinkDirection.Offer -> goToNode(evaluatedDeeplink.nodeId, evaluatedDeeplink.source)
                is DeepLinkDirection.RemoteOffer -> pushAction(
                    AdvancedNavigationViewModel.Action.ShowNode(nodeId = evaluatedDeeplink.nodeId, trackingSource = evaluatedDeeplink.source, remote = true)
                )
                is DeepLinkDirection.Tab -> pushAction(AdvancedNavigationViewModel.Action.SendDeeplink(evaluatedDeeplink))
                is DeepLinkDirection.HelpContact -> pushAction(AdvancedNavigationViewModel.Action.ShowHelpContact)
                is DeepLinkDirection.InStoreActivity,
                DeepLinkDirection.Coupon -> pushAction(AdvancedNavigationViewModel.Action.ShowInStorePurchases)
                is DeepLinkDirection.InStoreSubmission -> pushAction(AdvancedNavigationViewModel.Action.ShowInStoreSubmission(evaluatedDeeplink.submissionId))
                is DeepLinkDirection.OnlineActivity -> {
                    // When online cashback is not activated, an online-activity link falls back to
                    // the in-store purchases screen.
                    if (UserFlagHelper.isOnlineCashbackActivated()) {
                        pushAction(AdvancedNavigationViewModel.Action.ShowOnlinePurchases)
                    } else {
                        pushAction(AdvancedNavigationViewModel.Action.ShowInStorePurchases)
                    }
                }

                is DeepLinkDirection.Dashboard -> pushAction(AdvancedNavigationViewModel.Action.ShowDashboard)
                is DeepLinkDirection.PaymentMethod -> pushAction(AdvancedNavigationViewModel.Action.ShowPaymentMethod)
                is DeepLinkDirection.Referral -> {
                    // Referral needs a logged-in user; otherwise a login alert is shown instead.
                    if (dataStore.isUserLoggedIn()) {
                        if (evaluatedDeeplink.withSharing) {
                            pushAction(AdvancedNavigationViewModel.Action.ShowReferralWithSharing)
                        } else {
                            pushAction(AdvancedNavigationViewModel.Action.ShowReferral)
                        }
                    } else pushAction(AdvancedNavigationViewModel.Action.ShowLoggingAlert)
                }

                is DeepLinkDirection.Welcome -> pushAction(AdvancedNavigationViewModel.Action.ShowWelcome)
                is DeepLinkDirection.GamificationHome -> pushAction(AdvancedNavigationViewModel.Action.ShowGamificationHome)
                is DeepLinkDirection.GamificationReward -> pushAction(AdvancedNavigationViewModel.Action.ShowVelnemexClubAdvantages(evaluatedDeeplink.goalKey))
                is DeepLinkDirection.GamificationHowTo -> pushAction(AdvancedNavigationViewModel.Action.ShowGamificationHowTo)
                is DeepLinkDirection.ExternalWebsite -> pushAction(AdvancedNavigationViewModel.Action.ShowExternalWebsite(evaluatedDeeplink.url))
                is DeepLinkDirection.LoyaltyCards -> pushAction(AdvancedNavigationViewModel.Action.ShowLoyaltyCards)
                is DeepLinkDirection.InStoreHomepage -> pushAction(AdvancedNavigationViewModel.Action.ShowInStoreHomepage)
                is DeepLinkDirection.OnlineHomepage -> pushAction(AdvancedNavigationViewModel.Action.ShowInStoreHomepage)
                is DeepLinkDirection.OnlinePage -> pushAction(AdvancedNavigationViewModel.Action.ShowInStoreHomepage)
                is DeepLinkDirection.OnlineCashbackMerchantRedirectStarted -> pushAction(AdvancedNavigationViewModel.Action.ShowInStoreHomepage)
                is DeepLinkDirection.OnlineCashbackMerchantRedirectRequested -> pushAction(AdvancedNavigationViewModel.Action.ShowInStoreHomepage)
                is DeepLinkDirection.OnlineCashbackMerchantRedirectAccepted -> pushAction(AdvancedNavigationViewModel.Action.ShowInStoreHomepage)
                is DeepLinkDirection.OnlineCashbackMerchantRedirectFailed -> pushAction(AdvancedNavigationViewModel.Action.ShowInStoreHomepage)
                is DeepLinkDirection.SignUp -> pushAction(
                    AdvancedNavigationViewModel.Action.ShowMustLogInAlertWithDeeplink(
                        Deeplink.OnlinePage(
                            path = evaluatedDeeplink.path
                        )
                    )
                )

                is DeepLinkDirection.Tutorial -> pushAction(AdvancedNavigationViewModel.Action.ShowTutorial)
                is DeepLinkDirection.BrandLandingPage -> pushAction(
                    AdvancedNavigationViewModel.Action.ShowBrandLandingPage(
                        pageId = evaluatedDeeplink.pageId,
                        trackingSource = evaluatedDeeplink.source
                    )
                )

                else -> Unit
            }
        }
    }

    /**
     * Fetches the node and pushes exactly one action, and the first matching check wins. The order
     * is: app version gate, preview, login needed for a skip-detail eShop offer, age restriction
     * by dialog or by date picker, direct eShop, then node detail for OFFER or CORNER tiles.
     * Example: a logged-out user with an OFFER node that has skipDetail and an eShop url gets
     * ShowMustLogInAlertWithDeeplink. Logged in with no teaser, the same node gets ShowEshop, and
     * with a teaser it gets ShowNode.
     */
    private fun goToNode(nodeId: Long, source: TrackingSource) {
        // The version is read before launching. If it is null, the version check below is skipped.
        val appVersion = ApplicationHelper.getSimpleAppVersion()
        viewModelScope.launch {
            val nodeFetchResult = getNodeFromNodeId(nodeId)
            if (nodeFetchResult is FetchResult.FetchError) {
                pushAction(AdvancedNavigationViewModel.Action.ShowErrorState(nodeFetchResult.exception!!))
                FirebaseCrashlytics.getInstance().recordException(nodeFetchResult.exception)
                return@launch
            } else if (nodeFetchResult is FetchResult.FetchSuccess) {
                if (appVersion != null && !nodeFetchResult.node.isAccessibleForVersion(appVersion)) {
                    pushAction(AdvancedNavigationViewModel.Action.ShowMustUpdateApp)
                } else if (nodeFetchResult.node.isPreview()) {
                    pushAction(AdvancedNavigationViewModel.Action.ShowOfferPreviewMessage)
                } else if (nodeFetchResult.node.offer != null && nodeFetchResult.node.offer!!.skipDetail && nodeFetchResult.node.offer!!.eShop?.url != null && !dataStore.isUserLoggedIn()) {
                    // No deeplink is attached here, so deeplinkToForward keeps its null default.
                    pushAction(AdvancedNavigationViewModel.Action.ShowMustLogInAlertWithDeeplink())
                } else if (nodeFetchResult.node.isAgeRestrictionNeeded() && nodeFetchResult.node.ageRestriction?.type == "confirm") {
                    pushAction(AdvancedNavigationViewModel.Action.ShowAgeRestrictionThroughDialog(nodeFetchResult.node, source))
                } else if (nodeFetchResult.node.isAgeRestrictionNeeded() && nodeFetchResult.node.ageRestriction?.type == "entry") {
                    pushAction(
                        AdvancedNavigationViewModel.Action.ShowAgeRestrictionThroughDatePicker(
                            nodeFetchResult.node,
                            source
                        )
                    )
                } else if (nodeFetchResult.node.tile == NodeTile.OFFER && nodeFetchResult.node.offer!!.skipDetail && nodeFetchResult.node.offer!!.eShop?.url != null && nodeFetchResult.node.teaser == null) {
                    // The node is marked VISITED and offers are refreshed before navigating, both
                    // here and in the CORNER/OFFER branch below.
                    offersManager.setNodeFeaturingState(checkNotNull(nodeFetchResult.node.id), VISITED)
                    ApplicationStore.getInstance().subjectBindingStore.refreshOffers.onNext(true)
                    pushAction(AdvancedNavigationViewModel.Action.ShowEshop(nodeFetchResult.node.offer!!.eShop.url, nodeFetchResult.node.offer!!.eShop.navbarHidden))
                } else if (nodeFetchResult.node.tile == NodeTile.OFFER || nodeFetchResult.node.tile == NodeTile.CORNER) {
                    offersManager.setNodeFeaturingState(checkNotNull(nodeFetchResult.node.id), VISITED)
                    ApplicationStore.getInstance().subjectBindingStore.refreshOffers.onNext(true)
                    pushAction(AdvancedNavigationViewModel.Action.ShowNode(nodeFetchResult.node.id!!, source, remote = false))
                } else {
                    // Any other tile kind counts as not found: it is shown as an error and also
                    // recorded in Crashlytics.
                    pushAction(AdvancedNavigationViewModel.Action.ShowErrorState(NodeNotFoundException(nodeId)))
                    FirebaseCrashlytics.getInstance().recordException(NodeNotFoundException(nodeId))
                }
            }
        }
    }

    /**
     * Continues the flow that goToNode paused at an age-restriction action. It stamps the current
     * time, saves the node, marks it visited, refreshes offers, then makes the same
     * eShop-or-detail choice as goToNode.
     */
    fun updateLastAgeRestrictionSelectionDate(node: Node, source: TrackingSource) {
        node.lastAgeRestrictionSelectionDate = System.currentTimeMillis()
        offersManager.saveNode(node)

        offersManager.setNodeFeaturingState(checkNotNull(node.id), VISITED)
        ApplicationStore.getInstance().subjectBindingStore.refreshOffers.onNext(true)
        if (node.tile == NodeTile.OFFER && node.offer!!.skipDetail && node.offer!!.eShop?.url != null && node.teaser == null) {
            pushAction(AdvancedNavigationViewModel.Action.ShowEshop(node.offer!!.eShop.url, node.offer!!.eShop.navbarHidden))
        } else {
            pushAction(AdvancedNavigationViewModel.Action.ShowNode(nodeId = checkNotNull(node.id), trackingSource = source, remote = false))
        }
    }

    /**
     * Awaits the Rx lookup on IO. Any exception becomes a FetchError built from its message, and a
     * found node becomes FetchSuccess.
     */
    private suspend fun getNodeFromNodeId(
        nodeId: Long
    ): FetchResult<Node> {
        val fetchResult = try {
            val nodeTmp = withContext(Dispatchers.IO) { offersManager.getNode(nodeId).await() }
            FetchResult.FetchSuccess(nodeTmp)
        } catch (e: Exception) {
            FetchResult.FetchError(e.message)
        }
        return suspendCoroutine { continuation -> continuation.resume(fetchResult) }
    }
    // endregion

    private suspend fun observeSubmissionBadge(): Disposable = withContext(Dispatchers.IO) {
        // Each refreshCoupons emission is mapped to the current nbActionNeeded count and pushed as
        // ShowSubmissionBadge. An error is printed and ends the subscription, so later refreshes
        // no longer update the badge.
        ApplicationStore.getInstance()
            .subjectBindingStore.refreshCoupons
            .map { ApplicationManager.getInstance().submissionHistoryManager.nbActionNeeded }
            .subscribeBy(
                onError = { it.printStackTrace() },
                onNext = { nbNeededSubmissions ->
                    pushAction(AdvancedNavigationViewModel.Action.ShowSubmissionBadge(nbNeededSubmissions))
                }
            )
    }

    /**
     * A verification-scan click goes through goToNode with ORGANIC tracking, so it gets the same
     * version, login and age checks as deep-linked offers.
     */
    fun onVerifyScanOfferClicked(nodeId: Long) {
        goToNode(nodeId, TrackingSource.ORGANIC)
    }

    fun onBrowserSessionFinished(sessionDuration: Long) {
        // The comparison is strict: with the 120000 threshold, a session of exactly 120000 shows
        // nothing, and 120001 shows the warning if the popup is enabled.
        if (dataStore.onlineCashbackWarningPopupEnabled.get() && sessionDuration > MIN_BROWSER_SESSION_DURATION)
            pushAction(AdvancedNavigationViewModel.Action.ShowOnlineCashbackWarningAlert)
    }

    /**
     * Records a completed submission. The Braze event uses only the first coupon's offer.
     */
    fun submissionSuccess(submission: ShmSubmission) {
        if (submission.coupons.size > 0 && submission.coupons[0].offer != null) {
            BrazeHelper.submissionSent(submission.coupons[0].offer!!.getId())
        }
        submissionStore.saveSubmission(submission)
        // The override refresh is fire-and-forget on the IO scheduler; errors are only printed.
        offersManager.refreshOverrides().subscribeOn(Schedulers.io())
            .subscribeBy(onError = { it.printStackTrace() })
        // The count is read after saving, so 1 means this was the first submission. Example: with
        // a count of 1, FirstSubmission carries profile completeness and whether a payment mode
        // exists; with a count of 3, nothing is pushed.
        if (submissionStore.submissionsCount == 1L) {
            pushAction(
                AdvancedNavigationViewModel.Action.FirstSubmission(
                    userStore.userInfo.isCompleted,
                    userStore.userInfo.hasPaymentMode()
                )
            )
        }
    }

    private fun enableBadges() {}

    override fun onCleared() {
        // viewModelScope cancellation does not reach Rx subscriptions, so this one is disposed
        // explicitly.
        submissionBadgeDisposable?.dispose()
        super.onCleared()
    }

    companion object {
        /**
         * 2 * 60000 = 120000, compared against sessionDuration in onBrowserSessionFinished.
         */
        private const val MIN_BROWSER_SESSION_DURATION = 2 * 60000
    }

    /**
     * One-shot commands for the screen, carried through actionMainNavigation. Data classes carry
     * the arguments the screen needs, and objects carry none.
     */
    sealed class Action {
        data class FirstSubmission(val profileIsCompleted: Boolean, val hasPaymentMode: Boolean) :
            Action()

        /**
         * remote is true only for RemoteOffer deep links, which skip the local node lookup in
         * goToNode.
         */
        data class ShowNode(
            val nodeId: Long,
            val trackingSource: TrackingSource,
            val remote: Boolean = false
        ) : Action()

        data class ShowAgeRestrictionThroughDialog(
            val node: Node,
            val trackingSource: TrackingSource
        ) : Action()

        data class ShowAgeRestrictionThroughDatePicker(
            val node: Node,
            val trackingSource: TrackingSource
        ) : Action()

        object ShowDashboard : Action()
        object ShowGamificationHome : Action()
        object ShowGamificationHowTo : Action()
        object ShowHelpCenter : Action()
        object ShowInStorePurchases : Action()
        data class ShowInStoreSubmission(val submissionId: Int) : Action()
        object ShowOnlinePurchases : Action()
        object ShowPaymentMethod : Action()
        object ShowReferral : Action()
        object ShowReferralWithSharing : Action()
        object ShowWelcome : Action()
        object ShowSubmission : Action()
        object HideSubmission : Action()
        /**
         * nbActionNeeded comes from submissionHistoryManager on each refreshCoupons emission.
         */
        data class ShowSubmissionBadge(val nbActionNeeded: Int) : Action()
        data class ShowProfileBadge(val nbActionNeeded: Int) : Action()
        object ShowHelpContact : Action()
        object ShowLoggingAlert : Action()
        data class ShowVelnemexClubAchievementAlertDialog(
            val key: String,
            val data: VelnemexClubAlertDialogAchievementData,
        ) : Action()

        data class ShowVelnemexClubAdvantages(val goalKey: String) : Action()
        data class ShowExternalWebsite(val url: String) : Action()
        /**
         * url may be null in the type, and hideToolbar is filled from the offer's
         * eShop.navbarHidden.
         */
        data class ShowEshop(val url: String?, val hideToolbar: Boolean) : Action()
        object ShowLoyaltyCards : Action()
        object ShowMustUpdateApp : Action()
        object ShowOfferPreviewMessage : Action()
        /**
         * Null when pushed from goToNode; from a SignUp deep link it holds an OnlinePage built
         * from that link's path.
         */
        data class ShowMustLogInAlertWithDeeplink(val deeplinkToForward: Deeplink? = null) : Action()
        object ShowInStoreHomepage : Action()
        data class ShowErrorState(val exception: Exception) : Action()
        object ShowOnlineCashbackWarningAlert : Action()
        object ShowTutorial : Action()
        data class SendDeeplink(val deeplink: DeepLinkDirection) : Action()
        data class ShowBrandLandingPage(val pageId: Int, val trackingSource: TrackingSource) :
            Action()

        object ShowPrivacyConsentNotice : Action()
    }
}

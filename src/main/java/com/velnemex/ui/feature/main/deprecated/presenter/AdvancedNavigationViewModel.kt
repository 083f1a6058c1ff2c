/*
 * Coordinates the main screen's bottom navigation, one-shot view commands and follow-ups after a
 * submission. Screen changes go through the currentSelectedScreen setter, which logs a tracking
 * event, emits the screen on a shared flow and, for two screens, pushes an activity command.
 * Commands travel as Action values wrapped in LifecycleEvent through actionMainNavigation, whose
 * value is set on the main thread. As a lifecycle observer it starts the submission badge stream
 * on each onCreate and checks for a gamification achievement dialog on each onResume. Rx
 * subscriptions share one CompositeDisposable, disposed in onCleared.
 */
package com.velnemex.ui.feature.main.deprecated.presenter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.material.navigation.NavigationBarView
import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.repository.SubmissionRepositoryContract
import com.velnemex.data.service.local.cache.ResourceState
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.GamificationStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.di.ApplicationStore
import com.velnemex.extension.observeOnMain
import com.velnemex.extension.subscribeOnBackground
import com.velnemex.helper.BrazeHelper
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.gamification.model.VelnemexClubAlertDialogAchievementData
import com.velnemex.ui.feature.main.deprecated.model.Screen
import com.velnemex.ui.feature.node.model.FeaturingState
import com.velnemex.nisxp.node.utils.LifecycleEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.velnemex.extension.id

class AdvancedNavigationViewModel(
    application: Application,
    private val dataStore: DataStore,
    private val offersManager: OffersManagerContract,
    private val userStore: UserStoreContract,
    private val trackingHelper: TrackingHelperContract
) : AndroidViewModel(application),
    DefaultLifecycleObserver,
    KoinComponent {

    /**
     * Must be set on the main thread, because SUBMISSION and VERIFICATION push an Action through
     * LiveData.setValue. Null and the already selected screen are ignored, so nothing is logged or
     * emitted twice for the same tab.
     */
    var currentSelectedScreen: Screen? = null
        set(value) {
            if (value == null || value == field) {
                return
            }

            // Only these two screens open a separate activity; the new screen is still stored,
            // logged and emitted below.
            when (value) {
                Screen.SUBMISSION -> {
                    pushAction(Action.ShowSubmissionActivity)
                }
                Screen.VERIFICATION -> {
                    pushAction(Action.ShowVerificationActivity)
                }
                else -> {
                }
            }

            // The tracked origin is the screen being left
            val eventType = value.event
            // Both event classes have a mutable origin, set on the event object taken from the
            // screen just before it is logged.
            if (eventType is TrackingEventType.Action.Navigation.ClickOnMainActionButton) {
                eventType.origin = field?.parameterName
            } else if (eventType is TrackingEventType.Action.Navigation.ClickOnVerifyTab) {
                eventType.origin = field?.parameterName
            }

            // Assigned only after the origin is read, so field still held the previous screen
            // above.
            field = value
            trackingHelper.logEvent(eventType)
            // Emitted in a coroutine so the setter never waits on collectors.
            viewModelScope.launch(Dispatchers.Default) {
                onNavigationItemSelected.emit(value)
            }
        }

    /**
     * replay = 1 lets a collector that starts later get the latest screen, including OFFERS set in
     * init. With no extra buffer and DROP_LATEST, emit never suspends; if a collector has not yet
     * taken the cached value, the new one is dropped.
     */
    val onNavigationItemSelected = MutableSharedFlow<Screen>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    /**
     * No replay and no buffer: emit waits until every current collector takes the value, and a
     * reselect with no collector is lost.
     */
    val onNavigationItemReselected = MutableSharedFlow<Screen>()
    /**
     * Maps the reselected menu item id to a Screen and emits it on Dispatchers.Default.
     */
    val onNavigationItemReselectedListener = NavigationBarView.OnItemReselectedListener {
        viewModelScope.launch(Dispatchers.Default) {
            onNavigationItemReselected.emit(Screen.fromResId(it.itemId))
        }
    }

    private val gamificationStore: GamificationStore by lazy { ApplicationStore.gamificationStore }

    private val _actionMainNavigation: MutableLiveData<LifecycleEvent<Action>> = MutableLiveData()
    val actionMainNavigation: LiveData<LifecycleEvent<Action>> = _actionMainNavigation

    /**
     * Koin resolves it lazily on first access, in onCreate or submissionSuccess.
     */
    private val submissionRepository: SubmissionRepositoryContract by inject()

    private val compositeDisposable = CompositeDisposable()
    /**
     * Held separately so a repeated onCreate can drop the old badge subscription before starting a
     * new one.
     */
    private var submissionBadgeDisposable: Disposable? = null

    /**
     * setValue requires the main thread; callers on other threads switch to Dispatchers.Main
     * first.
     */
    private fun pushAction(action: Action) {
        _actionMainNavigation.value = LifecycleEvent(action)
    }

    /**
     * Runs after the flows and LiveData above are initialized, since Kotlin runs initializers in
     * declaration order; placed above them, the setter would touch unset properties. OFFERS is
     * neither SUBMISSION nor VERIFICATION, so no activity command is pushed at start.
     */
    init {
        currentSelectedScreen = Screen.OFFERS
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The view model outlives a recreated activity, which calls onCreate again.
        submissionBadgeDisposable?.let { compositeDisposable.remove(it) }
        submissionBadgeDisposable = submissionRepository.actionRequiredSubmissionCount
            .subscribeOnBackground()
            .subscribeBy(
                onError = { it.printStackTrace() },
                onNext = {
                    viewModelScope.launch {
                        // The count may arrive off the main thread; viewModelScope runs the push
                        // on the main dispatcher.
                        pushAction(Action.ShowSubmissionBadge(it))
                    }
                }
            ).addTo(compositeDisposable)
        // One-time marking of every node as VISITED; a null flag counts as not done, and with zero
        // nodes the flag stays unset so the next onCreate tries again.
        if (dataStore.isNodeFeaturingStateInitialized.get() != true && offersManager.getNodeCount() > 0) {
            offersManager.setAllNodeFeaturingState(FeaturingState.VISITED)
            dataStore.isNodeFeaturingStateInitialized.set(true)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on every resume, so the dialog is offered again whenever an acquired goal still
        // matches.
        showVelnemexClubAchievementAlertDialogIfNeeded()
    }

    /**
     * Reads progress and goals on IO and picks the first goal, in list order, whose key is among
     * the acquired achievements; a null goal list or no match shows nothing. E.g. goals [a, b, c]
     * with acquired {c, b} picks b.
     */
    fun showVelnemexClubAchievementAlertDialogIfNeeded() {
        viewModelScope.launch {
            val achievedGoal = withContext(Dispatchers.IO) {
                val acquiredAchievements =
                    dataStore.gamificationProgressResult.get().achievementsAcquired
                val goals = dataStore.gamificationGoals.get().goals
                goals?.firstOrNull { acquiredAchievements.contains(it.key) }
            }

            achievedGoal?.let { goal ->
                goal.achievedMessage?.let {
                    val lottie = goal.largeIconLottieJson
                    val popupData = VelnemexClubAlertDialogAchievementData(
                        lottie,
                        StringSource.Res(R.string.velnemex_club_achievement_popup_title_label),
                        StringSource.String(it),
                        StringSource.Res(R.string.velnemex_club_achievement_popup_button),
                        TrackingEventType.Action.VelnemexClub.AcquisitionStatus(goal.name)
                    )
                    withContext(Dispatchers.Main) {
                        pushAction(Action.ShowVelnemexClubAchievementAlertDialog(goal.key, popupData))
                    }
                }
            }
        }
    }

    /**
     * Welcome variant: no animation, all texts from resources and an empty key; a null
     * displayReason is tracked as an empty string.
     */
    fun showVelnemexClubAchievementAlertDialog(displayReason: String?) {
        viewModelScope.launch {
            val popupData = VelnemexClubAlertDialogAchievementData(
            null,
            StringSource.Res(R.string.velnemex_club_achievement_popup_welcome_title_label),
            StringSource.Res(R.string.velnemex_club_achievement_popup_welcome_description_label),
            StringSource.Res(R.string.velnemex_club_achievement_popup_welcome_button),
            TrackingEventType.Action.VelnemexClub.PresentationPopup(displayReason ?: ""))
            withContext(Dispatchers.Main) {
                pushAction(Action.ShowVelnemexClubAchievementAlertDialog("", popupData))
            }
        }
    }

    fun cleanGamificationProgressResult() {
        gamificationStore.deleteGamificationProgressResult()
    }

    fun submissionSuccess(submission: ShmSubmission) {
        // Only the first coupon's offer id is sent; no coupons, or a first coupon without an
        // offer, skips the call.
        if (submission.coupons.size > 0 && submission.coupons[0].offer != null) {
            BrazeHelper.submissionSent(submission.coupons[0].offer.id.toLong())
        }

        // Nothing below runs until notifySubmissionCompleted completes. The overrides refresh runs
        // in its own IO coroutine, so the chain does not wait for it and its failure does not stop
        // the chain.
        val firstSubmission = submissionRepository.notifySubmissionCompleted(submission)
            .doOnComplete {
                offersManager.invalidate()
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        offersManager.refreshOverrides().await()
                    } catch (e: Exception) {
                        log("submissionSuccess: error", e)
                    }
                }
            }
            .andThen(submissionRepository.submissions)
            .flatMap {
                // Non-Present states map to a stream that never emits, so take(1) waits for the
                // first Present list.
                when (it) {
                    is ResourceState.Present -> {
                        Observable.just(it.data)
                    }
                    else -> {
                        Observable.never()
                    }
                }
            }
            .take(1)
            .filter {
                // Counts as a first submission only when the list holds exactly one entry; a list
                // of 3 passes nothing and no action is pushed.
                it.size == 1
            }

        // pushAction uses setValue, so the FirstSubmission push needs the main thread; a null
        // isCompleted counts as false.
        firstSubmission
            .subscribeOnBackground()
            .observeOnMain()
            .subscribeBy(
                onError = { it.printStackTrace() },
                onNext = {
                    log("submissionSuccess: first submission")
                    pushAction(
                        Action.FirstSubmission(
                            profileIsCompleted = userStore.user.isCompleted ?: false,
                            hasPaymentMode = userStore.user.hasPaymentMode
                        )
                    )
                }
            ).addTo(compositeDisposable)
    }

    fun log(message: String, exception: Exception? = null) {
    }

    private fun enableBadges() {
    }

    /**
     * Commands for the view, delivered through actionMainNavigation; data classes carry values the
     * view needs, such as a badge count or dialog content.
     */
    sealed class Action {
        data class FirstSubmission(
            val profileIsCompleted: Boolean,
            val hasPaymentMode: Boolean
        ) : Action()
        data object ShowHelpCenter : Action()
        data object ShowPrivacyConsentNotice : Action()
        data class ShowProfileBadge(val nbActionNeeded: Int) : Action()
        data class ShowVelnemexClubAchievementAlertDialog(val key: String, val data: VelnemexClubAlertDialogAchievementData) : Action()
        data object ShowSubmissionActivity : Action()
        /**
         * nbActionNeeded holds the value emitted by actionRequiredSubmissionCount.
         */
        data class ShowSubmissionBadge(val nbActionNeeded: Int) : Action()
        data object ShowSubmissionOverlay : Action()
        data object HideSubmissionOverlay : Action()
        data object ShowVerificationActivity : Action()
    }
}

/*
 * Coordinates the app's main screen by turning user actions, submission SDK callbacks and stored
 * data into MainAppViewState values that it passes to one attached view. onSetup pushes the first
 * states: the bottom bar, the one-time tutorial, the consent notice and a live badge count. A
 * submission starts in requestSubmission, comes back through requestCashbackListener and ends in
 * onSubmissionWithSuccess. That method may show a first-submission alert, and on the
 * privacy-policy path it is reached later through the stored submissionTmp. Rx subscriptions run
 * on the io scheduler, deliver on the ui scheduler and are added to compositeDisposable.
 */
package com.velnemex.ui.feature.main.presenter

import android.app.Activity
import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType.Action
import com.velnemex.data.analytic.trackingEvent.TrackingEventType.Action.Crashlytics
import com.velnemex.data.analytic.trackingEvent.TrackingEventType.Action.VelnemexClub
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.repository.SubmissionRepositoryContract
import com.velnemex.data.service.local.cache.ResourceState
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.GamificationStoreInterface
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.extension.id
import com.velnemex.helper.BrazeHelper
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.helper.VelnemexSDKHelper
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.sdk.core.errors.exceptions.ShmHttpErrorBodyException
import com.velnemex.sdk.core.errors.exceptions.ShmHttpException
import com.velnemex.sdk.core.model.IShmSdkListener
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sdk.core.model.sharedentities.ShmSubmitMode
import com.velnemex.sdk.core.model.sharedentities.ShmUserCancelledException
import com.velnemex.sdk.extensions.addTo
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.gamification.model.VelnemexClubAlertDialogAchievementData
import com.velnemex.ui.feature.main.model.BottomNavigationBarItem
import com.velnemex.ui.feature.main.view.MainAppViewContract
import com.velnemex.ui.feature.main.view.MainAppViewState.*
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class MainAppPresenter(
        private val velnemexSdkHelper: VelnemexSDKHelper,
        private val trackingHelper: TrackingHelperContract,
        private val submissionRepository: SubmissionRepositoryContract,
        private val offersManager: OffersManagerContract,
        private val userStore: UserStoreContract,
        private val gamificationStore: GamificationStoreInterface,
        private val dataStore: DataStore,
        private val userFlagHelper: UserFlagHelperContract,
        private val schedulerProvider: SchedulerProviderContract
) : MainAppPresenterContract {

    /**
     * Holds the badge subscription and every onSubmissionWithSuccess chain, so disposing it stops
     * their later view updates.
     */
    override val compositeDisposable = CompositeDisposable()
    override lateinit var lastSelectedNavigationBarItem: BottomNavigationBarItem

    /**
     * Set only on the privacy-policy path and cleared by onSubmissionWithSuccess, so each stored
     * submission is handled at most once.
     */
    var submissionTmp: ShmSubmission? = null

    /**
     * Stays null until attach, and every call on it uses ?., so states sent before attach are
     * dropped.
     */
    private var view: MainAppViewContract? = null

    init {
        // Each submit callback except onShowOfferList navigates back to this item, so it starts on
        // the offers catalog.
        lastSelectedNavigationBarItem = BottomNavigationBarItem.OFFERS_CATALOG
    }

    override fun attach(view: MainAppViewContract) {
        this.view = view
    }

    /**
     * Sends the bottom-bar state first, then tutorial and consent states, then starts the badge
     * subscription.
     */
    override fun onSetup() {
        val isLoyaltyCardEnabled = userFlagHelper.isLoyaltyCardEnabled()

        view?.onReceiveState(SetupBottomAppBar(isLoyaltyCardEnabled))
        showTutorialIfNeeded()
        showConsentNotice()
        showSubmissionBadge()
    }

    override fun requestSubmission(activity: Activity) {
        trackingHelper.logEvent(Action.Submission.ClickOnRequestMyCashback)
        velnemexSdkHelper.startSubmissionProcess(activity, ShmSubmitMode.CAMERA_FILE_CHOOSER, requestCashbackListener)
    }

    private val requestCashbackListener = object: IShmSdkListener.ShmSubmitListener {

        // Always goes to the offers catalog, not to the last selected item.
        override fun onShowOfferList() {
            view?.onReceiveState(NavigateToBottomBarItem(BottomNavigationBarItem.OFFERS_CATALOG))
        }

        override fun onSubmitCompleted(submission: ShmSubmission) {
            view?.onReceiveState(NavigateToBottomBarItem(lastSelectedNavigationBarItem))
            onSubmissionWithSuccess(submission)
        }

        // Success handling is put off: the submission is kept until onSubmissionWithSuccess(null)
        // is called after the web view.
        override fun onSubmitCompletedWithPrivacyPolicyDemand(submission: ShmSubmission) {
            view?.onReceiveState(NavigateToBottomBarItem(lastSelectedNavigationBarItem))

            this@MainAppPresenter.submissionTmp = submission
            view?.onReceiveState(ShowWebViewSubmitCompletedWithPrivacyPolicy)
        }

        override fun onSubmitError(throwable: Throwable?) {
            view?.onReceiveState(NavigateToBottomBarItem(lastSelectedNavigationBarItem))

            (throwable as? ShmHttpErrorBodyException)?.let {
                trackingHelper.logEvent(Crashlytics.LogInfo(javaClass.name, it.statusCode.toString()))
                trackingHelper.logEvent(Crashlytics.LogInfo(javaClass.name, it.errorBody))

            } ?: (throwable as? ShmHttpException)?.let {
                trackingHelper.logEvent(Crashlytics.LogInfo(javaClass.name, it.statusCode.toString()))
                trackingHelper.logEvent(Crashlytics.LogInfo(javaClass.name, it.errorBody))
            }

            // A user cancellation is not logged as an exception, and a null throwable logs
            // nothing.
            throwable?.let {
                if(it !is ShmUserCancelledException) {
                    trackingHelper.logEvent(Crashlytics.LogException(it))
                }
            }
        }
    }

    override fun onSubmissionWithSuccess(submission: ShmSubmission?) {
        // Uses the argument, else the stored submission, else returns; for example a null call
        // after the privacy-policy callback uses submissionTmp.
        val effectiveSubmission = submission ?: this.submissionTmp ?: return
        submissionTmp = null
        // Only the first coupon's offer is reported to Braze, and nothing is sent when there are
        // no coupons.
        effectiveSubmission.coupons.firstOrNull()?.offer?.let {
            BrazeHelper.submissionSent(it.id.toLong())
        }

        // A single loaded submission means this was the user's first one
        val disposable = submissionRepository
                .notifySubmissionCompleted(effectiveSubmission)
                .doOnComplete {
                    // Runs only after the notify call completes; the refresh subscription is not
                    // added to compositeDisposable.
                    offersManager.invalidate()
                    offersManager.refreshOverrides().subscribeOn(schedulerProvider.io()).subscribe()
                }
                .andThen(submissionRepository.submissions)
                .flatMap {
                    // Loading and other non-Present states map to never, so take(1) waits for the
                    // first Present list.
                    when (it) {
                        is ResourceState.Present -> Observable.just(it.data)
                        else -> Observable.never()
                    }
                }.take(1)
                .filter { it.size == 1 }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // A null isCompleted counts as not completed.
                    onFirstSubmission(userStore.user.isCompleted ?: false, userStore.user.hasPaymentMode)
                }, {
                    // Errors from notifying, loading submissions or the refresh chain are logged
                    // here, and no alert is shown.
                    trackingHelper.logEvent(Crashlytics.LogException(it))
                })

        disposable.addTo(compositeDisposable)
    }

    private fun showTutorialIfNeeded() {
        with(dataStore) {
            // The flag is set before the state is sent, so the tutorial is shown once per stored
            // flag, even when no view is attached.
            if (!hasShownOnboardingTutorial.get()) {
                hasShownOnboardingTutorial.set(true)
                trackingHelper.logEvent(Action.Onboarding.TutorialDisplayed)
                view?.onReceiveState(ShowOnboardingTutorial)
            }
        }
    }

    private fun showConsentNotice() {
        view?.onReceiveState(ShowPrivacyConsentNotice)
    }

    private fun showSubmissionBadge() {
        // Keeps running after the first value, and each new action-required count updates the
        // badge.
        val disposable = submissionRepository.actionRequiredSubmissionCount
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ view?.onReceiveState(ShowSubmissionBadge(it)) },
                        {
                            trackingHelper.logEvent(Crashlytics.LogException(it))
                        })

        disposable.addTo(compositeDisposable)
    }

    private fun onFirstSubmission(profileIsCompleted: Boolean, hasPaymentMode: Boolean) {
        trackingHelper.logEvent(Action.Submission.FirstSubmission)
        // Shows the alert when either item is missing; for example (true, false) sends
        // ShowFirstSubmissionAlert(true, false), and (true, true) sends nothing.
        if (!profileIsCompleted || !hasPaymentMode) {
            view?.onReceiveState(ShowFirstSubmissionAlert(profileIsCompleted, hasPaymentMode))
        }
    }

    override fun showVelnemexClubAchievementAlertDialogIfNeeded() {
        val gamificationProgress = dataStore.gamificationProgressResult.get()
        val achievements = gamificationProgress.achievementsAcquired
        val gamificationGoals = dataStore.gamificationGoals.get()
        // Picks the first goal, in goal order, whose key is among the acquired achievements; a
        // null goal list gives no match.
        val gamificationGoal = gamificationGoals.goals?.firstOrNull { achievements.contains(it.key) }

        // The dialog is shown only when a goal matched and it has an achieved message.
        if (gamificationGoal?.achievedMessage != null) {
            val achievementData = VelnemexClubAlertDialogAchievementData(gamificationGoal.largeIconLottieJson,
                    StringSource.Res(R.string.velnemex_club_achievement_popup_title_label),
                    StringSource.String(gamificationGoal.achievedMessage!!),
                    StringSource.Res(R.string.velnemex_club_achievement_popup_button),
                    VelnemexClub.AcquisitionStatus(gamificationGoal.name))

            // The goal key is sent with the dialog data so the view can tell which achievement it
            // shows.
            view?.onReceiveState(ShowVelnemexClubAchievementAlertDialog(gamificationGoal.key, achievementData))
        }
    }

    override fun showVelnemexClubAchievementAlertDialog(displayReason: String?) {
        // The welcome variant has no animation, and all of its text comes from resources.
        val achievementData = VelnemexClubAlertDialogAchievementData(null,
                StringSource.Res(R.string.velnemex_club_achievement_popup_welcome_title_label),
                StringSource.Res(R.string.velnemex_club_achievement_popup_welcome_description_label),
                StringSource.Res(R.string.velnemex_club_achievement_popup_welcome_button),
                VelnemexClub.PresentationPopup(displayReason.orEmpty()))

        // An empty key is sent because this dialog is not tied to any goal.
        view?.onReceiveState(ShowVelnemexClubAchievementAlertDialog("", achievementData))
    }

    override fun cleanGamificationProgressResult() {
        // Removes the stored progress result that showVelnemexClubAchievementAlertDialogIfNeeded
        // reads achievements from.
        gamificationStore.deleteGamificationProgressResult()
    }
}

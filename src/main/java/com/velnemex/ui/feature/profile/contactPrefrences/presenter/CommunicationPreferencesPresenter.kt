/*
 * Drives the communication preferences screen. It reads the stored newsletter flag and the system
 * notification state into the view, logs an analytics event for each switch change, and turns a
 * newsletter change into an update request through the user manager. Notification changes are not
 * applied here: the view is sent to the system settings, and the switch is read again when the
 * screen resumes. Each newsletter request is added to the base presenter's composite disposable,
 * with the loader on the ui scheduler and the request on the io scheduler.
 */
package com.velnemex.ui.feature.profile.contactPrefrences.presenter

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.UserManagerContract
import com.velnemex.data.model.api.NewsletterStatus
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.profile.contactPrefrences.view.CommunicationPreferencesViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class CommunicationPreferencesPresenter constructor(
    view: CommunicationPreferencesViewContract,
    private val userStore: UserStoreContract,
    private val userManager: UserManagerContract,
    private val schedulerProvider: SchedulerProviderContract,
    private val trackingHelper: TrackingHelperContract
) : BasePresenter<CommunicationPreferencesViewContract>(view) {

    override fun onViewResumed() {
        // Refresh both states, e.g. when coming back from the system notification settings
        view.configureNewsletterState(
            isChecked = userStore.user.isSubscribedToNewsletter
        )
        view.configureNotificationState()
    }

    /**
     * Only logs the chosen state. The switch keeps its toggled look until the screen resumes and
     * reads the real system setting again.
     */
    fun onNotificationCheckedChange(newState: Boolean) {
        trackNotificationCheckedChange(newState)
        view.goToAndroidNotificationScreen()
    }

    private fun trackNotificationCheckedChange(newState: Boolean) {
        if (newState) {
            trackingHelper.logEvent(TrackingEventType.Action.CommunicationPreferences.NotificationsAuthorised)
        } else {
            trackingHelper.logEvent(TrackingEventType.Action.CommunicationPreferences.NotificationsRefused)
        }
    }

    fun onNewsletterCheckedChange(newState: Boolean) {
        trackNewsletterCheckedChange(newState)
        updateNewsletterStatus(
            newStatus = if (newState) {
                NewsletterStatus.SUBSCRIBED
            } else {
                NewsletterStatus.UNSUBSCRIBED
            }
        )
    }

    private fun trackNewsletterCheckedChange(newState: Boolean) {
        if (newState) {
            trackingHelper.logEvent(TrackingEventType.Action.CommunicationPreferences.NewslettersAuthorised)
        } else {
            trackingHelper.logEvent(TrackingEventType.Action.CommunicationPreferences.NewslettersRefused)
        }
    }

    /**
     * The loader is shown first on the ui scheduler, then the request runs on io, and the result
     * is handled back on ui. doOnTerminate runs before either subscriber callback. On error, the
     * switch is reset to the stored flag. On success, the switch is first reset to the stored flag
     * and then set by onComplete to the requested status.
     */
    private fun updateNewsletterStatus(newStatus: NewsletterStatus) {
        Completable.fromCallable {
            view.showLoader()
        }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .andThen(
                // Deferred so the update request is made on subscription, on the io scheduler
                CompletableSource { userManager.updateNewsletter(newStatus).subscribe(it) }
            )
            .observeOn(schedulerProvider.ui())
            .doOnTerminate {
                view.hideLoader()
                view.configureNewsletterState(
                    isChecked = userStore.user.isSubscribedToNewsletter
                )
            }
            .subscribeBy(
                onError = { view.showInternalError(it) },
                onComplete = {
                    view.configureNewsletterState(
                        isChecked = newStatus == NewsletterStatus.SUBSCRIBED
                    )
                }
            )
            .addTo(compositeDisposable)
    }
}

/*
 * Drives the communication preferences screen. On resume it sets the newsletter switch from the
 * stored user info and the notification switch from the system permission state. Toggling either
 * switch first logs an analytics event. The newsletter toggle then sends the new status through
 * the user manager while showing a loading state. The notification toggle only hands over to the
 * system settings screen.
 */
package com.velnemex.features.preferences.presenters

import com.velnemex.core.managers.IUserManager
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.user.NewsletterStatus
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.core.stores.IUserStore
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.preferences.iviews.CommunicationPreferencesView
import com.velnemex.helpers.IPermissionsHelper
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class CommunicationPreferencesPresenter(
    view: CommunicationPreferencesView,
    private val permissionsHelper: IPermissionsHelper,
    private val userStore: IUserStore,
    private val userManager: IUserManager,
    private val schedulerProvider: ISchedulerProvider,
    private val trackingHelper: AnalyticInterface
) : BasePresenter<CommunicationPreferencesView>() {

    // region IMPLEMENTATION
    init {
        mView = view
    }

    override fun onViewResumed() {
        // Both switches are re-read on every resume, so coming back from the system notification
        // screen shows whatever the user chose there.
        mView.configureNewsletterState(userStore.userInfo.isSubscribedToNewsletter)
        mView.configureNotificationState(permissionsHelper.areNotificationsEnabled())
    }
    // endregion

    // region NOTIFICATIONS PREFERENCE
    fun onNotificationCheckedChange(newState: Boolean) {
        trackNotificationCheckedChange(newState)

        // Nothing is changed here for either value of newState; the real setting lives in the
        // system screen and onViewResumed picks it up.
        mView.goToAndroidNotificationScreen()
    }
    // endregion

    // region NEWSLETTER PREFERENCE
    fun onNewsletterCheckedChange(newState: Boolean) {
        trackNewsletterCheckedChange(newState)
        updateNewsletterStatus(if (newState) NewsletterStatus.SUBSCRIBED else NewsletterStatus.UNSUBSCRIBED)
    }

    private fun updateNewsletterStatus(newStatus: NewsletterStatus) {
        // The loading state is shown on the UI scheduler and the update request runs on io, with
        // everything after it observed back on UI; the subscription is added to
        // mCompositeDisposableUI.
        Single.fromCallable {
            mView.showLoadingState()
        }
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.io())
                .flatMap { userManager.updateNewsletterStatus(newStatus) }
                .observeOn(schedulerProvider.ui())
                .doFinally {
                    mView.hideLoadingState()
                    // Runs after both success and error, so the switch is reset from userStore
                    // rather than left where the user tapped it.
                    mView.configureNewsletterState(userStore.userInfo.isSubscribedToNewsletter)
                }
                .subscribeBy(
                        onError = {
                            if (it is RetrofitException) {
                                // Only a RetrofitException is shown to the user; any other error
                                // is rethrown from the handler.
                                mView.showErrorState(it)
                            } else {
                                throw(it)
                            }
                        }
                )
                .addTo(mCompositeDisposableUI)
    }
    // endregion

    // region TRACKING
    private fun trackNotificationCheckedChange(newState: Boolean) {
        if (newState) {
            trackingHelper.logEvent(Event.Action.CommunicationPreferences.NotificationsAuthorised)
        } else {
            trackingHelper.logEvent(Event.Action.CommunicationPreferences.NotificationsRefused)
        }
    }

    private fun trackNewsletterCheckedChange(newState: Boolean) {
        if (newState) {
            trackingHelper.logEvent(Event.Action.CommunicationPreferences.NewslettersAuthorised)
        } else {
            trackingHelper.logEvent(Event.Action.CommunicationPreferences.NewslettersRefused)
        }
    }
    // endregion
}

/*
 * Manages linking the user's account with Facebook on the settings screen. On creation it shows
 * either the connected state, with the stored Facebook photo and the user's names, or the
 * not-connected state. Connecting logs in through the Facebook manager, sends the token to the
 * user manager, stores the returned user info and refreshes the view. Disconnecting asks the user
 * manager to remove the link, then refreshes the view and logs out of Facebook.
 */
package com.velnemex.features.preferences.presenters

import com.velnemex.SharedActivityContext
import com.velnemex.core.errors.facebook.CancelFacebookException
import com.velnemex.core.managers.IFacebookManager
import com.velnemex.core.managers.IUserManager
import com.velnemex.core.managers.IUserRepository
import com.velnemex.core.models.entities.user.UserInfo
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.core.stores.IUserStore
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.preferences.iviews.IFacebookSettingsView
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class FacebookSettingsPresenter(
    view: IFacebookSettingsView,
    private val facebookManager: IFacebookManager,
    private val userStore: IUserStore,
    private val schedulerProvider: ISchedulerProvider,
    private val userManager: IUserManager,
    private val userRepository: IUserRepository
) : BasePresenter<IFacebookSettingsView>() {

    // region IMPLEMENTATION
    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // Whether the account is linked comes from userRepository, while the photo and names shown
        // come from userStore.userInfo.
        with(userStore.userInfo) {
            if (userRepository.isFacebookIntegrated()) {
                mView.configureAsConnected(this.facebookInfo.photo, this.firstName, this.lastName)
            } else {
                mView.configureAsNotConnected()
            }
        }
    }
    // endregion

    // region FACEBOOK INTEGRATION
    fun onDisconnectClicked() {
        // Shows loading on the UI scheduler, runs the removal on io and handles the result on UI;
        // on success the view is refreshed before the Facebook session is logged out.
        Single.fromCallable {
            mView.showLoadingState()
        }.subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .flatMap { userManager.deleteUserFromFacebook() }
            .observeOn(schedulerProvider.ui())
            .doFinally {
                mView.hideLoadingState()
            }
            .subscribeBy(
                onError = {
                    if (it is RetrofitException) {
                        // Only a RetrofitException is displayed; other errors are rethrown.
                        mView.showErrorState(it)
                    } else {
                        throw it
                    }
                },
                onSuccess = { info: UserInfo ->
                    mView.refresh()
                    facebookManager.logout()
                }
            ).addTo(mCompositeDisposableUI)
    }

    fun onConnectClicked() {
        Single.fromCallable {
            // The Facebook login starts on the UI scheduler with
            // SharedActivityContext.currentActivity, which must be non-null at this point or the
            // !! throws; only the backend update then moves to io.
            mView.showLoadingState()
        }.subscribeOn(schedulerProvider.ui())
            .flatMap { facebookManager.login(SharedActivityContext.currentActivity!!) }
            .observeOn(schedulerProvider.io())
            .flatMap { facebookToken -> userManager.updateUserWithFacebook(facebookToken) }
            .doOnSuccess { info: UserInfo ->
                userStore.userInfo = info
            }
            .observeOn(schedulerProvider.ui())
            .doFinally {
                // Hides loading after success, error and cancellation alike; a
                // CancelFacebookException is swallowed so a cancelled login shows no error, and on
                // success doOnSuccess has already saved the new user info to userStore before
                // refresh is called.
                mView.hideLoadingState()
            }
            .subscribeBy(
                onError = {
                    if (it is CancelFacebookException) {
                        // NO NEED TO SHOW ERROR MESSAGE
                    } else if (it is RetrofitException) {
                        mView.showErrorState(it)
                    } else {
                        throw it
                    }
                },
                onSuccess = {
                    mView.refresh()
                }
            ).addTo(mCompositeDisposableUI)
    }
    // endregion
}

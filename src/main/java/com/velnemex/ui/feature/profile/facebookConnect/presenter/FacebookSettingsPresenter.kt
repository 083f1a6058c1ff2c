/*
 * Shows whether the stored user is linked to Facebook and lets them link or unlink it.
 * onViewCreated reads the user store and switches the view to one of two layouts. Each click
 * handler runs a user-manager call on the io scheduler and returns to the ui scheduler.
 * doOnTerminate then hides the loader, and a success calls onViewCreated again to redraw from the
 * store. Subscriptions join the base presenter's compositeDisposable, and only RetrofitException
 * (plus a cancelled login on connect) is handled rather than rethrown.
 */
package com.velnemex.ui.feature.profile.facebookConnect.presenter

import com.velnemex.data.manager.FacebookManagerContract
import com.velnemex.data.manager.UserManagerContract
import com.velnemex.data.model.exception.CancelFacebookException
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.profile.facebookConnect.view.FacebookSettingsViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class FacebookSettingsPresenter constructor(
    view: FacebookSettingsViewContract,
    private val facebookManager: FacebookManagerContract,
    private val userStore: UserStoreContract,
    private val schedulerProvider: SchedulerProviderContract,
    private val userManager: UserManagerContract,
    private val userRepository: UserRepositoryContract
) : BasePresenter<FacebookSettingsViewContract>(view) {

    override fun onViewCreated() {
        super.onViewCreated()
        userStore.user.run {
            // When the repository reports an integration, the stored user must carry a Facebook
            // photo, first name and last name, since a null in any of them throws a
            // NullPointerException here.
            if (userRepository.isFacebookIntegrated())
                view.configureAsConnected(
                    this.facebookInfo?.photo!!,
                    this.firstName!!,
                    this.lastName!!
                )
            else
                view.configureAsNotConnected()
        }
    }

    fun onDisconnectClicked() {
        // Wrapping showLoader in a Single subscribed on the ui scheduler shows the loader on the
        // UI thread before the chain moves to io for the deletion.
        Single.fromCallable { view.showLoader() }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .flatMap { userManager.deleteUserFromFacebook() }
            .observeOn(schedulerProvider.ui())
            .doOnTerminate { view.hideLoader() }
            .subscribeBy(
                onSuccess = {
                    onViewCreated()
                    facebookManager.logout()
                },
                onError = { throwable ->
                    when (throwable) {
                        is RetrofitException -> view.showInternalError(throwable)
                        else -> throw throwable
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    fun onConnectClicked() {
        // Called directly because the click arrives from the fragment's listener on the UI thread.
        view.showLoader()
        // The view's login emits a token string, which is passed to updateUserWithFacebook on the
        // io scheduler.
        view.loginFacebook(facebookManager)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.io())
            .flatMap { facebookToken -> userManager.updateUserWithFacebook(facebookToken) }
            .observeOn(schedulerProvider.ui())
            .doOnTerminate { view.hideLoader() }
            .subscribeBy(
                onSuccess = {
                    onViewCreated()
                },
                onError = { throwable ->
                    when (throwable) {
                        is CancelFacebookException -> {}
                        is RetrofitException -> view.showInternalError(throwable)
                        else -> throw throwable
                    }
                }
            )
            .addTo(compositeDisposable)
    }
}

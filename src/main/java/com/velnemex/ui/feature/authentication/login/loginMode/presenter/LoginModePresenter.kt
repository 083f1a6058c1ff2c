/*
 * Drives the login-mode screen by recording which login mode the user picks, then either sending
 * the view to email login or running a Facebook sign-in chain. The chain gets a token from the
 * Facebook manager, asks the handler whether it matches an existing account, and ends in a private
 * FacebookResult. That result is either Login, after logging in and setting analytics user data,
 * or Registration, which carries the token. On the UI scheduler the view hides its loader, then
 * routes success to newsletter choice or a notification permission check and turns errors into
 * messages. Once the permission request completes, the presenter reports login success.
 */
package com.velnemex.ui.feature.authentication.login.loginMode.presenter

import android.app.Activity
import com.velnemex.data.analytic.AttributionProviderContract
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty
import com.velnemex.data.manager.FacebookContract
import com.velnemex.data.manager.FacebookManagerContract
import com.velnemex.data.model.api.UserInput
import com.velnemex.data.model.api.analyticsUserProperty
import com.velnemex.data.model.exception.CancelFacebookException
import com.velnemex.data.model.exception.EmailUnavailableFacebookException
import com.velnemex.data.model.exception.ProfileUnavailableFacebookException
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.authentication.login.loginMode.model.LoginMode
import com.velnemex.ui.feature.authentication.login.loginMode.view.LoginModeViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class LoginModePresenter(
    view: LoginModeViewContract,
    private val attributionProvider: AttributionProviderContract,
    private val facebookLoginHandler: FacebookContract,
    private val facebookManager: FacebookManagerContract,
    private val scheduleProvider: SchedulerProviderContract,
    private val trackingHelper: TrackingHelperContract
) : BasePresenter<LoginModeViewContract>(view) {

    /**
     * Outcome of the Facebook chain: Login needs no data, while Registration keeps the token so it
     * can be passed to goToNewsletterChoice.
     */
    private sealed class FacebookResult {
        data object Login : FacebookResult()
        data class Registration(val facebookToken: String) : FacebookResult()
    }

    fun onEmailModeClicked() {
        trackingHelper.logEvent(TrackingEventType.Action.Login.ChooseLoginMode(LoginMode.EMAIL.trackingName))
        view.goToLoginEmail()
    }

    fun onRequestNotificationPermission() {
        view.requestNotificationPermission()
    }

    /**
     * Takes no permission result, so login success is reported whether or not permission was
     * granted.
     */
    fun onNotificationPermissionRequestCompleted() {
        view.logInSuccess()
    }

    fun onFacebookModeClicked(activity: Activity) {
        // The loader is shown on the UI thread, the Facebook login itself runs on IO
        Single.defer {
            view.showLoader()
            // Deferring here means the tracking call and login(activity) run only at subscription
            // and on the io scheduler, not while the chain is being built on the calling thread.
            Single.defer {
                trackingHelper.logEvent(TrackingEventType.Action.Login.ChooseLoginMode(LoginMode.FACEBOOK.trackingName))
                facebookManager.login(activity)
            }.subscribeOn(scheduleProvider.io())
        }.subscribeOn(scheduleProvider.ui())
            .observeOn(scheduleProvider.io())
            .flatMap { facebookToken ->
                facebookLoginHandler.checkFacebookToken(facebookToken)
                    .flatMap { isExistingAccount ->
                        if (isExistingAccount) {
                            // For a known account, the login response is used only for analytics
                            // side effects, and the chain then resolves to FacebookResult.Login.
                            facebookLoginHandler.logInFacebookAccount(UserInput.FacebookLogin(facebookToken))
                                .map { accountInfo ->
                                    accountInfo.user?.let {
                                        // User id, market property, network attribution and the
                                        // login event are set only when the response has a user
                                        // with a non-null id; otherwise nothing is tracked, but
                                        // the result is still Login.
                                        it.id?.run {
                                            trackingHelper.setUserId(this)
                                            trackingHelper.setUserProperty(it.marketItem.analyticsUserProperty)
                                            trackingHelper.setUserProperty(UserProperty.NetworkAttribution(attributionProvider.getNetworkName()))
                                            trackingHelper.logEvent(TrackingEventType.Action.Login.UserLogin)
                                        }
                                    }
                                    // The map yields Unit because only its side effects matter;
                                    // the next flatMap replaces it with Login.
                                    Unit
                                }.flatMap { Single.just(FacebookResult.Login) }
                        } else {
                            // An unknown token creates no account here; it is handed on so the
                            // view can start registration with it.
                            Single.just(FacebookResult.Registration(facebookToken))
                        }
                    }
            }.observeOn(scheduleProvider.ui())
            .doOnTerminate {
                // Placed after observeOn, this runs on the UI scheduler before onSuccess or
                // onError, so the loader is hidden on both outcomes; it does not run when the
                // subscription is disposed.
                view.hideLoader()
            }.subscribeBy(onError = { throwable ->
                when (throwable) {
                    // A cancelled Facebook login shows no message, but its stack trace is still
                    // printed below like every other error.
                    !is CancelFacebookException -> {
                        when (throwable) {
                            is EmailUnavailableFacebookException -> view.showInvalidFacebookAccountMessage()
                            is ProfileUnavailableFacebookException -> view.showUnavailableFacebookProfileMessage()
                            else -> view.showInternalError(throwable)
                        }
                    }
                }

                throwable.printStackTrace()
            }, onSuccess = {
                when (it) {
                    is FacebookResult.Registration -> view.goToNewsletterChoice(it.facebookToken)
                    is FacebookResult.Login -> view.checkNotificationPermission()
                }
            }).addTo(compositeDisposable)
    }
}

/*
 * Runs the registration-mode screen, where the user picks email or Facebook sign-up. Choosing
 * email logs a tracking event and sends the view to the credentials step. Choosing Facebook shows
 * a loader, logs in through the Facebook manager and asks the handler whether the token already
 * has an account. If it does, that account is logged in and the screen finishes; if not, the token
 * is stored in registerData and the flow moves to the next step. Each Rx subscription is added to
 * the composite disposable.
 */
package com.velnemex.ui.feature.authentication.register.registerMode.presenter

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
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.ui.feature.authentication.login.loginMode.model.LoginMode
import com.velnemex.ui.feature.authentication.register.RegisterData
import com.velnemex.ui.feature.authentication.register.registerMode.view.RegisterModeFragmentContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.component.KoinComponent

/**
 * registerData is the only state this presenter writes, and only its Facebook token is set.
 */
class RegisterModePresenter(
    view: RegisterModeFragmentContract,
    private val attributionProvider: AttributionProviderContract,
    private val facebookLoginHandler: FacebookContract,
    private val facebookManager: FacebookManagerContract,
    private val registerData: RegisterData,
    private val scheduleProvider: SchedulerProviderContract,
    private val trackingHelper: TrackingHelperContract,
    private val userFlagHelper: UserFlagHelperContract
) : BasePresenter<RegisterModeFragmentContract>(view), RegisterModePresenterContract,
    KoinComponent {

    override fun onViewCreated() {
        super.onViewCreated()
        // configure runs after super.onViewCreated(), so the base class setup comes first.
        view.configure()
    }

    override fun onRegisterWithFacebookClicked() {
        // The outer defer is subscribed on the ui scheduler, so showLoader runs there before any
        // inner work starts. Nothing runs until subscribeBy subscribes.
        Single.defer { view.showLoader()
            // The inner defer is subscribed on io, so the tracking event and the Facebook login
            // call start there, after the loader is shown.
            Single.defer {
                trackingHelper.logEvent(TrackingEventType.Action.Register.ChooseRegistrationMode(LoginMode.FACEBOOK.trackingName))
                facebookManager.login(view.requireActivity())
            }.subscribeOn(scheduleProvider.io())
        }
            .subscribeOn(scheduleProvider.ui())
            .observeOn(scheduleProvider.io())
            .flatMap { facebookToken ->
                facebookLoginHandler.checkFacebookToken(facebookToken = facebookToken)
                    .map { alreadyExistingAccount ->
                        Pair(alreadyExistingAccount, facebookToken)
                    }
            }
            .observeOn(scheduleProvider.ui())
            .subscribeBy(
                onSuccess = { (alreadyExistingAccount, facebookToken) ->
                    if (alreadyExistingAccount) {
                        // The loader stays visible on this path because loginWithFacebook hides it
                        // when its own chain terminates.
                        loginWithFacebook(facebookToken)
                    }
                    else {
                        view.hideLoader()
                        // The token is stored only when it has no existing account; the
                        // existing-account path passes it straight to loginWithFacebook.
                        registerData.facebookToken = facebookToken
                        when {
                            // The postal-code step comes first only when the mandatory postal code
                            // flag is on; otherwise the flow goes straight to the newsletter
                            // choice.
                            userFlagHelper.isMandatoryPostalCodeEnabled() -> view.continueToRegisterPostalCode()
                            else -> view.continueToNewsletterChoice()
                        }
                    }
                },
                onError = {
                    view.hideLoader()
                    when(it) {
                        is EmailUnavailableFacebookException -> onFacebookUnavailable()
                        is CancelFacebookException -> { /* nothing to do here, it's a cancellation */}
                        is ProfileUnavailableFacebookException -> view.showUnavailableFacebookProfileMessage()
                        else -> view.showInternalError(it)
                    }
                    it.printStackTrace()
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Logs the same choose-mode event as the Facebook path, but with the email mode's tracking
     * name, before navigating.
     */
    override fun onRegisterWithEmailClicked() {
        trackingHelper.logEvent(TrackingEventType.Action.Register.ChooseRegistrationMode(LoginMode.EMAIL.trackingName))
        view.continueToCredentials()
    }

    /**
     * Unlike the direct email choice, this path logs no tracking event.
     */
    override fun onRegisterWithEmailAfterFacebookFailedClicked() {
        view.continueToCredentials()
    }

    private fun onFacebookUnavailable() {
        view.showFacebookUnavailableAlert()
    }

    /**
     * The loader shown by the Facebook click is hidden here in doOnTerminate, on success and on
     * error alike. Success finishes the screen with the account-created result.
     */
    private fun loginWithFacebook(facebookToken: String) {
        Single.defer {
            facebookLoginHandler.logInFacebookAccount(userInput = UserInput.FacebookLogin(facebookToken = facebookToken))
                .subscribeOn(scheduleProvider.io())
                .map { userAccount ->
                    val user = userAccount.user ?: return@map
                    // Tracking runs only when the account has a user with a non-null id. A missing
                    // user or id skips tracking, but the chain still succeeds and the screen still
                    // finishes.
                    user.id?.let {
                        trackingHelper.setUserId(it)
                        trackingHelper.setUserProperty(user.marketItem.analyticsUserProperty)
                        trackingHelper.setUserProperty(UserProperty.NetworkAttribution(networkName = attributionProvider.getNetworkName()))
                        trackingHelper.logEvent(TrackingEventType.Action.Login.UserLogin)
                    }
                    // Both the early return and this line yield Unit, so success carries no data.
                    Unit
                }
        }
            .subscribeOn(scheduleProvider.ui())
            .observeOn(scheduleProvider.ui())
            .doOnTerminate { view.hideLoader() }
            .subscribeBy(onSuccess = { view.finishWithAccountCreatedResult()}, onError = {
                it.printStackTrace()
                view.showInternalError(it)
            })
            .addTo(compositeDisposable)
    }

}

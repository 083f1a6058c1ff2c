/*
 * Drives the email login screen: a click first checks the email format, then runs password
 * validation through a use case on the presenter's coroutine scope, and only a valid password
 * starts the Rx login chain. That chain shows the loader on the ui scheduler, logs in on io,
 * records tracking data and updates the consent language, then returns to ui. A successful login
 * asks the view to check notification permission, and the screen finishes once that permission
 * request completes. Subscriptions are added to the inherited compositeDisposable.
 */
package com.velnemex.ui.feature.authentication.login.loginWithMail.presenter

import com.velnemex.core.exception.CoreException
import com.velnemex.core.password.LegacyPasswordValidator
import com.velnemex.core.usecase.password.PasswordValidatorUseCase
import com.velnemex.data.analytic.AttributionProviderContract
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty
import com.velnemex.data.manager.ConsentManager
import com.velnemex.data.manager.LoginContract
import com.velnemex.data.model.api.analyticsUserProperty
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.extension.toStringSource
import com.velnemex.extension.isValidEmail
import com.velnemex.helper.AppBuildPropertiesProviderContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.authentication.login.loginWithMail.view.LoginEmailViewContract
import com.velnemex.ui.shared.base.BasePresenter

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class LoginEmailPresenter(
    view: LoginEmailViewContract,
    private val loginHandler: LoginContract,
    private val dataStore: DataStore,
    private val schedulerProvider: SchedulerProviderContract,
    private val buildPropertiesProvider: AppBuildPropertiesProviderContract,
    private val trackingHelper: TrackingHelperContract,
    private val passwordValidatorUseCase: PasswordValidatorUseCase,
    private val attributionProvider: AttributionProviderContract,
    private val consentManager: ConsentManager
) : BasePresenter<LoginEmailViewContract>(view) {
    override fun onViewCreated() {
        super.onViewCreated()
        // The fast login option is offered only in the dev build variant.
        if (buildPropertiesProvider.isDevVariant()) {
            view.showFastLogin()
        }

        // Pre-fills the email field with whatever value the data store holds as the default email.
        view.displayDefaultEmail(dataStore.defaultEmail.get())
    }

    fun onRequestNotificationPermission() {
        view.requestNotificationPermission()
    }

    fun onNotificationPermissionRequestCompleted() {
        // Takes no result from the permission request, so the screen finishes with success whether
        // or not permission was granted.
        view.finishWithSuccess()
    }

    private fun handlePasswordValid(
        email: String,
        password: String
    ) {
        // Prepare the UI on the main thread, then log in on the io scheduler
        Completable
            .fromAction {
                view.hideSoftKeyboard()
                view.showLoader()
            }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .andThen(Single.defer { loginHandler.logIn(email, password) })
            .map {
                trackingHelper.setUserId(it.id)
                trackingHelper.setUserProperty(it.marketItem.analyticsUserProperty)
                trackingHelper.setUserProperty(UserProperty.NetworkAttribution(attributionProvider.getNetworkName()))
                trackingHelper.logEvent(TrackingEventType.Action.Login.UserLogin)
                consentManager.updateSelectedLanguage(it.marketItem)
            }
            .observeOn(schedulerProvider.ui())
            .doOnTerminate { view.hideLoader() }
            .subscribeBy(
                onSuccess = {
                    view.checkNotificationPermission()
                },
                onError = {
                    it.printStackTrace()
                    if (it is RetrofitException) {
                        // A null response gives a null code, which is not 401. For example, a 401
                        // shows the wrong-password error, while a 500 or a missing response shows
                        // the internal error.
                        if (it.response?.code() == 401) {
                            view.showWrongPasswordError()
                        } else {
                            view.showInternalError(it)
                        }
                    } else {
                        throw it
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    private fun handlePasswordNotValid(failure: CoreException) {
        // Other CoreException types produce no message on screen.
        if (failure is CoreException.PasswordInvalid) {
            view.showPasswordMalformattedError(failure.toStringSource())
        }
    }

    fun connectedClicked(
        email: String,
        password: String
    ) {
        // The email is checked first, so a malformed email stops the flow before password
        // validation runs.
        if (!email.isValidEmail()) {
            view.showEmailMalformattedError()
            return
        }

        val passwordValidator = LegacyPasswordValidator(password)

        passwordValidatorUseCase.invoke(
            passwordValidator,
            coroutineScope
        ) {
            // fold sends a failure to handlePasswordNotValid and a success to the Rx login with
            // the same email and password.
            it.fold(
                failureTask = ::handlePasswordNotValid,
                successTask = { handlePasswordValid(email, password) }
            )
        }
    }

    fun onForgottenPasswordClicked(email: String?) {
        trackingHelper.logEvent(
            TrackingEventType.Action.Profile.ClickOnForgotPassword(
                origin = TrackingEventType.Action.Profile.ClickOnForgotPassword.Origin.Login
            )
        )
        // A null email is passed on as an empty string.
        view.goToForgottenPassword(email ?: "")
    }

    fun onTextFieldTextChanged(
        email: String,
        password: String
    ) {
        // Only emptiness is checked here. For example, "a" and "b" enable the button, and format
        // checks happen on click.
        view.enableLogin(email.isNotEmpty() && password.isNotEmpty())
    }
}

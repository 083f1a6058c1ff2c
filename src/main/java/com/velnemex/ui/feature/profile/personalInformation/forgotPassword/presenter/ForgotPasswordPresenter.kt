/*
 * Drives the password-reset screen. It prefills the user's stored email and toggles the submit
 * button as the field changes. On submit it validates the address and runs the reset request
 * through the login handler, reporting the loader, success or error back to the view. setup must
 * run before any submit, because the tracked event reads the origin set there. The request's
 * subscription is added to the base presenter's compositeDisposable.
 */
package com.velnemex.ui.feature.profile.personalInformation.forgotPassword.presenter

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.LoginContract
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.extension.isValidEmail
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.profile.personalInformation.forgotPassword.view.ForgotPasswordViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class ForgotPasswordPresenter(
        view: ForgotPasswordViewContract,
        private val userStore: UserStoreContract,
        private val schedulerProvider: SchedulerProviderContract,
        private val trackingHelper: TrackingHelperContract,
        private val loginHandler: LoginContract,
) : BasePresenter<ForgotPasswordViewContract>(view) {

    /**
     * Tracking label for where the screen was opened from; being lateinit, reading it before setup
     * throws.
     */
    private lateinit var origin: String

    fun setup(origin: String) {
        this.origin = origin
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The stored user must have an email here; a null one throws instead of leaving the field
        // empty.
        val defaultEmail: String = userStore.user.email!!
        view.setDefaultEmail(defaultEmail)
    }

    fun onTextChanged(fieldValue: String) {
        view.hideInvalidEmailFormatError()
        view.enableSubmit(fieldValue.isNotEmpty())
    }

    fun onSubmitClicked(fieldValue: String) {
        // The click is tracked before validation, so submits with invalid addresses are counted
        // too.
        trackingHelper.logEvent(TrackingEventType.Action.Profile.ClickOnSubmitResetPassword(origin))
        if (fieldValue.isValidEmail()) {
            resetPassword(fieldValue)
        } else {
            view.showInvalidEmailFormatError()
        }
    }

    private fun resetPassword(email: String) {
        // The loader is shown on the UI scheduler, the reset call is subscribed on the IO one, and
        // results come back on the UI, where doOnTerminate hides the loader on both success and
        // error before either callback runs.
        Completable.fromAction { view.showLoader() }
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.io())
                .andThen(loginHandler.resetPassword(email))
                .observeOn(schedulerProvider.ui())
                .doOnTerminate { view.hideLoader() }
                .subscribeBy(
                        onError = { throwable ->
                            // Only network errors are shown to the user; anything else is rethrown
                            if (throwable !is RetrofitException) throw throwable
                            view.showInternalError(throwable)
                        },
                        onComplete = { view.showResetPasswordSuccess() }
                )
                .addTo(compositeDisposable)
    }

    fun onResetPasswordSuccessAcknowledged() {
        view.backToSettings()
    }

}

/*
 * Drives the forgot-password screen. The reset action is enabled once text is entered, and the
 * email is checked on submit. A valid email is tracked and then sent to the reset request. A
 * loader is shown on the UI scheduler, the request runs on IO, and the results come back on UI.
 * The subscription goes into the presenter's compositeDisposable, so it lives no longer than that
 * container.
 */
package com.velnemex.ui.feature.authentication.forgotPassword.presenter

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType.Action
import com.velnemex.data.analytic.trackingEvent.TrackingEventType.Action.Profile.ClickOnForgotPassword
import com.velnemex.data.manager.LoginContract
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.extension.isValidEmail
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.authentication.forgotPassword.view.LoginForgotPasswordViewContract
import com.velnemex.ui.shared.base.BasePresenter

import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class LoginForgotPasswordPresenter(view: LoginForgotPasswordViewContract,
                                   private val loginHandler: LoginContract,
                                   private val trackingHelper: TrackingHelperContract,
                                   private val schedulerProvider: SchedulerProviderContract)
    : BasePresenter<LoginForgotPasswordViewContract>(view)
{
    //region Public API

    fun onPasswordUpdated(value: String) {
        // Only emptiness is checked here. The email format is checked on submit.
        view.enablePasswordReset(!value.isNullOrEmpty())
    }

    fun submitClicked(email: String)
    {
        // An invalid format skips both tracking and the network call.
        if (email.isValidEmail())
        {
            trackingHelper.logEvent( Action.Profile.ClickOnSubmitResetPassword(
                ClickOnForgotPassword.Origin.Login.value
            ))

            // Because of subscribeOn(ui), the loader is shown on the UI thread. defer then creates
            // the reset call only after that step, on the IO scheduler.
            Completable.fromAction {view.showLoader()}
                        .subscribeOn(schedulerProvider.ui())
                        .observeOn(schedulerProvider.io())
                        .andThen(Completable.defer { loginHandler.resetPassword(email) })
                        .observeOn(schedulerProvider.ui() )
                        .doOnTerminate{view.hideLoader()}
                        .subscribeBy(
                            onError =
                            {
                                if (it is RetrofitException)
                                {
                                    // Only RetrofitException errors reach the screen as an
                                    // internal error.
                                    view.showInternalError(it)
                                }
                                else
                                {
                                    // Any other error is rethrown from inside onError. RxJava then
                                    // passes it to its global error handler.
                                    throw it
                                }
                            },
                            onComplete =
                            { view.showSuccess() }
                        ).addTo(compositeDisposable)

        }
        else
        {
            // The email is not in a valid format, so no request is made.
            view.showInvalidEmailFormat()
        }
    }

    //endregion
}

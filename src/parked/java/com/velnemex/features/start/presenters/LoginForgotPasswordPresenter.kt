/*
 * Handles the forgotten-password screen by checking the email format, asking the login handler to
 * reset the password, and telling the view whether it worked. The threading matches the email
 * login: loading is shown on the UI scheduler, the request runs on the IO scheduler, and results
 * come back on the UI scheduler. The subscription goes into mCompositeDisposableUI, and only a
 * RetrofitException is shown as an error state.
 */
package com.velnemex.features.start.presenters

import com.velnemex.core.managers.ILoginHandler
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.extensions.isValidEmail
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter

import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class LoginForgotPasswordPresenter(
    view: ILoginForgotPasswordView,
    private val loginHandler: ILoginHandler,
    private val schedulerProvider: ISchedulerProvider
) : BasePresenter<ILoginForgotPasswordView>() {

    init {
        mView = view
    }

    /**
     * The reset action is enabled whenever the field is non-empty; its format is checked only on
     * submit.
     */
    fun onPasswordUpdated(value: String) {
        mView.enablePasswordReset(value.isNotEmpty())
    }

    fun submitClicked(email: String) {
        when {
            email.isValidEmail().not() -> mView.showInvalidEmailFormat()
            else -> {
                // The deferred resetPassword call is not created until the loading state has been
                // shown and work has moved to the IO scheduler.
                show_loading()
                    .andThen(Completable.defer { loginHandler.resetPassword(email) })
                    .observeOn(schedulerProvider.ui())
                    .doFinally { mView.hideLoadingState() }
                    .subscribeBy(onError = {
                        // Only network errors are handled here, anything else is rethrown
                        if (it !is RetrofitException) throw it
                        mView.showErrorState(it)
                    }, onComplete = {
                        mView.showSuccess()
                    }).addTo(mCompositeDisposableUI)
            }
        }
    }

    /**
     * Runs showLoadingState on the UI scheduler and moves whatever comes next onto the IO
     * scheduler.
     */
    private fun show_loading(): Completable {
        return Completable.fromAction { mView.showLoadingState() }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
    }
}

/*
 * Drives the forgot password screen. It prefills the email from the user store and enables submit
 * only while the field is non-empty. On submit it checks the email format and, if the email is
 * valid, asks the login handler to reset the password. The reset shows a loading state, calls the
 * handler and reports the outcome to the view. Once the user acknowledges success, the navigator
 * goes back to settings.
 */
package com.velnemex.features.preferences.presenters

import com.velnemex.core.managers.ILoginHandler
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.core.stores.IUserStore
import com.velnemex.extensions.isValidEmail
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.preferences.iviews.ForgotPasswordView
import com.velnemex.features.preferences.navigators.ForgotPasswordNavigator
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class ForgotPasswordPresenter(
        view: ForgotPasswordView,
        private val userStore: IUserStore,
        private val schedulerProvider: ISchedulerProvider,
        private val loginHandler: ILoginHandler,
        private val navigator: ForgotPasswordNavigator
) : BasePresenter<ForgotPasswordView>() {

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        mView.setDefaultEmail(userStore.userInfo.email)
    }

    fun onTextChanged(fieldValue: String) {
        // Any edit clears an earlier format error; enabling submit checks only emptiness, and the
        // format is checked at submit.
        mView.hideInvalidEmailFormatError()
        mView.enableSubmit(fieldValue.isNotEmpty())
    }

    fun onSubmitClicked(fieldValue: String) {
        if (isValidEmail(fieldValue)) {
            resetPassword(fieldValue)
        } else {
            mView.showInvalidEmailFormatError()
        }
    }

    private fun resetPassword(email: String) {
        // The loading state is shown on the UI scheduler, the handler call runs on the IO
        // scheduler, and results return to the UI scheduler; doFinally hides loading after both
        // completion and error, and the subscription is added to mCompositeDisposableUI.
        Completable.fromAction { mView.showLoadingState() }
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.io())
                .andThen(loginHandler.resetPassword(email))
                .observeOn(schedulerProvider.ui())
                .doFinally { mView.hideLoadingState() }
                .subscribeBy(
                        onError = {
                            when (it) {
                                is RetrofitException -> mView.showErrorState(it)
                                else -> throw it
                            }
                        },
                        onComplete = {
                            mView.showResetPasswordSuccess()
                        }
                )
                .addTo(mCompositeDisposableUI)
    }

    fun onResetPasswordSuccessAcknowledged() {
        navigator.backToSettings()
    }

}

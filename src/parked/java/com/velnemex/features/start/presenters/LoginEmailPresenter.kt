/*
 * Drives the email login screen by checking the email and password formats locally, then calling
 * the login handler and reporting the outcome to the view. onViewCreated fills in the stored
 * default email and, in dev builds, also offers a fast-login option. A login attempt shows the
 * loading state on the UI scheduler, runs the login on the IO scheduler, and then switches back to
 * the UI scheduler for the result. The subscription goes into mCompositeDisposableUI, and mView is
 * set in init so every method can use it.
 */
package com.velnemex.features.start.presenters

import com.velnemex.core.managers.ILoginHandler
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.core.stores.DataStore
import com.velnemex.extensions.isValidEmail
import com.velnemex.extensions.isValidLegacyPassword
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.helpers.AppBuildPropertiesProvider

import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.net.HttpURLConnection

class LoginEmailPresenter(
    view: ILoginEmailView,
    private val loginHandler: ILoginHandler,
    private val dataStore: DataStore,
    private val schedulerProvider: ISchedulerProvider,
    private val buildPropertiesProvider: AppBuildPropertiesProvider
) : BasePresenter<ILoginEmailView>() {

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        if (buildPropertiesProvider.isDevVariant()) {
            mView.showFastLogin()
        }
        mView.displayDefaultEmail(dataStore.defaultEmail.get())
    }

    fun connectedClicked(email: String, password: String) {
        when {
            // Email is checked first, so when both fields are malformed only the email error is
            // shown.
            email.isValidEmail().not() -> mView.showEmailMalformattedError()
            password.isValidLegacyPassword().not() -> mView.showPasswordMalformattedError()
            else -> {
                // Completable.defer holds back the logIn call until the loading step has finished,
                // so the request starts on the IO scheduler after the keyboard is hidden.
                show_loading()
                    .andThen(Completable.defer { loginHandler.logIn(email, password) })
                    .observeOn(schedulerProvider.ui())
                    .doFinally { mView.hideLoadingState() }
                    .subscribeBy(onError = {
                        it.printStackTrace()
                        // Only network errors are handled here, anything else is rethrown
                        if (it !is RetrofitException) throw it
                        when {
                            // A 401 response is treated as wrong credentials; any other Retrofit
                            // error, including one with a null response, goes to the generic error
                            // state.
                            it.response?.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> mView.showWrongPasswordError()
                            else -> mView.showErrorState(it)
                        }
                    }, onComplete = {
                        mView.finishWithSuccess()
                    }).addTo(mCompositeDisposableUI)
            }
        }
    }

    fun onForgottenPasswordClicked(email: String?) {
        mView.goToForgottenPassword(email.orEmpty())
    }

    /**
     * The button needs only two non-empty fields; format checks wait until connectedClicked.
     */
    fun onTextFieldTextChanged(email: String, password: String) {
        mView.enableLogin(email.isNotEmpty() && password.isNotEmpty())
    }

    /**
     * subscribeOn(ui) keeps the view calls on the UI thread, and observeOn(io) moves the following
     * step, the login call, onto the IO scheduler.
     */
    private fun show_loading(): Completable {
        return Completable.fromAction {
            mView.hideSoftKeyboard()
            mView.showLoadingState()
        }.subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
    }
}

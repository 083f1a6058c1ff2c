/*
 * Presents the registration-mode choice and runs the Facebook branch of it. Choosing email only
 * logs the choice and opens the email step. Choosing Facebook logs in, asks facebookLoginHandler
 * whether the token's account exists, and then either logs that account in and finishes with the
 * account-created result, or stores the token in the shared RegisterData and opens the newsletter
 * choice. An email-unavailable failure shows a popup that can redirect to email. Each Rx
 * subscription is added to mCompositeDisposableUI.
 */
package com.velnemex.features.start.presenters

import android.app.Activity
import com.velnemex.core.errors.facebook.CancelFacebookException
import com.velnemex.core.errors.facebook.EmailUnavailableFacebookException
import com.velnemex.core.managers.IFacebookHandler
import com.velnemex.core.managers.IFacebookManager
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.user.UserInput
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.start.data.RegisterData
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class RegisterModePresenter(
    view: IRegisterModeView,
    private val activity: Activity,
    private val scheduleProvider: ISchedulerProvider,
    private val facebookManager: IFacebookManager,
    private val trackingHelper: AnalyticInterface,
    private val facebookLoginHandler: IFacebookHandler,
    private val registerData: RegisterData
) : BasePresenter<IRegisterModeView>() {

    init {
        mView = view
    }

    fun onEmailModeClicked() {
        trackingHelper.logEvent(Event.Action.Register.ChooseRegistrationMode(LoginMode.EMAIL))
        mView.goToEmail()
    }

    fun onFacebookModeClicked() {
        // The outer defer subscribes on the UI scheduler, so showLoadingState runs there. The
        // inner one subscribes on io, so tracking and facebookManager.login run off the UI thread.
        // flatMap then pairs the existence flag with the token so onSuccess gets both.
        Single.defer {
            mView.showLoadingState()
            Single.defer {
                trackingHelper.logEvent(Event.Action.Register.ChooseRegistrationMode(LoginMode.FACEBOOK))
                facebookManager.login(activity)
            }.subscribeOn(scheduleProvider.io())
        }
            .subscribeOn(scheduleProvider.ui())
            .observeOn(scheduleProvider.io())
            .flatMap { facebookToken ->
                facebookLoginHandler.checkFacebookToken(facebookToken)
                    .map { accountAlreadyExist -> accountAlreadyExist to facebookToken }
            }
            .observeOn(scheduleProvider.ui())
            .subscribeBy(
                onError = { throwable ->
                    mView.hideLoadingState()
                    if (throwable is EmailUnavailableFacebookException) {
                        // A Facebook account without a usable email gets the popup instead of the
                        // generic error.
                        onFacebookUnavailable()
                    } else if (throwable !is CancelFacebookException) {
                        // A CancelFacebookException only hides the loader, so a user cancelling
                        // the login sees no error.
                        mView.showErrorState(throwable)
                    }
                    throwable.printStackTrace()
                },
                onSuccess = { (accountExistAlready, facebookToken) ->
                    if (accountExistAlready) {
                        // The loader stays visible here because logWithFacebook hides it when its
                        // own call terminates.
                        logWithFacebook(facebookToken)
                    } else {
                        mView.hideLoadingState()
                        // The token is stored before navigating so later registration steps can
                        // read it from RegisterData.
                        registerData.facebookToken = facebookToken
                        mView.goToNewsletterChoice()
                    }
                }
            ).addTo(mCompositeDisposableUI)
    }

    /**
     * Logs into the existing Facebook-linked account on io and handles the result on the UI
     * scheduler. doOnTerminate hides the loader on both success and error.
     */
    private fun logWithFacebook(facebookToken: String) {
        Single.defer {
            facebookLoginHandler.logInFacebookAccount(UserInput(facebookToken))
                .subscribeOn(scheduleProvider.io())
        }
            .subscribeOn(scheduleProvider.ui())
            .observeOn(scheduleProvider.ui())
            .doOnTerminate { mView.hideLoadingState() }
            .subscribeBy(
                onError = { throwable ->
                    throwable.printStackTrace()
                    mView.showErrorState(throwable)
                },
                onSuccess = { _ ->
                    mView.finishWithAccountCreatedResult()
                }
            ).addTo(mCompositeDisposableUI)
    }

    /**
     * The popup's Single emits the user's answer. True opens the email step, and false leaves the
     * user on this screen.
     */
    private fun onFacebookUnavailable() {
        mView.showFacebookUnavailableErrorPopup()
            .subscribeOn(scheduleProvider.ui())
            .observeOn(scheduleProvider.ui())
            .subscribeBy(
                onError = Throwable::printStackTrace,
                onSuccess = { registerWithEmail ->
                    if (registerWithEmail) {
                        mView.goToEmail()
                    }
                }
            ).addTo(mCompositeDisposableUI)
    }
}

/*
 * Lets the user choose email or Facebook login, logging the choice through the analytics
 * interface. On the Facebook path, loading is shown on the UI scheduler, and the Facebook login
 * runs on the IO scheduler to get a token. The handler then checks whether that token matches an
 * existing account, and either logs in or keeps the token for registration. Both outcomes are
 * wrapped in the private FacebookResult type, so a single onSuccess branch picks the navigation.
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

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class LoginModePresenter(
    view: ILoginModeView,
    private val activity: Activity,
    private val scheduleProvider: ISchedulerProvider,
    private val facebookManager: IFacebookManager,
    private val trackingHandler: AnalyticInterface,
    private val facebookLoginHandler: IFacebookHandler
) : BasePresenter<ILoginModeView>() {

    /**
     * Login carries no data, while Registration keeps the Facebook token that the
     * newsletter-choice screen needs.
     */
    private sealed class FacebookResult {
        object Login : FacebookResult()
        data class Registration(val facebookToken: String) : FacebookResult()
    }

    init {
        mView = view
    }

    fun onEmailModeClicked() {
        trackingHandler.logEvent(Event.Action.Login.ChooseLoginMode(LoginMode.EMAIL))
        mView.goToLoginEmail()
    }

    fun onFacebookModeClicked() {
            // The outer defer calls showLoadingState on the UI scheduler when subscribed; the
            // inner defer, subscribed on IO, logs the choice and starts the Facebook login off the
            // UI thread.
            Single.defer {
                mView.showLoadingState()
                Single.defer {
                    trackingHandler.logEvent(Event.Action.Login.ChooseLoginMode(LoginMode.FACEBOOK))
                    facebookManager.login(activity)
                }.subscribeOn(scheduleProvider.io())
            }.subscribeOn(scheduleProvider.ui())
                .observeOn(scheduleProvider.io())
                .flatMap {
                    // The check result is paired with the token, because the next step needs both
                    // the answer and the token.
                    facebookLoginHandler.checkFacebookToken(it)
                        .map { response -> Pair(response, it) }
                }
                .flatMap { pair ->
                    if (pair.first) {
                        facebookLoginHandler.logInFacebookAccount(UserInput(pair.second))
                            .map { FacebookResult.Login }
                    } else {
                        Single.just(FacebookResult.Registration(pair.second))
                    }
                }
                .observeOn(scheduleProvider.ui())
                .doAfterTerminate { mView.hideLoadingState() }
                .subscribeBy(
                    onError = {
                        when (it) {
                            is CancelFacebookException -> Unit
                            is EmailUnavailableFacebookException -> mView.showInvalidFacebookAccountMessage()
                            else -> mView.showErrorState(it)
                        }
                        it.printStackTrace()
                    },
                    onSuccess = { facebookResult ->
                        when (facebookResult) {
                            is FacebookResult.Login -> mView.logInSuccess()
                            is FacebookResult.Registration -> mView.goToNewsletterChoice(facebookResult.facebookToken)
                        }
                    })
                .addTo(mCompositeDisposableUI)
    }
}

/*
 * Records the user's newsletter opt-in choice in the shared registration data and then creates the
 * account from that data. The choice is tracked, stored as a status on RegisterData, and the same
 * object is passed to the account request, so earlier steps must already have filled the email and
 * password or the Facebook token, plus the market. A loading state is shown while the request
 * runs. A network error is shown on the view, and success moves to the next page.
 */
package com.velnemex.features.start.presenters

import com.velnemex.core.managers.IRegisterHandler
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.user.NewsletterStatus
import com.velnemex.core.models.entities.user.UserInput
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.start.data.RegisterData
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class NewsletterChoicePresenter(
    view: INewsletterChoiceView,
    private val registerHandler: IRegisterHandler,
    private val schedulerProvider: ISchedulerProvider,
    private val trackingHelper: AnalyticInterface,
    private val registerData: RegisterData
) : BasePresenter<INewsletterChoiceView>() {

    init {
        mView = view
    }

    fun onNewsletterChoice(hasAccepted: Boolean) {
        trackingHelper.logEvent(Event.Action.Register.ChooseNewsletterOptin(hasAccepted))

        // The status must be written before createAccount is called, because the account input
        // reads newsletterStatus back from registerData.
        registerData.newsletterStatus = if (hasAccepted) NewsletterStatus.SUBSCRIBED else NewsletterStatus.UNSUBSCRIBED
        createAccount(registerData)
    }

    private fun createAccount(data: RegisterData) {
        // defer builds the input and shows loading only when the chain is subscribed on the ui
        // scheduler, while the account request itself is subscribed on io.
        Single.defer {
            mView.showLoadingState()
            // Facebook sign-up when a token is present, e-mail/password sign-up otherwise
            val userInput = if (data.facebookToken == null) {
                UserInput(data.email, data.password, data.market.countrySymbol, data.newsletterStatus)
            } else {
                UserInput(data.facebookToken, data.market.countrySymbol, data.newsletterStatus)
            }
            registerHandler.createAccount(userInput).subscribeOn(schedulerProvider.io())
        }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.ui())
            .doAfterTerminate { mView.hideLoadingState() }
            .subscribeBy(
                onError = { throwable ->
                    when (throwable) {
                        is RetrofitException -> {
                            // Only a RetrofitException is shown to the user; any other error is
                            // rethrown from the error callback.
                            mView.showErrorState(throwable)
                        }
                        else -> throw throwable
                    }
                },
                onSuccess = {
                    mView.goToNextPage()
                }
            )
            .addTo(mCompositeDisposableUI)
    }
}

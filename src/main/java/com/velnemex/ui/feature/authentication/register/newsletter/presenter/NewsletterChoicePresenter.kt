/*
 * Drives the newsletter opt-in step that ends registration. The user's choice is saved into the
 * shared RegisterData, which is then turned into either an email or a Facebook registration
 * request. On success it sets the tracking user id and properties, logs events and tells the view
 * to go to the next page. A RetrofitException shows an internal error, and any other error is
 * rethrown. The loader is shown while the request is built and hidden when the stream ends.
 */
package com.velnemex.ui.feature.authentication.register.newsletter.presenter

import com.velnemex.data.analytic.AttributionProviderContract
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.manager.RegisterContract
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.NewsletterStatus
import com.velnemex.data.model.api.UserInput
import com.velnemex.data.model.api.analyticsUserProperty
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.authentication.register.RegisterData
import com.velnemex.ui.feature.authentication.register.newsletter.view.NewsletterChoiceViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.component.KoinComponent

class NewsletterChoicePresenter (
    view: NewsletterChoiceViewContract,
    private val attributionProvider: AttributionProviderContract,
    private val marketHandler: MarketRepositoryContract,
    private val registerData: RegisterData,
    private val registerHandler: RegisterContract,
    private val schedulerProvider: SchedulerProviderContract,
    private val trackingHelper: TrackingHelperContract
) : BasePresenter<NewsletterChoiceViewContract>(view), KoinComponent {

    override fun onViewCreated() {
        super.onViewCreated()
        // Passes true for every market except US.
        view.configure(marketHandler.getMarket() != MarketItem.US)
        view.checkNotificationPermission()
    }

    fun onNewsletterChoice(hasAccepted: Boolean) {
        trackingHelper.logEvent(TrackingEventType.Action.Register.ChooseNewsletterOptin(hasAccepted))
        // The status must be stored before createAccount, which force-unwraps newsletterStatus
        // when it builds the input.
        registerData.newsletterStatus = if (hasAccepted) NewsletterStatus.SUBSCRIBED else NewsletterStatus.UNSUBSCRIBED
        createAccount(registerData)
    }

    fun onRequestNotificationPermission() {
        view.requestNotificationPermission()
    }

    private fun createAccount(data: RegisterData) {
        // defer runs this block at subscription time on the ui scheduler. So the loader appears
        // and the input is built only when subscribed, and any !! failure here reaches onError
        // instead of throwing from createAccount.
        Single.defer {
            view.showLoader()
            // A null facebookToken selects email sign-up, which needs email and password to be set
            // already. Otherwise the token path is used and email and password are ignored.
            val input: UserInput = when (data.facebookToken) {
                null -> UserInput.EmailRegistration(
                    data.email!!,
                    data.password!!,
                    data.market.countrySymbol,
                    data.newsletterStatus!!,
                    data.postalCode
                )
                else -> UserInput.FacebookRegistration(
                    data.facebookToken!!,
                    data.market.countrySymbol,
                    data.newsletterStatus!!,
                    data.postalCode
                )
            }
            // This subscribeOn(io) moves the network call off the ui thread. The outer
            // subscribeOn(ui) only decides where the deferred block runs.
            registerHandler.createAccount(input)
                .subscribeOn(schedulerProvider.io())
                .map { userAccount ->
                    val user = userAccount.user ?: return@map
                    val userId = user.id ?: return@map
                    trackingHelper.apply {
                        setUserId(userId)
                        setUserProperty(userProperty = user.marketItem.analyticsUserProperty)
                        setUserProperty(userProperty = UserProperty.NetworkAttribution(attributionProvider.getNetworkName()))
                        logEvent(TrackingEventType.Action.Login.RegisterSuccess(userId))
                        logEvent(TrackingEventType.Action.Login.UserLogin)
                    }
                    // Both paths of map yield Unit, so the result is Single<Unit>, which onSuccess
                    // ignores.
                    Unit
                }
        }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.ui())
            .doOnTerminate { view.hideLoader() }
            .subscribeBy(
                onError = { error ->
                    when (error) {
                        is RetrofitException -> view.showInternalError(error)
                        else -> throw error
                    }
                },
                onSuccess = { view.goToNextPage() }
            ).addTo(compositeDisposable)
    }
}

/*
 * Drives the start screen. It reads the current market from marketHandler to fill texts, logs
 * tracking events for registration and market switches, and turns clicks and login or registration
 * results into view navigation. A market switch runs switchDeviceMarket on the io scheduler. On
 * the ui scheduler it then logs tracking, updates the consent language, and refreshes locale and
 * texts, and the subscription is held in compositeDisposable. onProcessResult checks the store's
 * market-changed flag first, so a market changed elsewhere is shown before any navigation.
 */
package com.velnemex.ui.feature.authentication.home.presenter

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.ConsentManager
import com.velnemex.data.manager.MarketProviderContract
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.analyticsUserProperty
import com.velnemex.data.repository.DebugRepositoryContract
import com.velnemex.data.service.local.database.store.MarketStoreContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.authentication.home.MarketPickerViewContract
import com.velnemex.ui.feature.authentication.home.model.RegistrationMode
import com.velnemex.ui.feature.authentication.home.model.ResultProcess
import com.velnemex.ui.feature.authentication.home.view.StartHomeViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.component.KoinComponent

 class StartHomePresenter(view: StartHomeViewContract,
                           private val debugRepository: DebugRepositoryContract,
                           private val marketHandler: MarketRepositoryContract,
                           private val scheduleProvider: SchedulerProviderContract,
                           private val marketProvider: MarketProviderContract,
                           private val marketStore: MarketStoreContract,
                          private val trackingHelper: TrackingHelperContract,
    private val consentManager: ConsentManager
) : BasePresenter<StartHomeViewContract>(view), KoinComponent {

    override fun onViewCreated() {
        super.onViewCreated()
        refreshTexts()
    }

    /**
     * Logs the country of the current market before opening registration, whichever mode is
     * passed.
     */
    fun onRegistrationClicked(mode: RegistrationMode) {
        trackingHelper.logEvent(
            event = TrackingEventType.Action.Register.SelectCountry(
                countrySymbol = marketHandler.getMarket().countrySymbol
            )
        )
        view.goToRegistration(mode)
    }
    fun onLoginClicked() = view.goToLogin(false)
    fun onBackPressed() = view.goToBack()

    fun onProcessResult(result: ResultProcess) {
        // When the store flags a market change, the locale and texts are refreshed before any
        // navigation, so this screen matches marketHandler.getMarket().
        if (marketStore.hasMarketChanged.get()) {
            view.updateViewLocale(marketHandler.getMarket().locale)
            refreshTexts()
        }
        // BACK_PRESSED only gets the refresh step above, while every other result also navigates.
        when (result) {
            ResultProcess.LOGIN_SUCCESS -> view.goToHome()
            ResultProcess.ACCOUNT_CREATED -> view.goToHome()
            ResultProcess.ACCOUNT_ALREADY_EXISTS -> view.goToLogin(true)
            ResultProcess.INVALID_FACEBOOK_ACCOUNT -> view.goToRegistration(RegistrationMode.EMAIL)
            ResultProcess.BACK_PRESSED -> {}
        }
    }

    /**
     * Hidden markets are listed only when the debug repository unlocks them.
     */
    fun onMarketSelectorClicked() {
        // Market ids are the MarketItem ordinals
        val markets = marketProvider.getMarkets(withHiddenMarket = debugRepository.isUnlockHiddenMarkets())
            .map { MarketPickerViewContract.MarketData(it.ordinal, it.flag, it.countryName) }
        view.showMarketPicker(marketDataList = markets)
    }

    fun onMarketSelected(marketId: Int) {
        // Indexes values() with the id returned by the picker. For example, id 2 selects the third
        // declared MarketItem, and an id outside 0 until size throws
        // ArrayIndexOutOfBoundsException.
        val selectedMarket = MarketItem.values()[marketId]
        marketHandler.switchDeviceMarket(selectedMarket)
            .subscribeOn(scheduleProvider.io())
            .observeOn(scheduleProvider.ui())
            .doOnComplete {
                // These side effects run before the onComplete in subscribeBy, and the
                // SwitchCountry event reads marketHandler.getMarket() only after the switch has
                // completed.
                trackingHelper.setUserProperty(selectedMarket.analyticsUserProperty)
                trackingHelper.logEvent(
                    event = TrackingEventType.Action.Onboarding.SwitchCountry(country = marketHandler.getMarket().countrySymbol)
                )
                consentManager.updateSelectedLanguage(selectedMarket)
            }
            .subscribeBy(onComplete = {
                view.updateViewLocale(selectedMarket.locale)
                refreshTexts()
            }, onError = {
                // The switch failed; the screen keeps showing the current market.
            })
            .addTo(compositeDisposable)
    }

    /**
     * Pushes the market that marketHandler reports now to the view; it is called on creation and
     * after each locale change.
     */
    private fun refreshTexts() = view.showContent(marketHandler.getMarket())
}

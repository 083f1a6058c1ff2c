/*
 * Lets the user pick the registration market and keeps the selector in step with
 * registerData.market. When the view is created, the current market is shown. The picker lists
 * markets from marketProvider, including hidden ones when the debug repository unlocks them, and
 * identifies each entry by its enum ordinal. A selection maps that ordinal back to MarketItem, and
 * pressing next tracks the chosen market and moves on.
 */
package com.velnemex.features.start.presenters

import com.velnemex.core.managers.IDebugRepository
import com.velnemex.core.managers.IMarketHandler
import com.velnemex.core.managers.IMarketProvider
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.data.model.api.MarketItem
import com.velnemex.features.commons.interfaces.IMarketPickerView
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.start.data.RegisterData
import io.reactivex.rxkotlin.subscribeBy

class RegisterCountryPresenter(
    view: IRegisterCountryView,
    private val trackingHandler: AnalyticInterface,
    private val marketHandler: IMarketHandler,
    private val schedulerProvider: ISchedulerProvider,
    private val debugRepository: IDebugRepository,
    private val marketProvider: IMarketProvider,
    private val registerData: RegisterData
) : BasePresenter<IRegisterCountryView>() {

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        refreshMarket()
    }

    fun onMarketSelectorClicked() {
        val markets = marketProvider.getMarkets(debugRepository.isUnlockHiddenMarkets())
        // The ordinal serves as the picker id, so onMarketSelected can index MarketItem.values()
        // with it; both sides rely on the same enum order.
        mView.showMarketPicker(markets.map { IMarketPickerView.MarketData(it.ordinal, it.flag, it.countryName) })
    }

    fun onMarketSelected(marketId: Int) {
        // An id outside the values range throws an index exception here.
        val selectedMarket = MarketItem.values()[marketId]

        // Picking the market that is already set does nothing, so the device market switch runs
        // only on a real change.
        if (registerData.market != selectedMarket) {
            registerData.market = selectedMarket
            // registerData holds the new market before the switch finishes, but the selector is
            // refreshed only once the switch completes.
            marketHandler.switchDeviceMarket(selectedMarket)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(onComplete = { refreshMarket() })
        }
    }

    private fun refreshMarket() {
        mView.updateMarketSelector(
            IMarketPickerView.MarketData(
                registerData.market.ordinal,
                registerData.market.flag,
                registerData.market.countryName
            )
        )
    }

    fun onNextClicked() {
        trackingHandler.logEvent(Event.Action.Register.SelectCountry(registerData.market))
        mView.goToNextPage()
    }
}

/*
 * Runs the start screen's registration, login, skip and market-selection actions. Whether skip and
 * back return to the previous screen or open home depends on the hasNodesCached constructor flag
 * and the shared hasMarketChanged flag from the market store. Results of login or registration
 * flows come back through onProcessResult, which redirects and then refreshes texts if the market
 * changed. The market picker lists markets by ordinal, and selection switches the device market
 * before redrawing texts.
 */
package com.velnemex.features.start.presenters

import com.velnemex.core.managers.IDebugRepository
import com.velnemex.core.managers.IMarketHandler
import com.velnemex.core.managers.IMarketProvider
import com.velnemex.data.model.api.MarketItem
import com.velnemex.core.stores.IMarketStore
import com.velnemex.features.commons.interfaces.IMarketPickerView
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import io.reactivex.rxkotlin.subscribeBy

class StartHomePresenter(
    view: IStartHomeView,
    private val hasNodesCached: Boolean,
    private val debugRepository: IDebugRepository,
    private val marketHandler: IMarketHandler,
    private val scheduleProvider: ISchedulerProvider,
    private val marketProvider: IMarketProvider,
    private val marketStore: IMarketStore
) : BasePresenter<IStartHomeView>() {

    init {
        mView = view
    }

    private val hasMarketChanged: Boolean
        get() = marketStore.hasMarketChanged.get()

    /****************************************************** LIFECYCLE  */

    override fun onViewCreated() {
        super.onViewCreated()

        mView.showContent(IStartHomeView.Data(marketHandler.getMarket()))
    }

    private fun refreshTexts() {
        mView.showContent(IStartHomeView.Data(marketHandler.getMarket()))
    }

    /****************************************************** BUTTON CLICKS  */

    fun onRegistrationClicked() {
        mView.goToRegistration(false)
    }

    fun onLoginClicked() {
        mView.goToLogin(false)
    }

    fun onSkipClicked() {
        // Skip goes back only when nodes are cached and the market is unchanged; with no cache or
        // a changed market it opens home.
        if (hasNodesCached && !hasMarketChanged)
            mView.goToBack()
        else
            mView.goToHome()
    }

    fun onBackPressed() {
        // Back inverts this: it opens home only when nodes are cached and the market changed, so
        // with no cache back goes back while skip goes home.
        if (hasNodesCached && hasMarketChanged)
            mView.goToHome()
        else
            mView.goToBack()
    }
    fun onProcessResult(result: ResultProcess) {
        when (result) {
            ResultProcess.LOGIN_SUCCESS,
            ResultProcess.ACCOUNT_CREATED-> {
                mView.goToHome()
            }
            ResultProcess.ACCOUNT_ALREADY_EXISTS -> mView.goToLogin(true)
            ResultProcess.INVALID_FACEBOOK_ACCOUNT -> mView.goToRegistration(true)
            else -> { }
        }

        // This runs after every result, including the ignored ones.
        if (hasMarketChanged) {
            refreshTexts()
        }
    }

    fun onMarketSelectorClicked() {

        // The enum ordinal serves as the id so that onMarketSelected can index MarketItem.values()
        // with it.
        val markets =  marketProvider.getMarkets(debugRepository.isUnlockHiddenMarkets())
                .map{ IMarketPickerView.MarketData(it.ordinal,it.flag,it.countryName)}
        mView.showMarketPicker(markets)

    }

    fun onMarketSelected(marketId: Int) {
        // marketId must be a valid ordinal, or the array lookup throws.
        val selectedMarket = MarketItem.values()[marketId]
        marketHandler.switchDeviceMarket(selectedMarket)
            .subscribeOn(scheduleProvider.io())
            .observeOn(scheduleProvider.ui())
            .subscribeBy(
                onComplete = { refreshTexts() }
            )
    }
}

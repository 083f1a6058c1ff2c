/*
 * Presents the registration step where the user picks a country market, turning view calls into
 * subject events and exposing the results as Flowable outputs. Input methods push into
 * PublishSubjects, and each output maps one subject, reading or writing the market held in
 * RegisterData, which is resolved from the Koin scope with id "Register". Because PublishSubjects
 * do not replay, the view must subscribe to the outputs before calling the inputs, or those events
 * are lost.
 */
package com.velnemex.ui.feature.authentication.register.registerCountry.presenter

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType.Action
import com.velnemex.data.manager.MarketProviderContract
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.analyticsUserProperty
import com.velnemex.data.repository.DebugRepositoryContract
import com.velnemex.ui.feature.authentication.home.MarketPickerViewContract.MarketData
import com.velnemex.ui.feature.authentication.register.RegisterData
import com.velnemex.ui.shared.base.BaseViewPresenter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class RegisterCountryPresenter :
    BaseViewPresenter<RegisterCountryPresenterInputsContract, RegisterCountryPresenterOutputsContract>(),
    RegisterCountryPresenterContract, RegisterCountryPresenterInputsContract,
    RegisterCountryPresenterOutputsContract {

    private val trackingHelper: TrackingHelperContract by inject()
    private val marketHandler: MarketRepositoryContract by inject()
    private val debugRepository: DebugRepositoryContract by inject()
    private val marketProvider: MarketProviderContract by inject()
    /**
     * getOrCreateScope returns the already open scope for this id when there is one, so repeated
     * presenters reuse that scope instead of each creating a new one.
     */
    private val scope: Scope = getKoin().getOrCreateScope("Register", named("Register Scope"))
    /**
     * Resolved on first access, not when the presenter is constructed.
     */
    private val registerData: RegisterData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get<RegisterData>()
    }

    // Subjects
    private val onLocaleUpdatedSubject = PublishSubject.create<Unit>()
    private val onMarketChangedSubject = PublishSubject.create<Int>()
    private val onMarketSelectorClickedSubject = PublishSubject.create<Unit>()
    /**
     * Taps pass through a 300 ms debounce in goToNextPage, so three taps 100 ms apart give one
     * navigation 300 ms after the last tap, tracked with the market current at that moment.
     */
    private val onNextButtonClickedSubject = PublishSubject.create<Unit>()

    // Outputs
    override val goToNextPage: Flowable<Unit> =
        onNextButtonClickedSubject.debounce(300, TimeUnit.MILLISECONDS)
            .doOnNext { trackingHelper.logEvent(Action.Register.SelectCountry(registerData.market.countrySymbol)) }
            .toFlowable(BackpressureStrategy.LATEST)

    /**
     * Reads registerData.market when each event arrives, so a locale update that follows a market
     * change shows the new market.
     */
    override val refreshView: Flowable<MarketData> =
        Observable.merge(onViewCreatedSubject, onLocaleUpdatedSubject)
            .map {
                MarketData(
                    registerData.market.ordinal,
                    registerData.market.flag,
                    registerData.market.countryName,
                    registerData.market.locale
                )
            }.toFlowable(BackpressureStrategy.LATEST)

    override val showMarketPicker: Flowable<List<MarketData>> =
        onMarketSelectorClickedSubject.map {
            // The hidden-markets flag is read on every click, so a change to it applies the next
            // time the picker opens.
            marketProvider.getMarkets(debugRepository.isUnlockHiddenMarkets()).map {
                MarketData(
                    it.ordinal,
                    it.flag,
                    it.countryName,
                    it.locale
                )
            }
        }.toFlowable(BackpressureStrategy.LATEST)

    override val updateContextLocale: Flowable<Locale> =
        onMarketChangedSubject.flatMap {
            val newMarket = MarketItem.values()[it]
            // Picking the current market again emits nothing, so there is no tracking and no
            // switch; for example, with ordinal 2 current, picking 2 is silent, while picking 3
            // updates registerData before the device switch starts.
            if (registerData.market != newMarket) {
                registerData.market = newMarket
                Observable.just(newMarket)
            } else {
                Observable.never() // Avoid to alert Market has changed when user selected the market previously selected
            }
        }.flatMapSingle {
            trackingHelper.setUserProperty(it.analyticsUserProperty)
            // The locale is emitted only after the switch completes, and an error from the switch
            // ends this output.
            marketHandler.switchDeviceMarket(it).toSingle { it.locale } // Return Market Locale
        }.toFlowable(BackpressureStrategy.LATEST)

    override fun onLocaleUpdated() = onLocaleUpdatedSubject.onNext(Unit)

    override fun onMarketChanged(marketId: Int) = onMarketChangedSubject.onNext(marketId)

    override fun onMarketSelectorClicked() = onMarketSelectorClickedSubject.onNext(Unit)

    override fun onNextButtonClicked() = onNextButtonClickedSubject.onNext(Unit)
}

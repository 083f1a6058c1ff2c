/*
 * Streams the country-registration view subscribes to: navigation, the current market display, the
 * picker list, and the locale to apply after a market switch.
 */
package com.velnemex.ui.feature.authentication.register.registerCountry.presenter

import com.velnemex.ui.feature.authentication.home.MarketPickerViewContract.MarketData
import com.velnemex.ui.shared.base.BaseViewPresenterOutputsContract
import io.reactivex.Flowable
import java.util.Locale

internal interface RegisterCountryPresenterOutputsContract : BaseViewPresenterOutputsContract {
    val goToNextPage: Flowable<Unit>
    val refreshView: Flowable<MarketData>
    val showMarketPicker: Flowable<List<MarketData>>
    val updateContextLocale: Flowable<Locale>
}

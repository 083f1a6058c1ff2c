/*
 * Puts the current market and any Facebook token into the shared RegisterData. Until setup runs,
 * market keeps its default of UNKNOWN, and later steps read its countrySymbol.
 */
package com.velnemex.ui.feature.authentication.register

import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.ui.shared.base.BasePresenter
import com.velnemex.ui.shared.contract.ViewContract

class RegisterPresenter(
        view: ViewContract,
        private val marketHandler: MarketRepositoryContract,
        private val registerData: RegisterData
) : BasePresenter<ViewContract>(view) {


    fun setup() {
        registerData.market = marketHandler.getMarket()
    }

    fun updateFacebookToken(token: String) {
        registerData.facebookToken = token
    }

    companion object {
        const val REGISTER_SCOPE_ID = "Register"
    }
}

/*
 * Sets up the shared RegisterData when registration starts by recording the market from
 * marketHandler. It also lets callers store a Facebook token there.
 */
package com.velnemex.features.start.presenters

import com.velnemex.core.managers.IMarketHandler
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.presenters.IView
import com.velnemex.features.start.data.RegisterData

class RegisterPresenter(
    view: IView,
    marketHandler: IMarketHandler,
    private val registerData: RegisterData
) : BasePresenter<IView>() {

    companion object {
        const val registerScopeId: String = "Register"
    }

    init {
        mView = view
        // The market is read once at construction, so later changes from marketHandler are not
        // copied here.
        registerData.market = marketHandler.getMarket()
    }

    fun updateFacebookToken(token: String) {
        registerData.facebookToken = token
    }

}

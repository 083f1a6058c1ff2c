/*
 * Answers questions about the current user by reading the ApplicationStore and ApplicationManager
 * singletons on each call. It keeps no state of its own.
 */
package com.velnemex.core.managers

import com.velnemex.core.models.entities.user.MarketItem
import com.velnemex.core.models.entities.user.payment.PaymentMode
import com.velnemex.core.stores.ApplicationStore
import java.util.Locale

class UserRepository : IUserRepository {

    override fun isLogged(): Boolean {
        return ApplicationStore.getInstance().dataStore.isUserLoggedIn
    }

    override fun isFacebookIntegrated(): Boolean {
        // Missing Facebook info counts as not integrated.
        return ApplicationStore.getInstance().userStore.userInfo.facebookInfo?.isIntegration ?: false
    }

    override fun getLocale(): Locale {
        // The locale comes from the login manager's market, not from device settings.
        return getMarket().locale
    }

    override fun getMarket(): MarketItem {
        return ApplicationManager.getInstance().logInManager.market
    }

    override fun getPaymentMode(): PaymentMode {
        return ApplicationStore.getInstance().userStore.userInfo.paymentMode
    }

}

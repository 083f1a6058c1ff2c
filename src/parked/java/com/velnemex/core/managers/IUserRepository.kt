package com.velnemex.core.managers

import com.velnemex.core.models.entities.user.MarketItem
import com.velnemex.core.models.entities.user.payment.PaymentMode
import java.util.Locale

interface IUserRepository {
    val isLogged: Boolean
    val locale: Locale
    val market: MarketItem
    val isFacebookIntegrated: Boolean
    /**
     * Nullable, so callers must handle a user with no payment mode.
     */
    val paymentMode: PaymentMode?
}

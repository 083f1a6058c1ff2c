/*
 * Exposes read-only user session state: login flag, locale, market, Facebook link and a payment
 * mode that may be null.
 */
package com.velnemex.core.managers

import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.PaymentMode
import java.util.Locale

interface IUserRepository {
    val isLogged: Boolean
    val locale: Locale
    val market: MarketItem
    val isFacebookIntegrated: Boolean
    val paymentMode: PaymentMode?
}

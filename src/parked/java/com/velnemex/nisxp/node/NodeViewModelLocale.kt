/*
 * Returns the locale of the market held by the login manager, as a locale provider.
 */
package com.velnemex.nisxp.node

import com.velnemex.core.managers.ApplicationManager

import java.util.Locale

object NodeViewModelLocale : () -> Locale? {
    override fun invoke(): Locale? {
        val market = ApplicationManager.getInstance().logInManager.market
        return market.locale
    }
}

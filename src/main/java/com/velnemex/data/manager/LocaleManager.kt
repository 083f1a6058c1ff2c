/*
 * Works out the app's Locale from the current market and applies it to a Context. getLocale asks
 * the Koin-injected market repository first. If that throws a RuntimeException, it rebuilds the
 * market from the country symbol and language saved in the "titanium" shared preferences.
 * setLocale passes the resulting locale to updateLocale.
 */
package com.velnemex.data.manager

import android.content.Context
import android.content.SharedPreferences
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.localStorage.SharedPreferencesKeys
import com.velnemex.extension.updateLocale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

class LocaleManager : KoinComponent {

    private val marketHandler: MarketRepositoryContract by inject()

    /**
     * A null context is ignored, so nothing is updated.
     */
    fun setLocale(context: Context?) {
        context?.updateLocale(getLocale(context))
    }

    fun getLocale(context: Context): Locale {
        val market: MarketItem
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("titanium", Context.MODE_PRIVATE)

        // Falls back to the market stored in preferences when the repository can't provide one
        market = try {
            marketHandler.getMarket()
        } catch (e: RuntimeException) {
            // Either preference may be null if it was never saved; both are passed through to
            // MarketItem.from as they are.
            MarketItem.from(
                    sharedPreferences.getString(SharedPreferencesKeys.MARKET_COUNTRY_SYMBOL.keyName, null),
                    sharedPreferences.getString(SharedPreferencesKeys.MARKET_LANGUAGE.keyName, null)
            )
        }
        return market.locale
    }

}

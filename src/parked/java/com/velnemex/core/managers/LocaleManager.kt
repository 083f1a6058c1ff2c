/*
 * Resolves the app locale from a market. It prefers the market held by the logged-in manager.
 * Otherwise it builds a MarketItem from the country symbol and language strings stored in the
 * "titanium" preferences. setLocale returns a new context whose configuration carries that locale,
 * or null when given null.
 */
package com.velnemex.core.managers

import android.content.Context
import android.content.res.Configuration
import com.velnemex.core.models.entities.user.MarketItem
import com.velnemex.core.stores.SharedPreferencesKeys
import java.util.Locale

class LocaleManager {

    fun setLocale(context: Context?): Context? {
        return context?.let { updateResources(it, getLocale(it)) }
    }

    fun getLocale(context: Context): Locale {
        val sharedPreference = context.getSharedPreferences("titanium", Context.MODE_PRIVATE)
        var item: MarketItem
        // A RuntimeException thrown while reaching ApplicationManager or its logInManager leads to
        // the same stored-preferences fallback as a null market.
        try {
            // Fall back on the stored market when no logged market is available
            item = ApplicationManager.getInstance()?.logInManager?.market
                ?: MarketItem.from(
                    sharedPreference.getString(SharedPreferencesKeys.MARKET_COUNTRY_SYMBOL.getKeyName(), null),
                    sharedPreference.getString(SharedPreferencesKeys.MARKET_LANGUAGE.getKeyName(), null)
                )
        } catch (e: RuntimeException) {
            item = MarketItem.from(
                sharedPreference.getString(SharedPreferencesKeys.MARKET_COUNTRY_SYMBOL.getKeyName(), null),
                sharedPreference.getString(SharedPreferencesKeys.MARKET_LANGUAGE.getKeyName(), null)
            )
        }
        return item.locale
    }

    private fun updateResources(context: Context, locale: Locale): Context {
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        // The copied Configuration leaves the passed context untouched. Callers must use the
        // returned context to see the new locale.
        return context.createConfigurationContext(config)
    }
}

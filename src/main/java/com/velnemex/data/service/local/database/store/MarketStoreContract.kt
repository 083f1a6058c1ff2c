/*
 * Declares market settings a store exposes as Rx preferences: country symbol, language and a
 * changed flag.
 */
package com.velnemex.data.service.local.database.store

import com.f2prateek.rx.preferences2.Preference

interface MarketStoreContract {
    val marketCountrySymbol: Preference<String>

    val marketLanguage: Preference<String>

    val hasMarketChanged: Preference<Boolean>
}

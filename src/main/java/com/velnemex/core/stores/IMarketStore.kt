/*
 * Declares the market language, the country symbol and a changed flag as preferences.
 */
package com.velnemex.core.stores

import com.f2prateek.rx.preferences2.Preference

interface IMarketStore {
    val marketLanguage: Preference<String>
    val marketCountrySymbol: Preference<String>
    val hasMarketChanged: Preference<Boolean>
}

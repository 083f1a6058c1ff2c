/*
 * Declares version info, a unique identifier and locale changes for the application.
 */
package com.velnemex.helper

import java.util.Locale

interface ApplicationHelperContract {
    val appVersion: String
    val simpleAppVersion: String
    val apiVersion: Int
    val uniqueId: String
    fun updateLocale(locale: Locale)
    fun changeToMarketLocale()
}

/*
 * Supplies app version strings, a device identifier and locale switching, with storage, market
 * data and context injected through Koin. The identifier prefers a valid fake install's device id.
 * Failing that, it uses a stored UUID, creating and persisting one on the first read so later
 * reads return the same value.
 */
package com.velnemex.helper

import android.content.Context
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.extension.currentLocale
import com.velnemex.extension.updateLocale
import java.util.Locale
import java.util.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ApplicationHelper : ApplicationHelperContract, KoinComponent {
    private val dataStore: DataStore by inject()
    private val marketHandler: MarketRepositoryContract by inject()
    private val context: Context by inject()

    override val appVersion: String
        get() = "7.15.0"

    override val simpleAppVersion: String
        get() = appVersion.split("-".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()[0]

    override val apiVersion: Int
        get() = 1

    override val uniqueId: String
        get() {
            val fakeInstall = dataStore.fakeInstall.get()
            return if (fakeInstall.isValid()) {
                fakeInstall.deviceId!!
            } else {
                val storedUuid = dataStore.uuid.get()
                if (storedUuid.isEmpty()) {
                    val uuid = UUID.randomUUID().toString()
                    dataStore.uuid.set(uuid)
                    uuid
                } else {
                    storedUuid
                }
            }
        }

    override fun updateLocale(locale: Locale) {
        context.updateLocale(locale)
    }

    /**
     * Changes the app's locale to the locale defined by the app's market.
     */
    override fun changeToMarketLocale() {
        val locale = marketHandler.getMarket().locale
        // Skips the update when the market locale already matches the current one.
        if (locale != context.currentLocale) updateLocale(locale)
    }
}

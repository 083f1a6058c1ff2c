/*
 * Declares a synchronous current-market getter and RxJava Completables to retrieve it if needed or
 * switch it for user or device.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.MarketItem
import io.reactivex.Completable

interface MarketContract {
    fun getMarket(): MarketItem
    fun retrieveMarketIfNeeded(): Completable
    fun switchUserMarket(marketToSet: MarketItem): Completable
    fun switchDeviceMarket(marketToSet: MarketItem): Completable
}

/*
 * Declares how the market is loaded when needed and read, plus separate switch calls for device,
 * user and unqualified market changes.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.MarketItem
import io.reactivex.Completable

interface MarketRepositoryContract {
    fun retrieveMarketIfNeeded(): Completable
    fun switchDeviceMarket(marketItem: MarketItem): Completable
    fun switchUserMarket(marketItem: MarketItem): Completable
    fun switchMarket(marketItem: MarketItem): Completable
    fun getMarket(): MarketItem
}

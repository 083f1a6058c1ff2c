/*
 * Contract around the current MarketItem: retrieve it if needed, read it as nullable, or switch
 * the device or user market, each asynchronous step returned as a Completable.
 */
package com.velnemex.core.managers

import com.velnemex.data.model.api.MarketItem

import io.reactivex.Completable

interface IMarketHandler {
    fun retrieveMarketIfNeeded(): Completable
    fun getMarket(): MarketItem?
    fun switchDeviceMarket(marketItem: MarketItem): Completable
    fun switchUserMarket(marketItem: MarketItem): Completable
}

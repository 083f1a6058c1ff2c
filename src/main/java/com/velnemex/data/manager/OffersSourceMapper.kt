/*
 * Turns an offer list into an observable that emits each offer in list order, then completes.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.Offer

import io.reactivex.Observable
import io.reactivex.ObservableSource

private object OffersSourceMapper : (List<Offer>) -> ObservableSource<out Offer> {
    override fun invoke(source: List<Offer>): ObservableSource<out Offer> = Observable.fromIterable(source)
}

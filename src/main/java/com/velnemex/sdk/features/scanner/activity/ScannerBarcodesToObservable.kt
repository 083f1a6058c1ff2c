/*
 * Flattens a list of barcodes into a stream that emits each one in list order; an empty list
 * completes without items.
 */
package com.velnemex.sdk.features.scanner.activity

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object ScannerBarcodesToObservable : (List<String>) -> ObservableSource<out String> {
    override fun invoke(barcodes: List<String>): ObservableSource<out String> {
        return Observable.fromIterable(barcodes)
    }
}

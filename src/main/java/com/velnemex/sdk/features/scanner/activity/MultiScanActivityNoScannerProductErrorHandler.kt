/*
 * Lets a product stream recover from errors by handing each throwable to the activity's
 * handleError and returning the source it builds.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.sharedentities.ShmProduct

import io.reactivex.ObservableSource

internal class MultiScanActivityNoScannerProductErrorHandler(private val activity: MultiScanActivity) :
    ((Throwable) -> ObservableSource<out ShmProduct>) {
    override fun invoke(throwable: Throwable): ObservableSource<out ShmProduct> {
        return activity.handleError(throwable)
    }

}

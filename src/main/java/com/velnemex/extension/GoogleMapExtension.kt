/*
 * Wraps GoogleMap callbacks in RxJava types: map-loaded becomes a Single that emits the map after
 * running callback, and camera-idle becomes an Observable that never completes.
 */
package com.velnemex.extension

import com.google.android.gms.maps.GoogleMap
import io.reactivex.Observable
import io.reactivex.Single

fun GoogleMap.setOnMapLoadedRxCallback(callback: () -> Unit): Single<GoogleMap> =
    Single.create { emitter ->
        setOnMapLoadedCallback {
            callback()
            emitter.onSuccess(this)
        }
    }

fun GoogleMap.setOnCameraIdleRxListener(): Observable<Unit> =
    Observable.create { emitter ->
        setOnCameraIdleListener { emitter.onNext(Unit) }
    }

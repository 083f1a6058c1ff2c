/*
 * Turns GoogleMap callbacks into Rx streams: a Single for map load and an Observable for each time
 * the camera becomes idle.
 */
package com.velnemex.extensions

import com.google.android.gms.maps.GoogleMap
import io.reactivex.Observable
import io.reactivex.Single

fun GoogleMap.setOnMapLoadedRxCallback(callback: () -> Unit): Single<GoogleMap> = Single.create { singleEmitter ->
    setOnMapLoadedCallback {
        callback.invoke()
        // The caller's callback runs before the map is emitted.
        singleEmitter.onSuccess(this)
    }
}

fun GoogleMap.setOnCameraIdleRxListener(): Observable<Unit> = Observable.create<Unit> { observableEmitter ->
    setOnCameraIdleListener {
        // Nothing here completes this Observable.
        observableEmitter.onNext(Unit)
    }
}

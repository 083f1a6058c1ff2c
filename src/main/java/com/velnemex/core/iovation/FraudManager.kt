/*
 * Contract for fetching a device blackbox string, either synchronously or as an Rx Single.
 */
package com.velnemex.core.iovation

import io.reactivex.Single

interface FraudManager {
    fun requestBlackBoxAsynchronouslyAsSingle(): Single<String>
    fun requestBlackBoxSynchronously(): String
    fun initializeFraudForce(): FraudManager
}

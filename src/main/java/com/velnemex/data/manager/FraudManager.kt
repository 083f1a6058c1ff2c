/*
 * Declares setup plus synchronous and Single-based requests for a black box string.
 */
package com.velnemex.data.manager

import io.reactivex.Single

interface FraudManager {
    fun initializeFraudForce(): FraudManager
    fun requestBlackBoxSynchronously(): String?
    fun requestBlackBoxAsynchronouslyAsSingle(): Single<String>
}

/*
 * Wraps the FraudForce SDK singleton to produce blackbox strings and initializes it lazily on
 * first use. Both request paths call initializeFraudForce first, so callers need not initialize it
 * themselves. The asynchronous path also refreshes the SDK before it reads the blackbox, and
 * rxSingle runs that suspend work as a Single.
 */
package com.velnemex.core.iovation

import android.content.Context
import com.iovation.mobile.android.FraudForceConfiguration
import com.iovation.mobile.android.FraudForceManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class IovationFraudManager(private val applicationContext: Context): FraudManager {
    /**
     * Set to true before the SDK setup runs, so later calls to initializeFraudForce skip that
     * setup.
     */
    private var isInitialized: Boolean = false

    override fun requestBlackBoxAsynchronouslyAsSingle(): Single<String> = rxSingle{ requestBlackBoxAsynchronously() }

    override fun requestBlackBoxSynchronously(): String {
        initializeFraudForce()
        return FraudForceManager.getInstance().getBlackbox(applicationContext)
    }

    override fun initializeFraudForce(): FraudManager {
        if(!isInitialized) {
            isInitialized = true
            val config = FraudForceConfiguration.Builder()
                .build()
            FraudForceManager.getInstance().initialize(config, applicationContext)
        }
        return this
    }

    private suspend fun requestBlackBoxAsynchronously(): String{
        initializeFraudForce()
        // Refreshes the SDK so the blackbox read next is current, rather than the one already
        // held.
        FraudForceManager.getInstance().refresh(applicationContext)
        return FraudForceManager.getInstance().getBlackbox(applicationContext)
    }
}

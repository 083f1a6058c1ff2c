/*
 * Gets fraud-detection blackbox strings from the FraudForce SDK singleton, initialising it with a
 * default configuration on the first request that goes through this instance. The synchronous path
 * reads the blackbox directly. The asynchronous path refreshes the SDK first, then reads, inside a
 * suspending function that is exposed to RxJava callers as a Single through rxSingle.
 */
package com.velnemex.data.manager

import android.content.Context
import com.iovation.mobile.android.FraudForceConfiguration
import com.iovation.mobile.android.FraudForceManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class IovationFraudManager(private val applicationContext: Context) : FraudManager {

    private var isInitialized = false

    /**
     * The flag makes repeated calls on this instance no-ops; apply returns this instance so the
     * call can be chained.
     */
    override fun initializeFraudForce() = apply {
        if (!isInitialized) {
            isInitialized = true;
            val configuration: FraudForceConfiguration = FraudForceConfiguration.Builder().build()
            FraudForceManager.getInstance().initialize(configuration, applicationContext)
        }
    }


    override fun requestBlackBoxAsynchronouslyAsSingle(): Single<String> =
            rxSingle {requestBlackBoxAsynchronously()}

    override fun requestBlackBoxSynchronously(): String {
        initializeFraudForce()
        return FraudForceManager.getInstance().getBlackbox(applicationContext)
    }

    private suspend fun requestBlackBoxAsynchronously(): String = suspendCancellableCoroutine { cancellableContinuation ->
        initializeFraudForce()
        FraudForceManager.getInstance().refresh(applicationContext)
        // Resumes at once with the blackbox read right after refresh. rxSingle without a context
        // runs this block on Dispatchers.Default, not on the subscriber's thread.
        cancellableContinuation.resume(FraudForceManager.getInstance().getBlackbox(applicationContext))
    }
}

package com.velnemex.ui.feature.application

import android.app.Activity
import com.facebook.CallbackManager

/**
 * This object represents the shared Activity context and provides functionality to get objects associated with that context.
 *
 * It provides functionality related to the shared Activity context, such as getting the current Activity
 * and interacting with the Facebook SDK.
 */

object SharedActivityContext {

    /**
     * Holds the current [Activity]
     */
    var currentActivity: Activity? = null

    /**
     * [CallbackManager] used by FacebookSDK
     */
    val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * Checks if received [Activity] is the current available activity
     */
    fun isCurrentActivity(activity: Activity): Boolean = activity === currentActivity
}

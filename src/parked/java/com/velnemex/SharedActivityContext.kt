/*
 * Holds one process-wide reference to the current activity, which callers set and compare. It also
 * keeps a single Facebook callback manager, created when the object is first used, and gives
 * access to the app context.
 */
package com.velnemex

import android.app.Activity
import android.content.Context

import com.facebook.CallbackManager
import com.velnemex.extensions.getAppContext

object SharedActivityContext {
    private var currentActivity: Activity? = null
    val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()

    fun getCurrentActivity(): Activity? {
        return currentActivity
    }

    fun setCurrentActivity(activity: Activity?) {
        currentActivity = activity
    }

    fun isCurrentActivity(activity: Activity): Boolean {
        // Compares with ==, so this is false whenever no activity is set.
        return activity == currentActivity
    }

    fun getApplicationContext(): Context {
        return getAppContext()
    }
}

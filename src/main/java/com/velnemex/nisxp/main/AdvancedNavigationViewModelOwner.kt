/*
 * Turns a ComponentCallbacks into a factory that builds a fresh Koin ViewModelOwner on each call.
 */
package com.velnemex.nisxp.main

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class AdvancedNavigationViewModelOwner(
    private val callbacks: ComponentCallbacks,
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        // The hard cast throws unless callbacks is a ViewModelStoreOwner; the saved-state registry
        // is optional and becomes null otherwise.
        return ViewModelOwner.from(
            callbacks as ViewModelStoreOwner,
            callbacks as? SavedStateRegistryOwner,
        )
    }
}

/*
 * Wraps a Koin view-model lookup as a no-argument function, so each call resolves
 * AdvancedNavigationViewModel through callbacks with the stored qualifier, owner factory and
 * parameters.
 */
package com.velnemex.nisxp.main

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AdvancedNavigationViewModelLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner lambda is handed over as a function, not evaluated here.
        return callbacks.getViewModel(qualifier, AdvancedNavigationViewModel::class, owner, parameters)
    }
}

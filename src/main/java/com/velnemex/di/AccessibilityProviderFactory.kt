/*
 * Koin definition that builds the accessibility helper from the scope's Android context and hands
 * it out only as its contract type.
 */
package com.velnemex.di

import com.velnemex.helper.AccessibilityProvider
import com.velnemex.helper.AccessibilityProviderContract
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccessibilityProviderFactory :
    Function2<Scope, ParametersHolder, AccessibilityProviderContract> {

    /**
     * Needs an Android context to have been given to Koin at startup.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccessibilityProviderContract =
        AccessibilityProvider(scope.androidContext())
}

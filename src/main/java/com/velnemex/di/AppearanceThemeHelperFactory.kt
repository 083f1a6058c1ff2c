/*
 * Koin definition function that resolves a Context from the calling scope and wraps it in a new
 * AppearanceThemeHelper on each invocation.
 */
package com.velnemex.di

import android.content.Context
import com.velnemex.helper.AppearanceThemeHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppearanceThemeHelperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Fails if the scope has no Context definition.
        val context: Context = scope.get()
        return AppearanceThemeHelper(context)
    }
}

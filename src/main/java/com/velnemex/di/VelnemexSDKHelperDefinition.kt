/*
 * Koin definition that builds VelnemexSDKHelper from the Android Context bound to Koin.
 * androidContext() throws if no context was registered when Koin started.
 */
package com.velnemex.di

import com.velnemex.helper.VelnemexSDKHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VelnemexSDKHelperDefinition : (Scope, ParametersHolder) -> VelnemexSDKHelper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VelnemexSDKHelper =
        VelnemexSDKHelper(scope.androidContext())
}

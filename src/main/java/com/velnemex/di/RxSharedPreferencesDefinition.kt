package com.velnemex.di

import com.velnemex.data.repository.RxSharedPreferencesContract
import com.velnemex.data.repository.VelnemexRxSharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RxSharedPreferencesDefinition : Function2<Scope, ParametersHolder, RxSharedPreferencesContract> {
    /**
     * Unlike VelnemexSDKHelper, this is built without scope.androidContext() and takes nothing
     * from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RxSharedPreferencesContract =
        VelnemexRxSharedPreferences()
}

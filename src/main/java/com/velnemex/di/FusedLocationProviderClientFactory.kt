/*
 * Koin definition that obtains a fused location client from Play services LocationServices using
 * the Context resolved from the scope.
 */
package com.velnemex.di

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FusedLocationProviderClientFactory :
    Function2<Scope, ParametersHolder, FusedLocationProviderClient> {

    /**
     * A Context must be registered in Koin for this to resolve.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(scope.get<Context>())
}

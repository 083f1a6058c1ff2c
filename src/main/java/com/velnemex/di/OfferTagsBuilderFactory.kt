/*
 * Koin definition function that builds an OfferTagsBuilder from two managers resolved in the
 * calling scope.
 */
package com.velnemex.di

import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.ui.feature.offertags.OfferTagsBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OfferTagsBuilderFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Both lookups must succeed before construction; the offers manager is requested by its
        // contract type, but the gamification manager is requested by its concrete class.
        val offersManager: OffersManagerContract = scope.get()
        val gamificationManager: GamificationManager = scope.get()
        return OfferTagsBuilder(offersManager, gamificationManager)
    }
}

/*
 * Gets a ConsentManagerContract from the Koin scope tied to the given Android component each time
 * it is invoked. The optional qualifier and parameters are passed unchanged to that lookup.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import com.velnemex.data.manager.ConsentManagerContract
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ConsentManagerInjector(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Lambda<ConsentManagerContract>(0), Function0<ConsentManagerContract> {

    /**
     * The lookup runs on every call, not when the injector is built, so a missing Koin definition
     * fails here.
     */
    override fun invoke(): ConsentManagerContract = componentCallbacks.getKoinScope().get<ConsentManagerContract>(qualifier, parameters)
}

/*
 * Gets GetGrantedWelcomeCodeOfferIdUseCase from the Koin scope of the given Android component each
 * time it is invoked. The optional qualifier and parameters go unchanged to the lookup, which
 * throws if no matching definition exists.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import com.velnemex.domain.promoCode.useCase.GetGrantedWelcomeCodeOfferIdUseCase
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class WelcomeCodeOfferIdUseCaseInjector(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Lambda<GetGrantedWelcomeCodeOfferIdUseCase>(0), Function0<GetGrantedWelcomeCodeOfferIdUseCase> {

    /**
     * The use case is resolved on every call, not held by this class.
     */
    override fun invoke() = componentCallbacks.getKoinScope().get<GetGrantedWelcomeCodeOfferIdUseCase>(qualifier, parameters)
}

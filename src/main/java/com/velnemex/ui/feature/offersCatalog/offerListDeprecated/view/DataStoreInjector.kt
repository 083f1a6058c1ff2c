/*
 * Gets the DataStore from the Koin scope of the given Android component on each invocation. The
 * optional qualifier and parameters are passed straight to the lookup.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import com.velnemex.data.service.local.database.store.DataStore
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DataStoreInjector(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Lambda<DataStore>(0), Function0<DataStore> {

    /**
     * A new scope lookup happens per call; nothing is cached in this class.
     */
    override fun invoke() = componentCallbacks.getKoinScope().get<DataStore>(qualifier, parameters)
}

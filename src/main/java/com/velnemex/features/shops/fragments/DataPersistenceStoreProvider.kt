/*
 * Resolves a DataPersistenceStoreContract from the Koin scope of an Android component each time it
 * is invoked, passing the optional qualifier and parameters. The file-level opt-in is required
 * because getKoinScope is marked as internal Koin API.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.features.shops.fragments

import android.content.ComponentCallbacks

import com.velnemex.data.service.local.database.store.DataPersistenceStoreContract

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class DataPersistenceStoreProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : () -> DataPersistenceStoreContract {
    override fun invoke(): DataPersistenceStoreContract =
        callbacks.getKoinScope().get<DataPersistenceStoreContract>(
            qualifier,
            parameters
        )
}

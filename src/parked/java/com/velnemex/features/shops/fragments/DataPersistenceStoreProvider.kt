package com.velnemex.features.shops.fragments

import android.content.ComponentCallbacks

import com.velnemex.core.stores.IDataPersistenceStore

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class DataPersistenceStoreProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : () -> IDataPersistenceStore {
    /**
     * Each call resolves the store again from the Koin scope; with null qualifier, the unqualified
     * definition is used.
     */
    override fun invoke(): IDataPersistenceStore =
        callbacks.getKoinScope().get<IDataPersistenceStore>(
            qualifier,
            parameters
        )
}

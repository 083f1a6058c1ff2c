/*
 * Builds a GreenDaoDatabaseStorage around a greenDAO AbstractDao supplied by the caller, and
 * exposes it only through the wildcard-typed DatabaseStorageContract.
 */
package com.velnemex.di

import com.velnemex.data.service.local.database.store.DatabaseStorageContract
import com.velnemex.data.service.local.database.store.GreenDaoDatabaseStorage
import org.greenrobot.greendao.AbstractDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GreenDaoDatabaseStorageDefinition : Function2<Scope, ParametersHolder, DatabaseStorageContract<*, *, *>> {
    /**
     * Only the first injection parameter is read, and resolution fails when the caller supplies
     * none.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): DatabaseStorageContract<*, *, *> {
        // The DAO is passed as the first definition parameter
        val (dao: AbstractDao<*, *>) = it
        return GreenDaoDatabaseStorage(dao)
    }
}

/*
 * Koin definition function that builds no DAO; it returns DatabaseDaoProvider's tabDao property,
 * ignoring the scope and parameters.
 */
package com.velnemex.di

import com.velnemex.data.model.database.DbTabDao
import com.velnemex.data.service.local.database.DatabaseDaoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TabDaoFactory : Function2<Scope, ParametersHolder, DbTabDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DbTabDao {
        return DatabaseDaoProvider.tabDao
    }
}

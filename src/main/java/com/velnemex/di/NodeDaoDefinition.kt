/*
 * Supplies the node DAO by reading it from DatabaseDaoProvider when this definition is invoked,
 * ignoring the scope and any injection parameters.
 */
package com.velnemex.di

import com.velnemex.data.model.database.DbNodeDao
import com.velnemex.data.service.local.database.DatabaseDaoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NodeDaoDefinition : Function2<Scope, ParametersHolder, DbNodeDao> {
    override fun invoke(scope: Scope, it: ParametersHolder): DbNodeDao {
        return DatabaseDaoProvider.nodeDao
    }
}

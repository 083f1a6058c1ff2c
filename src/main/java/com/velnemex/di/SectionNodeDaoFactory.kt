/*
 * Koin definition function that constructs no DAO itself; it returns whatever DatabaseDaoProvider
 * exposes as sectionNodeDao, ignoring scope and parameters.
 */
package com.velnemex.di

import com.velnemex.data.model.database.DbSectionNodeDao
import com.velnemex.data.service.local.database.DatabaseDaoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SectionNodeDaoFactory : Function2<Scope, ParametersHolder, DbSectionNodeDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DbSectionNodeDao {
        return DatabaseDaoProvider.sectionNodeDao
    }
}

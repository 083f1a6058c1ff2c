/*
 * Supplies the section DAO by reading it from DatabaseDaoProvider on each invoke, ignoring the
 * scope and any injection parameters.
 */
package com.velnemex.di

import com.velnemex.data.model.database.DbSectionDao
import com.velnemex.data.service.local.database.DatabaseDaoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SectionDaoDefinition : Function2<Scope, ParametersHolder, DbSectionDao> {
    override fun invoke(scope: Scope, it: ParametersHolder): DbSectionDao {
        return DatabaseDaoProvider.sectionDao
    }
}

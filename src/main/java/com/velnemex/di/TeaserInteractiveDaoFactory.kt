/*
 * Koin definition function that builds no DAO; it returns whatever DatabaseDaoProvider exposes as
 * teaserInteractiveDao, regardless of scope or parameters.
 */
package com.velnemex.di

import com.velnemex.data.model.database.DbTeaserInteractiveDao
import com.velnemex.data.service.local.database.DatabaseDaoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TeaserInteractiveDaoFactory : Function2<Scope, ParametersHolder, DbTeaserInteractiveDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DbTeaserInteractiveDao {
        return DatabaseDaoProvider.teaserInteractiveDao
    }
}

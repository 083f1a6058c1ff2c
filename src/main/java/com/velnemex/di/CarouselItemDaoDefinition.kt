/*
 * Supplies the carousel item DAO by reading it from DatabaseDaoProvider, ignoring both the scope
 * and any injection parameters passed by Koin.
 */
package com.velnemex.di

import com.velnemex.data.model.database.DbCarouselItemDao
import com.velnemex.data.service.local.database.DatabaseDaoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CarouselItemDaoDefinition : Function2<Scope, ParametersHolder, DbCarouselItemDao> {
    override fun invoke(scope: Scope, it: ParametersHolder): DbCarouselItemDao {
        return DatabaseDaoProvider.carouselItemDao
    }
}

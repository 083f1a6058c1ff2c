/*
 * Supplies the offer DAO by reading it from DatabaseDaoProvider whenever Koin invokes this
 * definition, ignoring the scope and injection parameters.
 */
package com.velnemex.di

import com.velnemex.data.model.database.DbOfferDao
import com.velnemex.data.service.local.database.DatabaseDaoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OfferDaoDefinition : Function2<Scope, ParametersHolder, DbOfferDao> {
    override fun invoke(scope: Scope, it: ParametersHolder): DbOfferDao {
        return DatabaseDaoProvider.offerDao
    }
}

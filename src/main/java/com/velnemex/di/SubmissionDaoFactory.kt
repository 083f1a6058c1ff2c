/*
 * Koin definition function that constructs no DAO itself; it returns whatever DatabaseDaoProvider
 * exposes as submissionDao, ignoring scope and parameters.
 */
package com.velnemex.di

import com.velnemex.data.model.database.DbSubmissionDao
import com.velnemex.data.service.local.database.DatabaseDaoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubmissionDaoFactory : Function2<Scope, ParametersHolder, DbSubmissionDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DbSubmissionDao {
        return DatabaseDaoProvider.submissionDao
    }
}

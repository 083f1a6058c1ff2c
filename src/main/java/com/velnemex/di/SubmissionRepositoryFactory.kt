/*
 * Koin definition function that returns a new SubmissionRepository typed as
 * SubmissionRepositoryContract, without drawing anything from the scope or parameters.
 */
package com.velnemex.di

import com.velnemex.data.repository.SubmissionRepository
import com.velnemex.data.repository.SubmissionRepositoryContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubmissionRepositoryFactory : Function2<Scope, ParametersHolder, SubmissionRepositoryContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubmissionRepositoryContract {
        return SubmissionRepository()
    }
}

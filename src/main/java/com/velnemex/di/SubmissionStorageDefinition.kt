/*
 * Returns a newly constructed SubmissionStorage on every invoke and takes no dependencies from the
 * scope. Injection parameters are ignored, and callers see it only as SubmissionStorageContract.
 */
package com.velnemex.di

import com.velnemex.data.service.local.database.store.SubmissionStorage
import com.velnemex.data.service.local.database.store.SubmissionStorageContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubmissionStorageDefinition : Function2<Scope, ParametersHolder, SubmissionStorageContract> {
    override fun invoke(scope: Scope, it: ParametersHolder): SubmissionStorageContract {
        return SubmissionStorage()
    }
}

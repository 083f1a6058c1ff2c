/*
 * Koin definition function that assembles a CleanerHelper from five dependencies pulled out of the
 * calling scope. It resolves a Context, the DataStore, the offers manager, the cashback boost
 * repository and the submission repository, then passes them positionally to the constructor.
 */
package com.velnemex.di

import android.content.Context
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.repository.SubmissionRepositoryContract
import com.velnemex.data.repository.cashbackboost.CashbackBoostRepositoryContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.helper.CleanerHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CleanerHelperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Every dependency is resolved before construction, so a single missing definition stops
        // creation before any object exists.
        val context: Context = scope.get()
        val dataStore: DataStore = scope.get()
        val offersManager: OffersManagerContract = scope.get()
        val cashbackBoostRepository: CashbackBoostRepositoryContract = scope.get()
        val submissionRepository: SubmissionRepositoryContract = scope.get()
        // Argument order must match the constructor.
        return CleanerHelper(context, dataStore, offersManager, cashbackBoostRepository, submissionRepository)
    }
}

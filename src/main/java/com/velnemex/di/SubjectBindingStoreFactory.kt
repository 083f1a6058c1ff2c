/*
 * Koin definition that returns ApplicationStore.subjectBindingStore instead of constructing a
 * store; the scope and parameters are not used.
 */
package com.velnemex.di

import com.velnemex.data.service.local.database.store.SubjectBindingStoreContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubjectBindingStoreFactory :
    Function2<Scope, ParametersHolder, SubjectBindingStoreContract> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SubjectBindingStoreContract =
        ApplicationStore.subjectBindingStore
}

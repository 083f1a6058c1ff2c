package com.velnemex.di

import com.velnemex.helper.ApplicationHelper
import com.velnemex.helper.ApplicationHelperContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Application helper
 */
internal val ApplicationHelperDefinition: Scope.(ParametersHolder) -> ApplicationHelperContract = {
    ApplicationHelper()
}

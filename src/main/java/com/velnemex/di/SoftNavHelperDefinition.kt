package com.velnemex.di

import com.velnemex.helper.SoftNavHelper
import com.velnemex.helper.SoftNavHelperContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Soft nav helper
 */
internal val SoftNavHelperDefinition: Scope.(ParametersHolder) -> SoftNavHelperContract = {
    SoftNavHelper()
}

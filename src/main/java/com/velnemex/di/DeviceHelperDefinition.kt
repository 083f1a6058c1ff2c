package com.velnemex.di

import com.velnemex.helper.DeviceHelper
import com.velnemex.helper.DeviceHelperContract
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Device helper
 */
internal val DeviceHelperDefinition: Scope.(ParametersHolder) -> DeviceHelperContract = {
    DeviceHelper(androidContext())
}

/*
 * Supplies a UserFlagHelper built from the Koin-resolved data store and market manager.
 */
package com.velnemex.di

import com.velnemex.helper.UserFlagHelper
import org.koin.core.definition.Definition

val userFlagHelperDefinition: Definition<UserFlagHelper> = {
    UserFlagHelper(
        dataStore = get(),
        marketManager = get()
    )
}

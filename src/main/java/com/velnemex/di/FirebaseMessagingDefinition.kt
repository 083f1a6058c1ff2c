/*
 * Koin definition that returns FirebaseMessaging.getInstance(), the library's default shared
 * instance, and ignores both the scope and the parameters.
 */
package com.velnemex.di

import com.google.firebase.messaging.FirebaseMessaging
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirebaseMessagingDefinition : (Scope, ParametersHolder) -> FirebaseMessaging {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirebaseMessaging =
        FirebaseMessaging.getInstance()
}

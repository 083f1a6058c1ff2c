@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.feature.application

import com.velnemex.features.start.activities.WelcomeCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.error.NoParameterFoundException
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class VelnemexApplicationTest {

    @Test
    fun startsItsModulesAndResolvesEveryDefinition() {
        assertTrue(RuntimeEnvironment.getApplication() is VelnemexApplication)
        // the welcome code's navigator takes the activity that is current when it is made: the app
        // resolves it for the welcome code screen, so one stands current here too
        Robolectric.buildActivity(WelcomeCodeActivity::class.java).create()
        val koin = GlobalContext.get()
        val rootScope = koin.scopeRegistry.rootScope.scopeQualifier
        val unresolved = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == rootScope }
            .mapNotNull { definition ->
                val error = runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }.exceptionOrNull()
                // a definition that takes parameters is resolved by its caller, which hands them in
                if (error == null || generateSequence(error) { it.cause }.any { it is NoParameterFoundException }) null
                else "$definition: $error"
            }
        assertEquals(emptyList<String>(), unresolved)
    }
}

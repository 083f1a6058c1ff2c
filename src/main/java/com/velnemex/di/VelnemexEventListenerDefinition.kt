/*
 * A Koin definition that wraps the container-resolved tracking manager in a VelnemexEventListener.
 */
package com.velnemex.di

import com.velnemex.data.analytic.eventListener.VelnemexEventListener
import org.koin.core.definition.Definition

val velnemexEventListenerDefinition: Definition<VelnemexEventListener> = {
    VelnemexEventListener(
        velnemexTrackingManager = get()
    )
}

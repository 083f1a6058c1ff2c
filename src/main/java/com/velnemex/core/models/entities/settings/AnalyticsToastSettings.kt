/*
 * Holds one mutable flag, off by default, saying whether the event is activated.
 */
package com.velnemex.core.models.entities.settings

class AnalyticsToastSettings(var isEventActivated: Boolean = false)

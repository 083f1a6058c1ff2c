/*
 * Serializable holder of one mutable Boolean flag, false by default.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
class AnalyticsToastSettings(var isEventActivated: Boolean = false)

/*
 * Serializes GamificationProgressPost items under the JSON key progresses; the list itself may be
 * null.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class GamificationProgressesPost(val progresses: List<GamificationProgressPost>?)

/*
 * Serializable holder that wraps a string-to-string map so it is stored as one value.
 */
package com.velnemex.data.model.localStorage

import kotlinx.serialization.Serializable

@Serializable
class BrazePendingInAppMessages(
    val map: Map<String, String>
)

/*
 * Serializable pair of a URL string and its display label.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val url: String,
    val label: String
) : BaseEntity()

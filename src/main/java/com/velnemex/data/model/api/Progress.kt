/*
 * Decodes one JSON progress update, mapping snake_case keys to properties.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Heading and breakdown are required; absent content or iteration counts become null.
 */
@Serializable
data class Progress(
    val heading: String,
    val content: String?=null,
    @SerialName("done_iterations")
    val doneIterations: Int?=null,
    @SerialName("max_iterations")
    val maxIterations: Int?=null,
    @SerialName("breakdown")
    val breakdowns: List<Breakdown>
)

/*
 * Pairs a total with its progress steps for JSON serialization.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

/**
 * Both keys are required when decoding.
 */
@Serializable
data class ProgressConfiguration(
    val total: Int,
    val steps: List<ProgressStep>
)

/*
 * Serializable request body with a payment type plus an optional number and its confirmation.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class PaymentModePost(
    private val type: String,
    private val number: String? = null,
    private val number_confirmation: String? = null,
)

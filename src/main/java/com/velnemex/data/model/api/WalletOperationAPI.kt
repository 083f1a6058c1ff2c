/*
 * Holds one wallet operation decoded by kotlinx.serialization, with snake_case JSON keys mapped to
 * properties through SerialName.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only withdrawalStatus has a default, so every other key must be present in the JSON for decoding
 * to succeed.
 */
@Serializable
data class WalletOperationAPI(
    val amount: Float,
    @SerialName("amount_formatted_with_entry")
    val amountFormattedWithEntry: String,
    @SerialName("created_at")
    val createdAt: String,
    val currency: String,
    val description: String,
    val entry: String,
    @SerialName("operation_type")
    val operationType: String,
    @SerialName("withdrawal_status")
    val withdrawalStatus: String? = null
)

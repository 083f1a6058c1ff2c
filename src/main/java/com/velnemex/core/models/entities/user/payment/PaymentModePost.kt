/*
 * Gson-serialized pair of a type string and an optional number.
 */
package com.velnemex.core.models.entities.user.payment

import com.google.gson.annotations.SerializedName

data class PaymentModePost(
    @field:SerializedName("type")
    private val type: String,
    @field:SerializedName("number")
    private val number: String?
)

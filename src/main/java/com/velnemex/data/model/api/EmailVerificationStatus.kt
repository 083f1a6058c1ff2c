/*
 * Three verification states, (de)serialized through a private serializer built on the shared
 * EnumSerializer.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.EnumSerializer
import kotlinx.serialization.Serializable

@Serializable(EmailVerificationStatusSerializer::class)
enum class EmailVerificationStatus {
    VALID,
    HINT,
    INVALID;
}

private class EmailVerificationStatusSerializer :
    EnumSerializer<EmailVerificationStatus>(EmailVerificationStatus::class)

/*
 * A serializable age rule with an optional minimum age and recheck period, whose type is CONFIRM
 * when the input omits it. Every field is marked RequiredField for a separate contract check.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.EnumSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AgeRestriction(
    @SerialName("min_age") @ValidateContract.RequiredField val minAge: Int? = null,
    @ValidateContract.RequiredField val type: Type = Type.CONFIRM,
    @SerialName("recheck_period") @ValidateContract.RequiredField val recheckPeriod: Int? = null,
) : BaseEntity() {
    @Serializable(with = TypeSerializer::class)
    enum class Type {
        CONFIRM,
        ENTRY,
    }

    /**
     * Type's JSON form goes through the shared EnumSerializer, bound by the annotation on Type.
     */
    private class TypeSerializer : EnumSerializer<Type>(Type::class)
}

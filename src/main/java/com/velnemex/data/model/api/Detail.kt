/*
 * Serializable API detail whose mutable warning can be merged from another Detail; all other
 * fields stay fixed.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Detail(
    val price: Price? = null,
    @ValidateContract.RequiredField
    val outline: TextOutline? = null,
    val social: Boolean? = null,
    @SerialName("map")
    val hasMap: Boolean? = null,
    @SerialName("action_button")
    val actionButton: ActionButton? = null,
    @SerialName("date_conditions")
    val dateConditions: DateConditions? = null,
    @ValidateContract.RequiredField
    val conditions: OfferCondition? = null,
    var warning: Warning? = null,
) : BaseEntity() {

    /**
     * Merges only warning; a null overrideDetail changes nothing.
     */
    fun override(overrideDetail: Detail?) {
        if (overrideDetail == null) return
        // An existing warning keeps its instance and passes the other's warning to its own
        // override.
        if (warning != null) {
            warning?.override(overrideDetail.warning)
        } else {
            // Otherwise the other's warning is shared by reference, possibly null.
            warning = overrideDetail.warning
        }
    }
}

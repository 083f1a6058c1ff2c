/*
 * Holds four mutable scope flags read from JSON and turns the ones that are set into an array of
 * scope names for callers.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OffersScopes(
    @SerialName("diplayed") var isDisplayed: Boolean = false,
    @SerialName("published") var isPublished: Boolean = false,
    @SerialName("draft") var isDraft: Boolean = false,
    @SerialName("assigned") var isAssigned: Boolean = false
) {
    fun toArrayString(): Array<String>? {
        val arrayList = ArrayList<String>()
        // Names are appended in a fixed order (assigned, published, draft, displayed), not in the
        // order the properties are declared.
        if (isAssigned) {
            arrayList.add("assigned")
        }
        if (isPublished) {
            arrayList.add("published")
        }
        if (isDraft) {
            arrayList.add("draft")
        }
        if (isDisplayed) {
            arrayList.add("displayed")
        }
        // With only isPublished and isDisplayed true the result is ["published", "displayed"];
        // with no flag set it is null rather than an empty array.
        return if (arrayList.isEmpty()) null else arrayList
            .toTypedArray()
    }
}

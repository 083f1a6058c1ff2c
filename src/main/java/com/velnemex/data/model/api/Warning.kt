/*
 * Serializable warning whose importance, heading and content carry the RequiredField marker, and
 * whose importance alone can be replaced after construction.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
class Warning(
    @field:ValidateContract.RequiredField var importance: String? = null,
    @field:ValidateContract.RequiredField val heading: String? = null,
    @field:ValidateContract.RequiredField val content: String? = null,
    val image: String? = null
) : BaseEntity() {

    /**
     * A null argument or a null importance leaves this warning unchanged, and heading, content and
     * image are never touched.
     */
    fun override(overrideWarning: Warning?) {
        if (overrideWarning == null) {
            return
        }
        if (overrideWarning.importance != null) {
            importance = overrideWarning.importance
        }
    }
}

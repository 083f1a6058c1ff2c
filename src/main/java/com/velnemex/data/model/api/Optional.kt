/*
 * Serializable wrapper holding one nullable value under serial name value; null counts as empty.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Optional<M>(
    @SerialName(value = "value")
    private val optional: M?,
) {
    fun isEmpty(): Boolean = optional == null

    fun get(): M? = optional
}

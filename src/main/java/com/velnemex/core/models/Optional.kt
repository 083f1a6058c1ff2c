/*
 * Gson-mapped wrapper holding a possibly null value under the JSON key value; isEmpty is true
 * exactly when that value is null.
 */
package com.velnemex.core.models

import com.google.gson.annotations.SerializedName

data class Optional<M>(@SerializedName("value") private val optional: M?) {
    val isEmpty: Boolean
        get() = optional == null

    fun get(): M? {
        return optional
    }
}

/*
 * Holds one error entry from an API response as decoded by Gson; the JSON key offer is stored in
 * objectId.
 */
package com.velnemex.sdk.core.errors

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable with a null default, so keys missing from the JSON stay null.
 */
internal data class ApiErrorObject(
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("human_message") val humanMessage: String? = null,
    @SerializedName("submission_part_key") val submissionPartKey: String? = null,
    @SerializedName("offer") val objectId: ShmObjectId? = null
) : Serializable

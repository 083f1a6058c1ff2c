/*
 * Gson model for a popup message and its actions; each action pairs a link with text read from
 * that action's JSON key message.
 */
package com.velnemex.core.models.entities.errors

import com.google.gson.annotations.SerializedName

data class OutdatedVersionPopupData(
        @SerializedName("message") val message: String,
        @SerializedName("actions") val actions: List<Action>
) {


    data class Action(
            @SerializedName("message") val text: String,
            @SerializedName("link") val link: String
    )
}

/*
 * Origins a report can attach to. Gson serializes OFFER as "offer".
 */
package com.velnemex.core.models.entities.reports

import com.google.gson.annotations.SerializedName

enum class OriginType {
    @SerializedName("offer")
    OFFER
}

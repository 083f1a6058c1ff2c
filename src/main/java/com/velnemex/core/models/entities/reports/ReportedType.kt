/*
 * Kinds of target a report can name. Gson serializes SHOP as "shop".
 */
package com.velnemex.core.models.entities.reports

import com.google.gson.annotations.SerializedName

enum class ReportedType {
    @SerializedName("shop")
    SHOP
}

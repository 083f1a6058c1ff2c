/*
 * Request body for a submitted report. Gson uses the SerializedName keys as its JSON field names.
 */
package com.velnemex.core.models.entities.reports

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class ReportPost
@ParcelConstructor constructor(val key : String, @SerializedName("template_key") val templateKey : String, @SerializedName("origin_type") val originType: OriginType, @SerializedName("origin_id") val originId : Long, @SerializedName("reported_type") val reportedType: ReportedType? = null, @SerializedName("reported_id") val reportedId : Long? = null){
    // Takes the key and origin from the report, and the template and target from the chosen
    // option.
    constructor(report: Report, reportChoice: ReportChoice) : this(report.key, reportChoice.templateKey, report.originType, report.originId, reportChoice.reportedType, reportChoice.reportedId)

    // A post is valid unless it has a reported type but no id. For example, SHOP with a null
    // reportedId fails.
    fun isValid() = reportedType == null || reportedId != null
}

/*
 * Describes a report submission that kotlinx serialization maps to snake_case JSON fields and that
 * Android can also pass as a Parcel. It is built either directly or from a Report plus a
 * ReportChoice. writeToParcel and CREATOR must keep the same field order, because the parcel
 * carries no field names.
 */
package com.velnemex.data.model.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReportPost(
    val key: String,
    @SerialName("template_key")
    val templateKey: String,
    @SerialName("origin_type")
    val originType: OriginType,
    @SerialName("origin_id")
    val originId: Long,
    @SerialName("reported_type")
    val reportedType: ReportedType? = null,
    @SerialName("reported_id")
    val reportedId: Long? = null
) : Parcelable {
    /**
     * Key and origin come from the report, while the template and the reported target come from
     * the choice.
     */
    constructor(report: Report, reportChoice: ReportChoice) : this(
        report.key, reportChoice.templateKey, report.originType, report.originId,
        reportChoice.reportedType, reportChoice.reportedId
    )

    // A reported type needs a reported id to go with it
    fun isValid(): Boolean = reportedType == null || reportedId != null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(templateKey)
        dest.writeString(originType.name)
        dest.writeLong(originId)
        // An int flag comes before each nullable field: 0 means null and nothing follows, and 1
        // means the value follows.
        if (reportedType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(reportedType.name)
        }
        if (reportedId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(reportedId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportPost> = object : Parcelable.Creator<ReportPost> {
            // Reads the fields in exactly the order they were written, and valueOf throws if a
            // stored enum name no longer exists.
            override fun createFromParcel(source: Parcel) = ReportPost(
                source.readString()!!, source.readString()!!,
                OriginType.valueOf(source.readString()!!), source.readLong(),
                if (source.readInt() == 0) null else ReportedType.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<ReportPost>(size)
        }
    }
}

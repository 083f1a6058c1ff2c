/*
 * Holds a teaser's URL and optional HTML content, serializable to JSON and passable between
 * Android components as a Parcelable; it can also be built from a database row.
 */
package com.velnemex.data.model.api

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.data.model.database.DbTeaserInteractive
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InteractiveTeaser(
    @ValidateContract.RequiredField var url: String? = null,
    @SerialName("html_content")
    val htmlContent: String? = null): BaseEntity(), Parcelable {

    /**
     * Null and empty content both count as invalid.
     */
    fun isHtmlValid(): Boolean {
        return htmlContent != null && htmlContent.isNotEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written url then htmlContent; createFromParcel must read them back in the same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(htmlContent)
    }

    class Creator : Parcelable.Creator<InteractiveTeaser> {
        override fun createFromParcel(parcel: Parcel): InteractiveTeaser =
            InteractiveTeaser(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<InteractiveTeaser?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<InteractiveTeaser> = Creator()

        fun fromDbTeaserInteractive(dbTeaserInteractive: DbTeaserInteractive): InteractiveTeaser {
            return InteractiveTeaser(
                dbTeaserInteractive.url,
                dbTeaserInteractive.htmlContent
            )
        }
    }
}

/*
 * Carries registration inputs and makes them Parcelable so they can pass between Android
 * components. writeToParcel and createFromParcel must handle the fields in the same order, because
 * the parcel holds only values and no keys.
 */
package com.velnemex.features.start.data

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.data.model.api.MarketItem
import com.velnemex.core.models.entities.user.NewsletterStatus

class RegisterData(
    var market: MarketItem = MarketItem.UNKNOWN,
    var email: String? = null,
    var password: String? = null,
    var facebookToken: String? = null,
    var newsletterStatus: NewsletterStatus? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by its name, which is never null because market is non-nullable.
        parcel.writeString(market.name)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeString(facebookToken)
        // A presence flag precedes the optional newsletter status
        if (newsletterStatus != null) {
            parcel.writeInt(1)
            parcel.writeString(newsletterStatus?.name)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegisterData> {

            override fun createFromParcel(parcel: Parcel): RegisterData =
                RegisterData(
                    MarketItem.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    newsletterStatus = if (parcel.readInt() == 0) null else NewsletterStatus.valueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int): Array<RegisterData?> = arrayOfNulls(size)
        }
    }
}

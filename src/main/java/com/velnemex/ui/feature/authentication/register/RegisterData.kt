/*
 * Holds the answers gathered across the registration steps in one mutable object. It writes them
 * into an Android Parcel and rebuilds them from one, so the object can be passed between screens.
 */
package com.velnemex.ui.feature.authentication.register

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.NewsletterStatus

class RegisterData(
        var market: MarketItem = MarketItem.UNKNOWN,
        var email: String? = null,
        var password: String? = null,
        var facebookToken: String? = null,
        var newsletterStatus: NewsletterStatus? = null,
        var postalCode: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(market.name)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeString(facebookToken)

        // A 1 or 0 flag goes before the newsletter status so that a null status can be told apart
        // on read, and createFromParcel checks that same flag.
        newsletterStatus?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)

        parcel.writeString(postalCode)
    }

    companion object CREATOR : Parcelable.Creator<RegisterData> {
        /**
         * Fields must be read in exactly the order writeToParcel wrote them. The stored market
         * name has to match a MarketItem constant, or valueOf throws.
         */
        override fun createFromParcel(parcel: Parcel): RegisterData {
            return RegisterData(
                MarketItem.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else NewsletterStatus.valueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RegisterData?> {
            return arrayOfNulls(size)
        }
    }
}

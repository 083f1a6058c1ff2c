/*
 * Defines the kinds of user property, each a Parcelable subclass that writes a single string and
 * rebuilds itself from that string through its own CREATOR. Market stores its MarketItem by enum
 * name and restores it with valueOf. The other three write their string value unchanged.
 */
package com.velnemex.core.models.entities.tracking

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.core.models.entities.user.MarketItem

sealed class UserProperty: Parcelable {

    class Market(val marketItem: MarketItem): UserProperty () {
        //region Trick for parceling this class implementing Parcelable
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the enum name is written, so a parcel holding a name that no MarketItem
            // constant matches cannot be restored.
            out.writeString(marketItem.name)
        }

        companion object {

            /**
             * Exposed as a static field so the Android framework can find the creator by
             * reflection when unparceling.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Market> = object : Parcelable.Creator<Market> {

                override fun createFromParcel(parcel: Parcel): Market {
                    // The cast throws if the string read is null, and valueOf throws
                    // IllegalArgumentException when the name matches no MarketItem constant.
                    return Market(MarketItem.valueOf(parcel.readString() as String))
                }

                override fun newArray(size: Int): Array<Market?> {
                    return arrayOfNulls(size)
                }
            }
        }
        //endregion
    }

    class GamificationStatus(val status: String?): UserProperty () {
        //region Trick for parceling this class implementing Parcelable
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // A null status is written and read back as null, since the field is nullable.
            out.writeString(status)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<GamificationStatus> = object : Parcelable.Creator<GamificationStatus> {

                override fun createFromParcel(parcel: Parcel): GamificationStatus {
                    return GamificationStatus(parcel.readString())
                }

                override fun newArray(size: Int): Array<GamificationStatus?> {
                    return arrayOfNulls(size)
                }
            }
        }
        //endregion
    }

    class NetworkAttribution(val networkName: String?): UserProperty () {
        //region Trick for parceling this class implementing Parcelable
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(networkName)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<NetworkAttribution> = object : Parcelable.Creator<NetworkAttribution> {

                override fun createFromParcel(parcel: Parcel): NetworkAttribution {
                    return NetworkAttribution(parcel.readString())
                }

                override fun newArray(size: Int): Array<NetworkAttribution?> {
                    return arrayOfNulls(size)
                }
            }
        }
        //endregion
    }

    /**
     * Unlike the other subclasses this is a data class, so two instances with the same variant are
     * equal.
     */
    data class AppearanceTheme(val variant: String): UserProperty () {
        //region Trick for parceling this class implementing Parcelable
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(variant)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<AppearanceTheme> = object : Parcelable.Creator<AppearanceTheme> {

                override fun createFromParcel(parcel: Parcel): AppearanceTheme {
                    // The cast throws on null, so this relies on variant having been written
                    // non-null, which its type guarantees.
                    return AppearanceTheme(parcel.readString() as String)
                }

                override fun newArray(size: Int): Array<AppearanceTheme?> {
                    return arrayOfNulls(size)
                }
            }
        }
        //endregion
    }
}

/*
 * Holds an access token and an optional profile, read from JSON through kotlinx.serialization and
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must stay
 * mirror images: the token string first, then an int marker, then the nested profile only when the
 * marker is 1.
 */
package com.velnemex.data.model.api

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserAccount(
        @SerialName("access_token") val accessToken: String? = null,
        @SerialName("profile") val user: ProfileAPI? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAccount> = object : Parcelable.Creator<UserAccount> {
            override fun createFromParcel(parcel: Parcel): UserAccount {
                return UserAccount(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcelableCreator<ProfileAPI>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<UserAccount?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        // The 1 or 0 lets createFromParcel skip the profile when it is absent; changing this order
        // breaks reading.
        user?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }
}

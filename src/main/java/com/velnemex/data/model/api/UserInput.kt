/*
 * Holds the request bodies for email sign-up, Facebook sign-up and Facebook login, each
 * serializable to JSON with kotlinx.serialization and Parcelable so it can pass between Android
 * components. Each subclass writes its fields to a Parcel in constructor order, and its Creator
 * reads them back in that same order, so the two must change together.
 */
package com.velnemex.data.model.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed class UserInput : Parcelable {
    /**
     * Because of EncodeDefault NEVER, postalCode is left out of the encoded JSON while it still
     * equals its null default.
     */
    @Serializable
    data class EmailRegistration(
        val email: String,
        val password: String,
        val market: String,
        @SerialName("newsletter_status")
        val newsletterStatus: NewsletterStatus,
        @SerialName("postal_code")
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val postalCode: String? = null
    ) : UserInput(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(email)
            dest.writeString(password)
            dest.writeString(market)
            // The enum travels as its constant name; createFromParcel turns it back with valueOf,
            // which throws if the name matches no NewsletterStatus constant.
            dest.writeString(newsletterStatus.name)
            // A null postal code is written as null and read back as null, which is why its read
            // is the only one not forced with !!.
            dest.writeString(postalCode)
        }

        companion object {
            /**
             * JvmField makes CREATOR a static field, the name Android looks up when it recreates a
             * Parcelable.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<EmailRegistration> = Creator()
        }

        class Creator : Parcelable.Creator<EmailRegistration> {
            /**
             * Reads must follow writeToParcel's order exactly; a null in any forced field ends in
             * a NullPointerException.
             */
            override fun createFromParcel(parcel: Parcel) = EmailRegistration(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString().let { NewsletterStatus.valueOf(it!!) },
                parcel.readString()
            )

            override fun newArray(size: Int): Array<EmailRegistration?> = arrayOfNulls(size)
        }

    }

    /**
     * Parcel layout matches EmailRegistration without email and password, with the token first.
     */
    @Serializable
    data class FacebookRegistration(
        @SerialName("facebook_token")
        var facebookToken: String,
        val market: String,
        @SerialName("newsletter_status")
        val newsletterStatus: NewsletterStatus,
        @SerialName("postal_code")
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val postalCode: String? = null
    ) : UserInput(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(facebookToken)
            dest.writeString(market)
            dest.writeString(newsletterStatus.name)
            dest.writeString(postalCode)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FacebookRegistration> = Creator()
        }

        class Creator : Parcelable.Creator<FacebookRegistration> {
            override fun createFromParcel(parcel: Parcel) = FacebookRegistration(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString().let { NewsletterStatus.valueOf(it!!) },
                parcel.readString()
            )

            override fun newArray(size: Int): Array<FacebookRegistration?> = arrayOfNulls(size)
        }
    }

    /**
     * Parcels only the token, so its Creator reads a single string.
     */
    @Serializable
    data class FacebookLogin(@SerialName("facebook_token") var facebookToken: String) : UserInput(),
        Parcelable {

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(facebookToken)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FacebookLogin> = Creator()
        }

        class Creator : Parcelable.Creator<FacebookLogin> {
            override fun createFromParcel(parcel: Parcel) = FacebookLogin(
                parcel.readString()!!
            )
            override fun newArray(size: Int): Array<FacebookLogin?> = arrayOfNulls(size)
        }
    }
}

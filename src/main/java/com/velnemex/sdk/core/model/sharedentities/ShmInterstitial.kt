/*
 * Holds the text, image URL and button label for an interstitial, filled from JSON by Gson through
 * the serialized names and passed between Android components as a Parcelable. Writing and reading
 * are positional, so they depend on the same field order on both sides.
 */
package com.velnemex.sdk.core.model.sharedentities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ShmInterstitial : Parcelable {

    @SerializedName("content")
    var content: String? = null

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("button_label")
    var buttonLabel: String? = null

    /**
     * The parameter order is imageUrl, content, buttonLabel, which is not the order the properties
     * are declared in; createFromParcel passes its three reads by position and relies on this
     * order.
     */
    constructor(imageUrl: String? = null, content: String? = null, buttonLabel: String? = null) {
        this.imageUrl = imageUrl
        this.content = content
        this.buttonLabel = buttonLabel
    }

    /**
     * Gives a no-argument constructor that sets all three fields to null.
     */
    constructor() : this(null, null, null)

    override fun toString(): String {
        return "ShmInterstitial {content: $content, imageUrl: $imageUrl, $buttonLabel}"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is imageUrl, content, buttonLabel, matching the constructor's parameter
     * order that createFromParcel uses.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.imageUrl)
        dest.writeString(this.content)
        dest.writeString(this.buttonLabel)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ShmInterstitial> = object : Parcelable.Creator<ShmInterstitial> {

            override fun createFromParcel(`in`: Parcel): ShmInterstitial {
                return ShmInterstitial(
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<ShmInterstitial?> {
                return arrayOfNulls(size)
            }
        }
    }
}

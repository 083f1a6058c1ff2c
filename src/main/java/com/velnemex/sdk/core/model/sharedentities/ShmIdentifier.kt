/*
 * Identifies an entity either by an integer id or by a string reference, keeping the two cases as
 * separate variants of one sealed type. Each variant writes its single value to a Parcel and reads
 * it back through its own CREATOR. The Parcel form carries no tag of its own, so a reader has to
 * know which variant it is reading.
 */
package com.velnemex.sdk.core.model.sharedentities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

sealed class ShmIdentifier : Parcelable {

    data class Id(@SerializedName("id") val id: Int): ShmIdentifier() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes only the int, and the Id CREATOR reads it back with a single readInt.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
        }

        companion object {

            @JvmField val CREATOR: Parcelable.Creator<Id> = object : Parcelable.Creator<Id> {

                override fun createFromParcel(`in`: Parcel): Id {
                    return Id(`in`.readInt())
                }

                override fun newArray(size: Int): Array<Id?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Reference(@SerializedName("ref") val ref: String): ShmIdentifier() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes only the string, and the Reference CREATOR reads it back with a single
            // readString.
            dest.writeString(ref)
        }

        companion object {

            @JvmField val CREATOR: Parcelable.Creator<Reference> = object : Parcelable.Creator<Reference> {

                override fun createFromParcel(`in`: Parcel): Reference {
                    // The `!!` throws if the Parcel holds a null string at this position.
                    return Reference(`in`.readString()!!)
                }

                override fun newArray(size: Int): Array<Reference?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

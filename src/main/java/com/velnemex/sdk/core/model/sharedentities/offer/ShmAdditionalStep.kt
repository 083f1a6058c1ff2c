/*
 * Models the extra steps an offer can require as a sealed hierarchy whose subclasses each
 * hand-write their own Parcel format. None of them writes a marker naming its subclass, so whoever
 * reads the parcel must pick the matching CREATOR. Each writeToParcel must stay in step with the
 * createFromParcel of the same subclass, with the title first and the subclass's own data after
 * it.
 */
package com.velnemex.sdk.core.model.sharedentities.offer

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

sealed class ShmAdditionalStep : Parcelable {
    abstract val title: String

    class ProofCapture(
        override val title: String,
        val configuration: ShmProofCaptureConfiguration
    ) : ShmAdditionalStep(), Parcelable {
        companion object CREATOR : Parcelable.Creator<ProofCapture> {
            /**
             * The configuration is read through the Parcelize-generated creator, which matches the
             * nested writeToParcel call below in format and in its position after the title.
             */
            override fun createFromParcel(parcel: Parcel): ProofCapture =
                ProofCapture(
                    parcel.readString()!!,
                    parcelableCreator<ShmProofCaptureConfiguration>().createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<ProofCapture?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            configuration.writeToParcel(dest, flags)
        }
    }

    class Survey(
        override val title: String,
        val askedOn: String
    ) : ShmAdditionalStep(), Parcelable {
        companion object CREATOR : Parcelable.Creator<Survey> {
            override fun createFromParcel(parcel: Parcel): Survey =
                Survey(
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<Survey?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(askedOn)
        }
    }

    class Unknown : ShmAdditionalStep(), Parcelable {
        override val title: String = ""

        companion object CREATOR : Parcelable.Creator<Unknown> {
            /**
             * Discards the placeholder int written by writeToParcel so the parcel position moves
             * past this entry; the title is always empty.
             */
            override fun createFromParcel(parcel: Parcel): Unknown {
                parcel.readInt()
                return Unknown()
            }

            override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}

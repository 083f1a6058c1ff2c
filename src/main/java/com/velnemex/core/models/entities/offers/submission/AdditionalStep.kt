/*
 * Models the extra steps an offer submission can carry as a closed set: a survey, a proof capture,
 * or an unknown placeholder, each with a title. Each case writes its own fields to an Android
 * Parcel in a fixed order and reads them back through its own CREATOR. The parcel does not record
 * which case it holds, so a reader must already know it. Survey and ProofCapture also convert to
 * the matching ShmAdditionalStep type, while Unknown has no conversion.
 */
package com.velnemex.core.models.entities.offers.submission

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.core.models.entities.BaseEntity
import com.velnemex.sdk.core.model.sharedentities.offer.ShmAdditionalStep

/**
 * Because the class is sealed, a when over AdditionalStep must handle Survey, ProofCapture and
 * Unknown.
 */
sealed class AdditionalStep : BaseEntity(), Parcelable {
    abstract val title: String

    data class Survey(
        override val title: String,
        val askedOn: String
    ) : AdditionalStep() {

        fun toShmSurvey(): ShmAdditionalStep.Survey = ShmAdditionalStep.Survey(title, askedOn)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(askedOn)
        }

        companion object CREATOR : Parcelable.Creator<Survey> {
            override fun createFromParcel(parcel: Parcel): Survey {
                // Reads title and then askedOn, the order writeToParcel wrote them in. The
                // non-null assertions throw if either string was absent.
                return Survey(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Survey?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ProofCapture(
        override val title: String,
        val configuration: ProofCaptureConfiguration
    ) : AdditionalStep() {

        fun toShmProofCapture(): ShmAdditionalStep.ProofCapture = ShmAdditionalStep.ProofCapture(
            title,
            configuration.toShmProofCaptureConfiguration()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            // The configuration writes its fields right after the title. createFromParcel must
            // therefore read the title first and then pass the same parcel to
            // ProofCaptureConfiguration.CREATOR.
            configuration.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<ProofCapture> {
            override fun createFromParcel(parcel: Parcel): ProofCapture {
                return ProofCapture(
                    parcel.readString()!!,
                    ProofCaptureConfiguration.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ProofCapture?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Unknown : AdditionalStep() {

        // No state to keep: a single marker value is written and read back
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * An Unknown step always reports an empty title.
         */
        override val title: String = ""

        companion object CREATOR : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                // The marker is read and discarded so that the parcel position moves past it.
                parcel.readInt()
                return Unknown()
            }

            override fun newArray(size: Int): Array<Unknown?> {
                return arrayOfNulls(size)
            }
        }
    }
}

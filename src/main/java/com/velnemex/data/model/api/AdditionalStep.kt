/*
 * A closed set of extra offer steps (a survey, a proof capture, or an unknown step) that share a
 * title and all use AdditionalStepSerializer for serialization. Each subclass writes itself to an
 * Android Parcel by hand and rebuilds itself through a companion CREATOR, so the read order must
 * mirror the write order exactly. Survey and ProofCapture also convert into the matching
 * ShmAdditionalStep types of the SDK.
 */
package com.velnemex.data.model.api

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.data.mapper.AdditionalStepSerializer
import com.velnemex.sdk.core.model.sharedentities.offer.ShmAdditionalStep
import kotlinx.serialization.Serializable

@Serializable(with = AdditionalStepSerializer::class)
sealed class AdditionalStep : BaseEntity(), Parcelable {
    /**
     * Every step has a title; Unknown always returns an empty string.
     */
    abstract val title: String

    @Serializable(with = AdditionalStepSerializer::class)
    data class Survey(
        override val title: String,
        val askedOn: String,
    ) : AdditionalStep() {
        fun toShmSurvey() = ShmAdditionalStep.Survey(title, askedOn)

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The title is written first, then askedOn, and the factory below reads the two strings
         * back in that order.
         */
        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeString(title)
            dest.writeString(askedOn)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Survey> =
                object : Parcelable.Creator<Survey> {
                    override fun createFromParcel(parcel: Parcel): Survey {
                        return Survey(parcel)
                    }

                    override fun newArray(size: Int): Array<Survey?> {
                        return arrayOfNulls(size)
                    }
                }

            /**
             * This overload of the constructor reads from a parcel; `!!` throws if a read yields
             * null, for instance when the parcel is misaligned.
             */
            private fun Survey(parcel: Parcel) = Survey(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }
    }

    @Serializable(with = AdditionalStepSerializer::class)
    data class ProofCapture(
        override val title: String,
        val configuration: ProofCaptureConfiguration,
    ) : AdditionalStep() {
        /**
         * The nested configuration is converted too, so the SDK object holds no API-layer types.
         */
        fun toShmProofCapture() =
            ShmAdditionalStep.ProofCapture(title, configuration.toShmProofCaptureConfiguration())

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeString(title)
            // The configuration is written inline with no type marker, so reading it back needs
            // its concrete creator.
            configuration.writeToParcel(dest, flags)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<ProofCapture> =
                object : Parcelable.Creator<ProofCapture> {
                    override fun createFromParcel(parcel: Parcel): ProofCapture {
                        return ProofCapture(parcel)
                    }

                    override fun newArray(size: Int): Array<ProofCapture?> {
                        return arrayOfNulls(size)
                    }
                }

            private fun ProofCapture(parcel: Parcel) = ProofCapture(
                parcel.readString()!!,
                parcelableCreator<ProofCaptureConfiguration>().createFromParcel(parcel),
            )
        }
    }

    @Serializable(with = AdditionalStepSerializer::class)
    class Unknown : AdditionalStep() {
        override val title: String = ""

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // This writes a single int, which the companion factory reads and discards, keeping
            // the write and read sizes matched.
            dest.writeInt(1)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Unknown> =
                object : Parcelable.Creator<Unknown> {
                    override fun createFromParcel(parcel: Parcel): Unknown {
                        return Unknown(parcel)
                    }

                    override fun newArray(size: Int): Array<Unknown?> {
                        return arrayOfNulls(size)
                    }
                }

            private fun Unknown(parcel: Parcel) = Unknown().apply {
                parcel.readInt()
            }
        }
    }
}

package com.velnemex.data.analytic.trackingEvent

import android.os.Parcel
import android.os.Parcelable

/**
 * Every leaf implements Parcelable by hand, so each writeToParcel and its CREATOR must read back
 * exactly the fields it writes, in the same order and of the same types.
 */
sealed interface TrackingEventType : Parcelable {
    sealed class Action : TrackingEventType {
        sealed class Submission : Action() {
            /**
             * The data objects below all use the same pattern: write one placeholder int, read it
             * back, and return the singleton.
             */
            data object ClickOnTakePhoto : Submission() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    out: Parcel,
                    flags: Int,
                ) {
                    // The value is never used. It only has to match the single readInt in
                    // createFromParcel, or whatever follows in a shared Parcel will be read from
                    // the wrong position.
                    out.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ClickOnTakePhoto> = object : Parcelable.Creator<ClickOnTakePhoto> {
                    override fun createFromParcel(parcel: Parcel): ClickOnTakePhoto {
                        // The placeholder is read and thrown away so the read position moves past
                        // it. Returning the existing instance keeps `==` and `is` checks working
                        // after a round trip.
                        parcel.readInt()
                        return ClickOnTakePhoto
                    }

                    override fun newArray(size: Int): Array<ClickOnTakePhoto?> = arrayOfNulls(size)
                }
            }
            data object ClickOnUploadFromFiles : Submission() {
                /**
                 * Returns 0 because no file descriptors are written.
                 */
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    out: Parcel,
                    flags: Int,
                ) {
                    out.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ClickOnUploadFromFiles> = object : Parcelable.Creator<ClickOnUploadFromFiles> {
                    override fun createFromParcel(parcel: Parcel): ClickOnUploadFromFiles {
                        parcel.readInt()
                        return ClickOnUploadFromFiles
                    }

                    override fun newArray(size: Int): Array<ClickOnUploadFromFiles?> = arrayOfNulls(size)
                }
            }
            data object ClickOnUploadFromGallery : Submission() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    out: Parcel,
                    flags: Int,
                ) {
                    out.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ClickOnUploadFromGallery> = object : Parcelable.Creator<ClickOnUploadFromGallery> {
                    override fun createFromParcel(parcel: Parcel): ClickOnUploadFromGallery {
                        parcel.readInt()
                        return ClickOnUploadFromGallery
                    }

                    override fun newArray(size: Int): Array<ClickOnUploadFromGallery?> = arrayOfNulls(size)
                }
            }
            data object ClickOnAddProofOfPurchase : Submission() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    out: Parcel,
                    flags: Int,
                ) {
                    out.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ClickOnAddProofOfPurchase> = object : Parcelable.Creator<ClickOnAddProofOfPurchase> {
                    override fun createFromParcel(parcel: Parcel): ClickOnAddProofOfPurchase {
                        parcel.readInt()
                        return ClickOnAddProofOfPurchase
                    }

                    override fun newArray(size: Int): Array<ClickOnAddProofOfPurchase?> = arrayOfNulls(size)
                }
            }
            data object ClickOnRequestMyCashback : Submission() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    out: Parcel,
                    flags: Int,
                ) {
                    out.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ClickOnRequestMyCashback> = object : Parcelable.Creator<ClickOnRequestMyCashback> {
                    override fun createFromParcel(parcel: Parcel): ClickOnRequestMyCashback {
                        parcel.readInt()
                        return ClickOnRequestMyCashback
                    }

                    override fun newArray(size: Int): Array<ClickOnRequestMyCashback?> = arrayOfNulls(size)
                }
            }
            data object ClickCameraShutter : Submission() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    out: Parcel,
                    flags: Int,
                ) {
                    out.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ClickCameraShutter> = object : Parcelable.Creator<ClickCameraShutter> {
                    override fun createFromParcel(parcel: Parcel): ClickCameraShutter {
                        parcel.readInt()
                        return ClickCameraShutter
                    }

                    override fun newArray(size: Int): Array<ClickCameraShutter?> = arrayOfNulls(size)
                }
            }
            /**
             * This is a plain class, not a data class, so equality is by reference. An instance
             * restored from a Parcel is never equal to the one that was written.
             */
            class SubmissionFailed(
                val failReason: String,
            ) : Submission() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    out: Parcel,
                    flags: Int,
                ) {
                    // failReason is a non-null String, so this never writes null. That is what the
                    // `!!` in createFromParcel relies on.
                    out.writeString(failReason)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<SubmissionFailed> = object : Parcelable.Creator<SubmissionFailed> {
                        // If the Parcel holds a null string here, `!!` throws NullPointerException
                        // and no object is created.
                        override fun createFromParcel(parcel: Parcel): SubmissionFailed = SubmissionFailed(
                            failReason = parcel.readString()!!,
                        )

                        override fun newArray(size: Int): Array<SubmissionFailed?> = arrayOfNulls(size)
                    }
                }
            }
            /**
             * The count is passed through unchanged, so zero or negative values survive the round
             * trip as is.
             */
            class SubmissionSent(
                val couponCount: Int,
            ) : Submission() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    out: Parcel,
                    flags: Int,
                ) {
                    // Written as one int and read back by one readInt. Changing the type on only
                    // one side shifts every later read.
                    out.writeInt(couponCount)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<SubmissionSent> = object : Parcelable.Creator<SubmissionSent> {
                        override fun createFromParcel(parcel: Parcel): SubmissionSent = SubmissionSent(
                            couponCount = parcel.readInt(),
                        )

                        override fun newArray(size: Int): Array<SubmissionSent?> = arrayOfNulls(size)
                    }
                }
            }
            /**
             * Built the same way as SubmissionFailed, with the same non-null rule for failReason
             * and the same reference equality.
             */
            class CouponFailed(
                val failReason: String,
            ) : Submission() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    out: Parcel,
                    flags: Int,
                ) {
                    out.writeString(failReason)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<CouponFailed> = object : Parcelable.Creator<CouponFailed> {
                        override fun createFromParcel(parcel: Parcel): CouponFailed = CouponFailed(
                            failReason = parcel.readString()!!,
                        )

                        override fun newArray(size: Int): Array<CouponFailed?> = arrayOfNulls(size)
                    }
                }
            }
            data object SubmissionCancelled : Submission() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    out: Parcel,
                    flags: Int,
                ) {
                    out.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<SubmissionCancelled> = object : Parcelable.Creator<SubmissionCancelled> {
                    override fun createFromParcel(parcel: Parcel): SubmissionCancelled {
                        parcel.readInt()
                        return SubmissionCancelled
                    }

                    override fun newArray(size: Int): Array<SubmissionCancelled?> = arrayOfNulls(size)
                }
            }
            data object FirstSubmission : Submission() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    out: Parcel,
                    flags: Int,
                ) {
                    out.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<FirstSubmission> = object : Parcelable.Creator<FirstSubmission> {
                    override fun createFromParcel(parcel: Parcel): FirstSubmission {
                        parcel.readInt()
                        return FirstSubmission
                    }

                    override fun newArray(size: Int): Array<FirstSubmission?> = arrayOfNulls(size)
                }
            }
        }
    }
}

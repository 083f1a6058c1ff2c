package com.velnemex.core.models.entities.tracking

import android.os.Parcel
import android.os.Parcelable

/**
 * Each concrete subtype supplies its own CREATOR, because unparceling resolves the creator from
 * the concrete class written into the parcel. A new subtype without one cannot be read back.
 */
sealed class Event : Parcelable {
    sealed class Action : Event() {

        /**
         * The private constructor means only the classes nested inside Navigation can extend it.
         */
        sealed class Navigation private constructor() :
            Action() {

            object ClickOnOffersTab : Navigation() {
                @JvmField
                val CREATOR: Parcelable.Creator<ClickOnOffersTab> = object : Parcelable.Creator<ClickOnOffersTab> {
                    override fun createFromParcel(parcel: Parcel): ClickOnOffersTab {
                        // The placeholder written by writeToParcel is read and discarded so the
                        // parcel position advances by exactly what was written. Anything written
                        // after this event in the same parcel then still reads back correctly.
                        parcel.readInt()
                        // This returns the existing singleton rather than a new instance, so
                        // identity checks and `when` branches still match after unparceling.
                        return ClickOnOffersTab
                    }

                    override fun newArray(size: Int): Array<ClickOnOffersTab?> = arrayOfNulls(size)
                }

                /**
                 * Returning 0 declares that the parcel carries no file descriptors, which holds
                 * here because only ints and strings are written.
                 */
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The constant is never read back for its value; it only gives the write a
                    // fixed size to pair with the readInt in CREATOR. If it is dropped, that
                    // readInt must go too.
                    parcel.writeInt(1)
                }
            }
            object ClickOnLoyaltyCardTab : Navigation() {
                @JvmField
                val CREATOR: Parcelable.Creator<ClickOnLoyaltyCardTab> = object : Parcelable.Creator<ClickOnLoyaltyCardTab> {
                    override fun createFromParcel(parcel: Parcel): ClickOnLoyaltyCardTab {
                        parcel.readInt()
                        return ClickOnLoyaltyCardTab
                    }

                    override fun newArray(size: Int): Array<ClickOnLoyaltyCardTab?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }
            object ClickOnProfileTab : Navigation() {
                @JvmField
                val CREATOR: Parcelable.Creator<ClickOnProfileTab> = object : Parcelable.Creator<ClickOnProfileTab> {
                    override fun createFromParcel(parcel: Parcel): ClickOnProfileTab {
                        parcel.readInt()
                        return ClickOnProfileTab
                    }

                    override fun newArray(size: Int): Array<ClickOnProfileTab?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }
            object ClickOnPurchasesTab : Navigation() {
                @JvmField
                val CREATOR: Parcelable.Creator<ClickOnPurchasesTab> = object : Parcelable.Creator<ClickOnPurchasesTab> {
                    override fun createFromParcel(parcel: Parcel): ClickOnPurchasesTab {
                        parcel.readInt()
                        return ClickOnPurchasesTab
                    }

                    override fun newArray(size: Int): Array<ClickOnPurchasesTab?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            object ClickOnMainActionButton : Navigation() {
                @JvmField
                val CREATOR: Parcelable.Creator<ClickOnMainActionButton> = object : Parcelable.Creator<ClickOnMainActionButton> {
                    override fun createFromParcel(parcel: Parcel): ClickOnMainActionButton {
                        parcel.readInt()
                        return ClickOnMainActionButton
                    }

                    override fun newArray(size: Int): Array<ClickOnMainActionButton?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            /**
             * The parcel holds a single string: writeToParcel writes componentTrakingName, and
             * CREATOR reads exactly that back. Any new field must be written and read in the same
             * order.
             */
            class ClickOnOnlineOffersSection(
                val componentTrakingName: String
            ) :
                Navigation() {

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(componentTrakingName)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ClickOnOnlineOffersSection> = object : Parcelable.Creator<ClickOnOnlineOffersSection> {
                        // The `!!` makes a null string in the parcel throw NullPointerException
                        // here, instead of building an instance whose non-null property holds
                        // null.
                        override fun createFromParcel(parcel: Parcel): ClickOnOnlineOffersSection =
                            ClickOnOnlineOffersSection(parcel.readString()!!)

                        override fun newArray(size: Int): Array<ClickOnOnlineOffersSection?> = arrayOfNulls(size)
                    }
                }
            }

            class ClickOnInstoreOffersSection(
                val componentTrackingName: String
            ) :
                Navigation() {

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(componentTrackingName)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ClickOnInstoreOffersSection> = object : Parcelable.Creator<ClickOnInstoreOffersSection> {
                        override fun createFromParcel(parcel: Parcel): ClickOnInstoreOffersSection =
                            ClickOnInstoreOffersSection(parcel.readString()!!)

                        override fun newArray(size: Int): Array<ClickOnInstoreOffersSection?> = arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * The private constructor means only the classes nested inside Submission can extend it.
         */
        sealed class Submission private constructor() : Action() {

            object ClickOnRequestMyCashback : Submission() {
                @JvmField
                val CREATOR: Parcelable.Creator<ClickOnRequestMyCashback> = object : Parcelable.Creator<ClickOnRequestMyCashback> {
                    override fun createFromParcel(parcel: Parcel): ClickOnRequestMyCashback {
                        parcel.readInt()
                        return ClickOnRequestMyCashback
                    }

                    override fun newArray(size: Int): Array<ClickOnRequestMyCashback?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            object TakePictureFromCamera : Submission() {
                @JvmField
                val CREATOR: Parcelable.Creator<TakePictureFromCamera> = object : Parcelable.Creator<TakePictureFromCamera> {
                    override fun createFromParcel(parcel: Parcel): TakePictureFromCamera {
                        parcel.readInt()
                        return TakePictureFromCamera
                    }

                    override fun newArray(size: Int): Array<TakePictureFromCamera?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            object TakePictureFromGallery : Submission() {
                @JvmField
                val CREATOR: Parcelable.Creator<TakePictureFromGallery> = object : Parcelable.Creator<TakePictureFromGallery> {
                    override fun createFromParcel(parcel: Parcel): TakePictureFromGallery {
                        parcel.readInt()
                        return TakePictureFromGallery
                    }

                    override fun newArray(size: Int): Array<TakePictureFromGallery?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            /**
             * failReason round-trips as one string. An empty string survives intact, while a null
             * from a foreign parcel throws at `!!` in CREATOR.
             */
            class SubmissionFailed(
                val failReason: String
            ) : Submission() {

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(failReason)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<SubmissionFailed> = object : Parcelable.Creator<SubmissionFailed> {
                        override fun createFromParcel(parcel: Parcel): SubmissionFailed =
                            SubmissionFailed(parcel.readString()!!)

                        override fun newArray(size: Int): Array<SubmissionFailed?> = arrayOfNulls(size)
                    }
                }
            }

            /**
             * CouponFailed uses the same layout as SubmissionFailed. Because each class has its
             * own CREATOR chosen by class name, the two never read each other's data.
             */
            class CouponFailed(
                val failReason: String
            ) : Submission() {

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(failReason)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<CouponFailed> = object : Parcelable.Creator<CouponFailed> {
                        override fun createFromParcel(parcel: Parcel): CouponFailed =
                            CouponFailed(parcel.readString()!!)

                        override fun newArray(size: Int): Array<CouponFailed?> = arrayOfNulls(size)
                    }
                }
            }

            object FirstSubmission : Submission() {
                @JvmField
                val CREATOR: Parcelable.Creator<FirstSubmission> = object : Parcelable.Creator<FirstSubmission> {
                    override fun createFromParcel(parcel: Parcel): FirstSubmission {
                        parcel.readInt()
                        return FirstSubmission
                    }

                    override fun newArray(size: Int): Array<FirstSubmission?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            /**
             * couponCount round-trips as a raw Int with no range check. Zero and negative values
             * come back unchanged; for example, 3 is written as 3 and read back as 3.
             */
            class SubmissionSent(
                val couponCount: Int
            ) : Submission()  {

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(couponCount)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<SubmissionSent> = object : Parcelable.Creator<SubmissionSent> {
                        override fun createFromParcel(parcel: Parcel): SubmissionSent =
                            SubmissionSent(parcel.readInt())

                        override fun newArray(size: Int): Array<SubmissionSent?> = arrayOfNulls(size)
                    }
                }
            }

            object SubmissionCancelled : Submission() {
                @JvmField
                val CREATOR: Parcelable.Creator<SubmissionCancelled> = object : Parcelable.Creator<SubmissionCancelled> {
                    override fun createFromParcel(parcel: Parcel): SubmissionCancelled {
                        parcel.readInt()
                        return SubmissionCancelled
                    }

                    override fun newArray(size: Int): Array<SubmissionCancelled?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }
        }
    }
}

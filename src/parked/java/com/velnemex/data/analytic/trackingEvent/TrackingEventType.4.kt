package com.velnemex.data.analytic.trackingEvent

import android.os.Parcel
import android.os.Parcelable

/**
 * Every event type must be Parcelable so it can be written to and read from a Parcel.
 */
interface TrackingEventType : Parcelable {

    sealed class Action : TrackingEventType {
        sealed class Navigation : Action() {
            class ClickOnInstoreOffersSection(
                    val componentTrackingName: String
            ) : Navigation() {
                /**
                 * Naming the companion CREATOR makes it the static CREATOR field that Android
                 * looks up when unparcelling.
                 */
                companion object CREATOR : Parcelable.Creator<ClickOnInstoreOffersSection> {
                    override fun createFromParcel(parcel: Parcel): ClickOnInstoreOffersSection {
                        // Throws if a null string comes back; writeToParcel only writes the
                        // non-null componentTrackingName, so a parcel written by this class never
                        // triggers it.
                        return ClickOnInstoreOffersSection(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<ClickOnInstoreOffersSection?> {
                        return arrayOfNulls(size)
                    }
                }

                /**
                 * 0 because no file descriptors are written.
                 */
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(componentTrackingName)
                }


            }

            /**
             * As a data class, equals and hashCode compare origin, unlike ClickOnVerifyTab and
             * ClickOnMainActionButton, which compare by identity.
             */
            data class ClickOnProfileTab(var origin: String? = null) : Navigation() {
                override fun describeContents() = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(origin)
                }

                companion object CREATOR : Parcelable.Creator<ClickOnProfileTab> {
                    /**
                     * readString returns null when null was written, which matches the nullable
                     * origin.
                     */
                    override fun createFromParcel(parcel: Parcel) = ClickOnProfileTab(parcel.readString())

                    override fun newArray(size: Int): Array<ClickOnProfileTab?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            object ClickOnOffersTab : Navigation() {
                override fun describeContents() = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // Writes a single placeholder int because the object has no state;
                    // createFromParcel must read exactly one int back.
                    parcel.writeInt(1)
                }

                /**
                 * Equality is by type only, since the object carries no state.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is ClickOnOffersTab) return false
                    return true
                }

                /**
                 * A fixed constant is consistent with equals, which treats every instance of this
                 * type as equal.
                 */
                override fun hashCode(): Int {
                    return -1545341655
                }

                override fun toString(): String {
                    return "ClickOnOffersTab"
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ClickOnOffersTab> = object : Parcelable.Creator<ClickOnOffersTab> {
                    // Returns the singleton instead of a new instance, so an unparcelled value is
                    // identical to the one that was written.
                    override fun createFromParcel(parcel: Parcel) = ClickOnOffersTab.apply {
                        // Consumes the int written by writeToParcel so the parcel position stays
                        // aligned for whatever is read next; removing either side shifts every
                        // later read.
                        parcel.readInt()
                    }

                    override fun newArray(size: Int): Array<ClickOnOffersTab?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            object ClickOnPurchasesTab : Navigation() {
                override fun describeContents() = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is ClickOnPurchasesTab) return false
                    return true
                }

                override fun hashCode(): Int {
                    return -1764045800
                }

                override fun toString(): String {
                    return "ClickOnPurchasesTab"
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ClickOnPurchasesTab> = object : Parcelable.Creator<ClickOnPurchasesTab> {
                    override fun createFromParcel(parcel: Parcel) = ClickOnPurchasesTab.apply {
                        parcel.readInt()
                    }

                    override fun newArray(size: Int): Array<ClickOnPurchasesTab?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            object ClickOnLoyaltyCardTab : Navigation() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is ClickOnLoyaltyCardTab) return false
                    return true
                }

                override fun hashCode(): Int {
                    return 1455350644
                }

                override fun toString(): String {
                    return "ClickOnLoyaltyCardTab"
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ClickOnLoyaltyCardTab> = object : Parcelable.Creator<ClickOnLoyaltyCardTab> {
                    override fun createFromParcel(parcel: Parcel) = ClickOnLoyaltyCardTab.apply {
                        parcel.readInt()
                    }

                    override fun newArray(size: Int): Array<ClickOnLoyaltyCardTab?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * origin may be null or reassigned after construction; only its value at writeToParcel
             * time is carried across.
             */
            class ClickOnVerifyTab(var origin: String? = null) : Navigation() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(origin)
                }

                companion object CREATOR : Parcelable.Creator<ClickOnVerifyTab> {
                    override fun createFromParcel(parcel: Parcel): ClickOnVerifyTab {
                        return ClickOnVerifyTab(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<ClickOnVerifyTab?> {
                        return arrayOfNulls(size)
                    }
                }

            }

            object ClickOnTutorialTab : Navigation() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is ClickOnTutorialTab) return false
                    return true
                }

                override fun hashCode(): Int {
                    return -1917463742
                }

                override fun toString(): String {
                    return "ClickOnTutorialTab"
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ClickOnTutorialTab> = object : Parcelable.Creator<ClickOnTutorialTab> {
                    override fun createFromParcel(parcel: Parcel) = ClickOnTutorialTab.apply { parcel.readInt() }

                    override fun newArray(size: Int): Array<ClickOnTutorialTab?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            class ClickOnMainActionButton(var origin: String? = null) : Navigation() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(origin)
                }

                companion object CREATOR : Parcelable.Creator<ClickOnMainActionButton> {
                    override fun createFromParcel(parcel: Parcel): ClickOnMainActionButton {
                        return ClickOnMainActionButton(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<ClickOnMainActionButton?> {
                        return arrayOfNulls(size)
                    }
                }

            }
        }
    }

}

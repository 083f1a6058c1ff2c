package com.velnemex.core.models.entities.tracking

import android.os.Parcel
import android.os.Parcelable

// Tracking events. Each concrete event is Parcelable; stateless events are
// singletons that write a single marker int.
sealed class Event : Parcelable {

    sealed class Screen : Event() {

        //region Brand Landing Page
        sealed class BrandLandingPage : Screen() {

            /**
             * Fields are written and read in the same order (title, id, source). Adding, removing
             * or reordering a field means changing writeToParcel and createFromParcel together, or
             * every later read is shifted.
             */
            data class Home(
                val pageTitle: String,
                val pageId: Long,
                val source: String
            ) : BrandLandingPage(), Parcelable {

                /**
                 * Returns 0 because no event here writes a file descriptor into the parcel.
                 */
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // Both strings are non-null Kotlin properties, so a null is never written
                    // here. That is what makes the !! on the matching readString calls hold.
                    dest.writeString(pageTitle)
                    dest.writeLong(pageId)
                    dest.writeString(source)
                }
                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Home> {
                        // Argument expressions run in order, so pageTitle is read before pageId
                        // and source, matching the write order above.
                        override fun createFromParcel(parcel: Parcel): Home {
                            return Home(
                                pageTitle = parcel.readString()!!,
                                pageId = parcel.readLong(),
                                source = parcel.readString()!!
                            )
                        }
                        // Required by Parcelable.Creator to build typed arrays. Every slot starts
                        // null and is left for the caller to fill.
                        override fun newArray(size: Int): Array<Home?> = arrayOfNulls(size)
                    }
                }
            }

            /**
             * Singleton events carry no state, but each still writes one int marker. Its CREATOR
             * reads that marker back, so both sides consume the same 4 bytes.
             */
            object Share : BrandLandingPage(), Parcelable {
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
                @JvmField
                val CREATOR = object : Parcelable.Creator<Share> {
                    override fun createFromParcel(parcel: Parcel): Share {
                        // The marker value is discarded, but the read must stay so the parcel
                        // position moves past what writeToParcel wrote.
                        parcel.readInt()
                        // Returning the object keeps a single instance, so identity checks and
                        // when-branches still match after unparcelling.
                        return Share
                    }
                    override fun newArray(size: Int): Array<Share?> = arrayOfNulls(size)
                }
            }
        }
        //endregion

        sealed class Submission : Screen() {

            object ProofInterstitial : Submission(), Parcelable {
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
                @JvmField
                val CREATOR = object : Parcelable.Creator<ProofInterstitial> {
                    override fun createFromParcel(parcel: Parcel): ProofInterstitial {
                        parcel.readInt()
                        return ProofInterstitial
                    }
                    override fun newArray(size: Int): Array<ProofInterstitial?> = arrayOfNulls(size)
                }
            }

            object ProofCaptureCamera : Submission(), Parcelable {
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
                @JvmField
                val CREATOR = object : Parcelable.Creator<ProofCaptureCamera> {
                    override fun createFromParcel(parcel: Parcel): ProofCaptureCamera {
                        parcel.readInt()
                        return ProofCaptureCamera
                    }
                    override fun newArray(size: Int): Array<ProofCaptureCamera?> = arrayOfNulls(size)
                }
            }

            object ProofCaptureGallery : Submission(), Parcelable {
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
                @JvmField
                val CREATOR = object : Parcelable.Creator<ProofCaptureGallery> {
                    override fun createFromParcel(parcel: Parcel): ProofCaptureGallery {
                        parcel.readInt()
                        return ProofCaptureGallery
                    }
                    override fun newArray(size: Int): Array<ProofCaptureGallery?> = arrayOfNulls(size)
                }
            }

            object ProofSelectionScan : Submission(), Parcelable {
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
                @JvmField
                val CREATOR = object : Parcelable.Creator<ProofSelectionScan> {
                    override fun createFromParcel(parcel: Parcel): ProofSelectionScan {
                        parcel.readInt()
                        return ProofSelectionScan
                    }
                    override fun newArray(size: Int): Array<ProofSelectionScan?> = arrayOfNulls(size)
                }
            }

            /**
             * This is a plain class, not a data class, so two Success events with the same
             * nbSuccess are not equal. Equality is by reference only.
             */
            class Success(val nbSuccess: Int) : Submission(), Parcelable {
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(nbSuccess)
                }
                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Success> {
                        // Reads back exactly the one int written above. No range check is done, so
                        // zero or negative counts round-trip unchanged.
                        override fun createFromParcel(parcel: Parcel): Success {
                            return Success(parcel.readInt())
                        }
                        override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
                    }
                }
            }

            class Fail(val nbFail: Int) : Submission(), Parcelable {
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(nbFail)
                }
                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Fail> {
                        override fun createFromParcel(parcel: Parcel): Fail {
                            return Fail(parcel.readInt())
                        }
                        override fun newArray(size: Int): Array<Fail?> = arrayOfNulls(size)
                    }
                }
            }

            /**
             * Written as nbSuccess then nbFail, for example (3, 1) is written as 3 and then 1.
             */
            class PartialSuccess(val nbSuccess: Int, val nbFail: Int) : Submission(), Parcelable {
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(nbSuccess)
                    dest.writeInt(nbFail)
                }
                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<PartialSuccess> {
                        override fun createFromParcel(parcel: Parcel): PartialSuccess {
                            // The first readInt() fills nbSuccess and the second fills nbFail,
                            // because Kotlin evaluates arguments left to right. Swapping the
                            // constructor parameters without swapping the writes would silently
                            // exchange the counts.
                            return PartialSuccess(parcel.readInt(), parcel.readInt())
                        }
                        override fun newArray(size: Int): Array<PartialSuccess?> = arrayOfNulls(size)
                    }
                }
            }
        }

        sealed class Login : Screen() {

            object ModeSelection : Login(), Parcelable {
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
                @JvmField
                val CREATOR = object : Parcelable.Creator<ModeSelection> {
                    override fun createFromParcel(parcel: Parcel): ModeSelection {
                        parcel.readInt()
                        return ModeSelection
                    }
                    override fun newArray(size: Int): Array<ModeSelection?> = arrayOfNulls(size)
                }
            }

            object StartHome : Login(), Parcelable {
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
                @JvmField
                val CREATOR = object : Parcelable.Creator<StartHome> {
                    override fun createFromParcel(parcel: Parcel): StartHome {
                        parcel.readInt()
                        return StartHome
                    }
                    override fun newArray(size: Int): Array<StartHome?> = arrayOfNulls(size)
                }
            }
        }

        //region Loyalty Cards
        sealed class LoyaltyCards : Screen() {
            /**
             * Inside this object, the name Home refers to LoyaltyCards.Home, not
             * BrandLandingPage.Home. The CREATOR below is typed on this singleton.
             */
            object Home : LoyaltyCards(), Parcelable {

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
                @JvmField
                val CREATOR = object : Parcelable.Creator<Home> {
                    override fun createFromParcel(parcel: Parcel): Home {
                        parcel.readInt()
                        return Home
                    }
                    override fun newArray(size: Int): Array<Home?> = arrayOfNulls(size)
                }
            }

            object AddScan : LoyaltyCards(), Parcelable {
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
                @JvmField
                val CREATOR = object : Parcelable.Creator<AddScan> {
                    override fun createFromParcel(parcel: Parcel): AddScan {
                        parcel.readInt()
                        return AddScan
                    }
                    override fun newArray(size: Int): Array<AddScan?> = arrayOfNulls(size)
                }
            }

            object AddPrograms : LoyaltyCards(), Parcelable {
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
                @JvmField
                val CREATOR = object : Parcelable.Creator<AddPrograms> {
                    override fun createFromParcel(parcel: Parcel): AddPrograms {
                        parcel.readInt()
                        return AddPrograms
                    }
                    override fun newArray(size: Int): Array<AddPrograms?> = arrayOfNulls(size)
                }
            }

            object AddCheck : LoyaltyCards(), Parcelable {
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
                @JvmField
                val CREATOR = object : Parcelable.Creator<AddCheck> {
                    override fun createFromParcel(parcel: Parcel): AddCheck {
                        parcel.readInt()
                        return AddCheck
                    }
                    override fun newArray(size: Int): Array<AddCheck?> = arrayOfNulls(size)
                }

            }
        }
        //endregion
    }
}

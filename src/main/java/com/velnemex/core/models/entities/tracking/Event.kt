package com.velnemex.core.models.entities.tracking

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.user.payment.PaymentKind
import com.velnemex.data.model.api.MarketItem
import com.velnemex.features.loyaltycards.AddMode
import com.velnemex.features.start.presenters.LoginMode
import com.velnemex.ui.feature.share.model.ShareType
import kotlinx.parcelize.Parcelize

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
    
        /**
         * The private constructor is reachable only from classes nested inside, so no subclass of
         * OfferOnline can be declared anywhere else.
         */
        abstract class OfferOnline private constructor() : Screen() {
            object Home : OfferOnline() {
                @JvmField
                val CREATOR: Parcelable.Creator<Home> = object : Parcelable.Creator<Home> {
                    // The int read here is the placeholder written by writeToParcel and is never
                    // checked. It must still be read so the parcel position stays aligned with any
                    // data written after this event. The same singleton is returned, so === and
                    // `when` checks on the object still hold after unparceling.
                    override fun createFromParcel(parcel: Parcel) = Home.also { parcel.readInt() }
                    // Returns an array of the requested size with every slot null, for Parcel to
                    // fill.
                    override fun newArray(size: Int): Array<Home?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // This placeholder must stay paired with the readInt in CREATOR. Dropping
                    // either side alone shifts every later read from the same parcel by four
                    // bytes.
                    dest.writeInt(1)
                }
            }

            object BrowserCashbackActivation : OfferOnline() {
                @JvmField
                val CREATOR: Parcelable.Creator<BrowserCashbackActivation> = object : Parcelable.Creator<BrowserCashbackActivation> {
                    override fun createFromParcel(parcel: Parcel) = BrowserCashbackActivation.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<BrowserCashbackActivation?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }
        }


        /**
         * Like OfferOnline, only classes nested here can extend OfferInStore.
         */
        abstract class OfferInStore private constructor() : Screen() {
            object Corner : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<Corner> = object : Parcelable.Creator<Corner> {
                    override fun createFromParcel(parcel: Parcel) = Corner.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<Corner?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object WelcomeCode : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<WelcomeCode> = object : Parcelable.Creator<WelcomeCode> {
                    override fun createFromParcel(parcel: Parcel) = WelcomeCode.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<WelcomeCode?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object WelcomeAnonymous : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<WelcomeAnonymous> = object : Parcelable.Creator<WelcomeAnonymous> {
                    override fun createFromParcel(parcel: Parcel) = WelcomeAnonymous.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<WelcomeAnonymous?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            class OfferDetail(
                val offerId: Long,
                val nodeId: Long,
                val headline: String,
            ) : OfferInStore() {
                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OfferDetail> = object : Parcelable.Creator<OfferDetail> {
                        // Reads must follow the write order in writeToParcel: offerId, nodeId,
                        // then headline. Swapping the two longs would still parse but would
                        // silently exchange the ids. The !! throws NullPointerException if a null
                        // string was written. headline is non-null, so writeToParcel never writes
                        // null.
                        override fun createFromParcel(parcel: Parcel) = OfferDetail(parcel.readLong(), parcel.readLong(), parcel.readString()!!)
                        override fun newArray(size: Int): Array<OfferDetail?> = arrayOfNulls(size)
                    }
                }

                /**
                 * Returns 0 because no file descriptors are written, which holds for every event
                 * in this file.
                 */
                override fun describeContents() = 0

                /**
                 * Any field added here must be read at the same position in CREATOR.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeLong(offerId)
                    dest.writeLong(nodeId)
                    dest.writeString(headline)
                }
            }

            class OfferReviews(val source: String) : OfferInStore() {
                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OfferReviews> = object : Parcelable.Creator<OfferReviews> {
                        // source is non-null, so the !! only fails on a parcel not written by
                        // writeToParcel.
                        override fun createFromParcel(parcel: Parcel) = OfferReviews(parcel.readString()!!)
                        override fun newArray(size: Int): Array<OfferReviews?> = arrayOfNulls(size)
                    }
                }

                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(source)
                }
            }

            object ProductSlideshow : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<ProductSlideshow> = object : Parcelable.Creator<ProductSlideshow> {
                    override fun createFromParcel(parcel: Parcel) = ProductSlideshow.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<ProductSlideshow?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object ReportShopConfirmation : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<ReportShopConfirmation> = object : Parcelable.Creator<ReportShopConfirmation> {
                    override fun createFromParcel(parcel: Parcel) = ReportShopConfirmation.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<ReportShopConfirmation?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object ReportShop : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<ReportShop> = object : Parcelable.Creator<ReportShop> {
                    override fun createFromParcel(parcel: Parcel) = ReportShop.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<ReportShop?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            /**
             * This is a separate object from OfferOnline.Home with its own CREATOR. The two are
             * never equal, so matching on Home must name the enclosing class.
             */
            object Home : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<Home> = object : Parcelable.Creator<Home> {
                    override fun createFromParcel(parcel: Parcel) = Home.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<Home?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object Share : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<Share> = object : Parcelable.Creator<Share> {
                    override fun createFromParcel(parcel: Parcel) = Share.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<Share?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object EmptyShops : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<EmptyShops> = object : Parcelable.Creator<EmptyShops> {
                    override fun createFromParcel(parcel: Parcel) = EmptyShops.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<EmptyShops?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object Shops : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<Shops> = object : Parcelable.Creator<Shops> {
                    override fun createFromParcel(parcel: Parcel) = Shops.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<Shops?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }
        }


        /**
         * As with the other screen groups, the private constructor limits subclasses to those
         * nested here.
         */
        abstract class MyPurchases private constructor() : Screen() {
            object CouponDetail : MyPurchases() {
                @JvmField
                val CREATOR: Parcelable.Creator<CouponDetail> = object : Parcelable.Creator<CouponDetail> {
                    override fun createFromParcel(parcel: Parcel) = CouponDetail.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<CouponDetail?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object Online : MyPurchases() {
                @JvmField
                val CREATOR: Parcelable.Creator<Online> = object : Parcelable.Creator<Online> {
                    override fun createFromParcel(parcel: Parcel) = Online.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<Online?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object InStore : MyPurchases() {
                @JvmField
                val CREATOR: Parcelable.Creator<InStore> = object : Parcelable.Creator<InStore> {
                    override fun createFromParcel(parcel: Parcel) = InStore.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<InStore?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }
        }
    }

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
    
        sealed class Login : Action() {
            class ChooseLoginMode(val loginMode: LoginMode) : Login() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The mode is stored by its enum constant name. Renaming a LoginMode constant
                    // therefore breaks reading parcels written earlier. valueOf throws
                    // IllegalArgumentException on an unknown name, and `!!` throws if the string
                    // read back is null.
                    parcel.writeString(loginMode.name)
                }

                /**
                 * Returning 0 means the parcel carries no special contents such as file
                 * descriptors.
                 */
                override fun describeContents() = 0
                /**
                 * A companion object named CREATOR is exposed as a static field of that name on
                 * the enclosing class, which satisfies the Parcelable lookup.
                 */
                companion object CREATOR : Parcelable.Creator<ChooseLoginMode> {
                    override fun createFromParcel(parcel: Parcel) = ChooseLoginMode(LoginMode.valueOf(parcel.readString()!!))
                    override fun newArray(size: Int): Array<ChooseLoginMode?> = arrayOfNulls(size)
                }
            }

            class RegisterSuccess(val userId: Long) : Login() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The ID is written and read as a 64-bit long, so it is never narrowed.
                    parcel.writeLong(userId)
                }

                override fun describeContents() = 0
                companion object CREATOR : Parcelable.Creator<RegisterSuccess> {
                    override fun createFromParcel(parcel: Parcel) = RegisterSuccess(parcel.readLong())
                    override fun newArray(size: Int): Array<RegisterSuccess?> = arrayOfNulls(size)
                }
            }

            object UserLogin : Login() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // Singleton events carry no data. They still write one placeholder int, which
                    // createFromParcel reads back and discards.
                    parcel.writeInt(1)
                }

                override fun describeContents() = 0

                @JvmField
                val CREATOR = object : Parcelable.Creator<UserLogin> {
                    override fun createFromParcel(parcel: Parcel): UserLogin {
                        // This consumes the placeholder written by writeToParcel, which keeps the
                        // read position in step with the writer. Returning the object itself keeps
                        // identity, so `when` branches and `==` checks against UserLogin still
                        // match after unparceling.
                        parcel.readInt()
                        return UserLogin
                    }

                    override fun newArray(size: Int): Array<UserLogin?> = arrayOfNulls(size)
                }
            }

            object UserLogout : Login() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents() = 0

                @JvmField
                val CREATOR = object : Parcelable.Creator<UserLogout> {
                    override fun createFromParcel(parcel: Parcel): UserLogout {
                        parcel.readInt()
                        return UserLogout
                    }

                    override fun newArray(size: Int): Array<UserLogout?> = arrayOfNulls(size)
                }
            }
        }


        sealed class Register : Action() {
            class SelectCountry(val marketSelected: MarketItem) : Register() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The market is stored by its enum constant name, so it has the same rename
                    // sensitivity as LoginMode. MarketItem.valueOf throws on a name it does not
                    // know.
                    parcel.writeString(marketSelected.name)
                }

                override fun describeContents() = 0
                companion object CREATOR : Parcelable.Creator<SelectCountry> {
                    override fun createFromParcel(parcel: Parcel) = SelectCountry(MarketItem.valueOf(parcel.readString()!!))
                    override fun newArray(size: Int): Array<SelectCountry?> = arrayOfNulls(size)
                }
            }

            class ChooseRegistrationMode(val loginMode: LoginMode) : Register() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(loginMode.name)
                }

                override fun describeContents() = 0
                companion object CREATOR : Parcelable.Creator<ChooseRegistrationMode> {
                    override fun createFromParcel(parcel: Parcel) = ChooseRegistrationMode(LoginMode.valueOf(parcel.readString()!!))
                    override fun newArray(size: Int): Array<ChooseRegistrationMode?> = arrayOfNulls(size)
                }
            }

            class ChooseNewsletterOptin(val doesConsent: Boolean) : Register() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The Boolean is written as 1 or 0. The reader treats any nonzero value as
                    // true.
                    parcel.writeInt(if (doesConsent) 1 else 0)
                }

                override fun describeContents() = 0
                companion object CREATOR : Parcelable.Creator<ChooseNewsletterOptin> {
                    override fun createFromParcel(parcel: Parcel) = ChooseNewsletterOptin(parcel.readInt() != 0)
                    override fun newArray(size: Int): Array<ChooseNewsletterOptin?> = arrayOfNulls(size)
                }
            }

            object FillEmail : Register() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents() = 0

                @JvmField
                val CREATOR = object : Parcelable.Creator<FillEmail> {
                    override fun createFromParcel(parcel: Parcel): FillEmail {
                        parcel.readInt()
                        return FillEmail
                    }

                    override fun newArray(size: Int): Array<FillEmail?> = arrayOfNulls(size)
                }
            }

            object FillPassword : Register() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents() = 0

                @JvmField
                val CREATOR = object : Parcelable.Creator<FillPassword> {
                    override fun createFromParcel(parcel: Parcel): FillPassword {
                        parcel.readInt()
                        return FillPassword
                    }

                    override fun newArray(size: Int): Array<FillPassword?> = arrayOfNulls(size)
                }
            }
        }


        sealed class LoyaltyCards : Action() {
            class Click(val cardId: Int, val programName: String?) : LoyaltyCards() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The reader must consume fields in exactly this order: cardId, then
                    // programName. A null programName round-trips as null.
                    parcel.writeInt(cardId)
                    parcel.writeString(programName)
                }

                override fun describeContents(): Int = 0
                companion object CREATOR : Parcelable.Creator<Click> {
                    override fun createFromParcel(parcel: Parcel): Click {
                        return Click(parcel.readInt(), parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Click?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            class Add(val programName: String?, val addMode: AddMode) : LoyaltyCards() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // programName may be null and comes back as null. addMode is written by name
                    // and must read back as a non-null, known AddMode name, or createFromParcel
                    // throws.
                    parcel.writeString(programName)
                    parcel.writeString(addMode.name)
                }

                override fun describeContents() = 0
                companion object CREATOR : Parcelable.Creator<Add> {
                    /**
                     * Arguments are evaluated left to right, so programName is read before
                     * addMode, matching the write order.
                     */
                    override fun createFromParcel(parcel: Parcel) = Add(parcel.readString(), AddMode.valueOf(parcel.readString()!!))
                    override fun newArray(size: Int): Array<Add?> = arrayOfNulls(size)
                }
            }

            object ChooseCardProgram : LoyaltyCards() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents() = 0

                @JvmField
                val CREATOR = object : Parcelable.Creator<ChooseCardProgram> {
                    override fun createFromParcel(parcel: Parcel): ChooseCardProgram {
                        parcel.readInt()
                        return ChooseCardProgram
                    }

                    override fun newArray(size: Int): Array<ChooseCardProgram?> = arrayOfNulls(size)
                }
            }

            object ScanCardCode : LoyaltyCards() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents() = 0

                @JvmField
                val CREATOR = object : Parcelable.Creator<ScanCardCode> {
                    override fun createFromParcel(parcel: Parcel): ScanCardCode {
                        parcel.readInt()
                        return ScanCardCode
                    }

                    override fun newArray(size: Int): Array<ScanCardCode?> = arrayOfNulls(size)
                }
            }

            object ClickOnAddALoyaltyCard : LoyaltyCards() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents() = 0

                @JvmField
                val CREATOR = object : Parcelable.Creator<ClickOnAddALoyaltyCard> {
                    override fun createFromParcel(parcel: Parcel): ClickOnAddALoyaltyCard {
                        parcel.readInt()
                        return ClickOnAddALoyaltyCard
                    }

                    override fun newArray(size: Int): Array<ClickOnAddALoyaltyCard?> = arrayOfNulls(size)
                }
            }

            object ValidateCardCreation : LoyaltyCards() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents() = 0

                @JvmField
                val CREATOR = object : Parcelable.Creator<ValidateCardCreation> {
                    override fun createFromParcel(parcel: Parcel): ValidateCardCreation {
                        parcel.readInt()
                        return ValidateCardCreation
                    }

                    override fun newArray(size: Int): Array<ValidateCardCreation?> = arrayOfNulls(size)
                }
            }
        }


        sealed class MyPurchases : Action() {
            class PaymentRequestSuccess(val paymentValue: Float) : MyPurchases() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The value is kept at 32-bit float precision of about 7 significant digits.
                    // For example, 1234.5678 is held as 1234.5677490234375, and that same float is
                    // what gets read back.
                    parcel.writeFloat(paymentValue)
                }

                override fun describeContents() = 0
                companion object CREATOR : Parcelable.Creator<PaymentRequestSuccess> {
                    override fun createFromParcel(parcel: Parcel) = PaymentRequestSuccess(parcel.readFloat())
                    override fun newArray(size: Int): Array<PaymentRequestSuccess?> = arrayOfNulls(size)
                }
            }
        }



        sealed class OfferInStore : Action() {
            /**
             * Objects have no state, so parceling restores this same single instance.
             */
            @Parcelize
            object ScrollThroughPortraitTiles : OfferInStore()

            @Parcelize
            object ClickOnReportAProblem : OfferInStore()

            @Parcelize
            object ClickOnShareOffer : OfferInStore()

            @Parcelize
            object ActivateGeoloc : OfferInStore()

            @Parcelize
            object SearchAddress : OfferInStore()

            @Parcelize
            class ClickAccessShops(val mode: String) : OfferInStore()

            @Parcelize
            class ShopReportsSelection(val reportType: String) : OfferInStore()

            @Parcelize
            class SwipeThroughVariations(val headline: String) : OfferInStore()

            @Parcelize
            class AccessOffersFolder(
                val folderName: String,
                val accessMethod: AccessMethod,
            ) : OfferInStore()

            /**
             * ShareType must likewise be a type Parcelize can write.
             */
            @Parcelize
            class ShareOfferSuccess(val shareType: ShareType) : OfferInStore()

            /**
             * Parcelize writes enum values such as these without extra code.
             */
            enum class AccessMethod {
                DEFAULT,
                ALT_GEOLOC,
                ALT_DEFAULT,
                EMPTY_STATE_WITHOUT_GEOLOC,
                EMPTY_STATE_WITH_GEOLOC,
            }

            /**
             * Nullable fields may be absent at the click site and are parceled as null.
             */
            sealed class ClickOnTile : OfferInStore() {
                @Parcelize
                class Offer(
                    val nodeId: Long,
                    val offerId: Long,
                    val heading: String?,
                    val tabName: String?,
                    val position: Int?,
                    val mroRank: Long?,
                    val view: String?,
                ) : ClickOnTile()

                @Parcelize
                class Corner(
                    val nodeId: Long,
                    val heading: String?,
                    val tabName: String?,
                    val position: Int?,
                    val mroRank: Long?,
                    val view: String?,
                ) : ClickOnTile()

                /**
                 * Deeplink must be a type Parcelize can write, or this class will not compile.
                 */
                @Parcelize
                class SelfPromo(
                    val nodeId: Long,
                    val deeplink: Deeplink,
                    val tabName: String?,
                ) : ClickOnTile()
            }
        
            /**
             * This is a plain class, so equality is identity. An instance recreated from a parcel
             * is never equal to the one that was written.
             */
            class OfferClipped(val nodeId: Long, val origin: String) : OfferInStore() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeLong(nodeId)
                    parcel.writeString(origin)
                }

                companion object CREATOR : Parcelable.Creator<OfferClipped> {
                    override fun createFromParcel(parcel: Parcel): OfferClipped {
                        // The reads must match the write order: the long first, then the string.
                        // Swapping them in only one of the two methods corrupts both fields.
                        return OfferClipped(parcel.readLong(), parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<OfferClipped?> {
                        return arrayOfNulls(size)
                    }
                }
            }


            class OfferDisplayed(val nodeId: Long, val source: String) : OfferInStore() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeLong(nodeId)
                    parcel.writeString(source)
                }

                companion object CREATOR : Parcelable.Creator<OfferDisplayed> {
                    override fun createFromParcel(parcel: Parcel): OfferDisplayed {
                        return OfferDisplayed(parcel.readLong(), parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<OfferDisplayed?> {
                        return arrayOfNulls(size)
                    }
                }
            }


            class CornerDisplayed(val nodeId: Long, val source: String) : OfferInStore() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeLong(nodeId)
                    parcel.writeString(source)
                }

                companion object CREATOR : Parcelable.Creator<CornerDisplayed> {
                    override fun createFromParcel(parcel: Parcel): CornerDisplayed {
                        return CornerDisplayed(parcel.readLong(), parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<CornerDisplayed?> {
                        return arrayOfNulls(size)
                    }
                }
            }


            class TeaserVideoDidClosed(
                val nodeId: Long,
                val duration: Int,
                val action: String
            ) : OfferInStore() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeLong(nodeId)
                    parcel.writeInt(duration)
                    parcel.writeString(action)
                }

                companion object CREATOR : Parcelable.Creator<TeaserVideoDidClosed> {
                    override fun createFromParcel(parcel: Parcel): TeaserVideoDidClosed {
                        // The argument order (Long, Int, String) must mirror the writes in
                        // writeToParcel.
                        return TeaserVideoDidClosed(
                            parcel.readLong(),
                            parcel.readInt(),
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<TeaserVideoDidClosed?> {
                        return arrayOfNulls(size)
                    }
                }
            }


            object WelcomeCodeSubmitted : OfferInStore() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<WelcomeCodeSubmitted> {
                    override fun createFromParcel(parcel: Parcel): WelcomeCodeSubmitted {
                        parcel.readInt()
                        return WelcomeCodeSubmitted
                    }

                    override fun newArray(size: Int): Array<WelcomeCodeSubmitted?> =
                        arrayOfNulls(size)
                }
            }


            /**
             * Carousel events carry a nodeId that is a nullable String, unlike the Long nodeId of
             * the other OfferInStore events.
             */
            sealed class Carousel : OfferInStore() {
                class Display(
                    val method: String,
                    val nodeId: String?,
                    val position: Int,
                    val name: String
                ) : Carousel() {
                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(method)
                        // nodeId may be null. writeString accepts null, and the matching read
                        // below has no `!!`, so null survives the round trip.
                        parcel.writeString(nodeId)
                        parcel.writeInt(position)
                        parcel.writeString(name)
                    }

                    companion object CREATOR : Parcelable.Creator<Display> {
                        override fun createFromParcel(parcel: Parcel): Display {
                            // The four reads mirror the write order: method, nodeId, position,
                            // name. Only nodeId may come back null. A null method or name throws
                            // on read.
                            return Display(
                                parcel.readString()!!,
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.readString()!!
                            )
                        }

                        override fun newArray(size: Int): Array<Display?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                class Click(
                    val nodeId: String?,
                    val promoContentId: Long,
                    val position: Int,
                    val name: String
                ) : Carousel() {
                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(nodeId)
                        parcel.writeLong(promoContentId)
                        parcel.writeInt(position)
                        parcel.writeString(name)
                    }

                    companion object CREATOR : Parcelable.Creator<Click> {
                        override fun createFromParcel(parcel: Parcel): Click {
                            // The order is String?, Long, Int, String, as written above. The Click
                            // layout differs from Display's, so the two creators cannot be shared.
                            return Click(
                                parcel.readString(),
                                parcel.readLong(),
                                parcel.readInt(),
                                parcel.readString()!!
                            )
                        }

                        override fun newArray(size: Int): Array<Click?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }
        }
    
        sealed class OfferOnline : Action() {
            object BrowserOpenDetail : OfferOnline() {
                /**
                 * Returns 0 because no file descriptors are written into the parcel.
                 */
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // A fixed placeholder marks the object in the parcel. Its value is never
                    // checked on read, but it must stay paired with the readInt in CREATOR.
                    parcel.writeInt(1)
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<BrowserOpenDetail> {
                    override fun createFromParcel(parcel: Parcel): BrowserOpenDetail {
                        // The read is needed only to consume the placeholder Int written by
                        // writeToParcel, so that anything stored after this value in the same
                        // parcel is read from the right position. Removing either side alone
                        // shifts every later read.
                        parcel.readInt()
                        // This returns the singleton instead of building a new one, so identity
                        // checks and `when` branches on the object still match after unparcelling.
                        return BrowserOpenDetail
                    }

                    override fun newArray(size: Int): Array<BrowserOpenDetail?> = arrayOfNulls(size)
                }
            }

            object ActivationSuccess : OfferOnline() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<ActivationSuccess> {
                    override fun createFromParcel(parcel: Parcel): ActivationSuccess {
                        parcel.readInt()
                        return ActivationSuccess
                    }

                    override fun newArray(size: Int): Array<ActivationSuccess?> = arrayOfNulls(size)
                }
            }

            object ActivationFail : OfferOnline() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<ActivationFail> {
                    override fun createFromParcel(parcel: Parcel): ActivationFail {
                        parcel.readInt()
                        return ActivationFail
                    }

                    override fun newArray(size: Int): Array<ActivationFail?> = arrayOfNulls(size)
                }
            }
        }


        sealed class OfferDetail : Action() {
            object CheckEligibility : OfferDetail() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<CheckEligibility> {
                    override fun createFromParcel(parcel: Parcel): CheckEligibility {
                        parcel.readInt()
                        return CheckEligibility
                    }

                    override fun newArray(size: Int): Array<CheckEligibility?> = arrayOfNulls(size)
                }
            }

            /**
             * As a data class, it compares equal after a parcel round trip when accessMethod
             * matches.
             */
            data class DisplayDetailConditions(val accessMethod: String) : OfferDetail() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(accessMethod)
                }

                companion object CREATOR : Parcelable.Creator<DisplayDetailConditions> {
                    override fun createFromParcel(parcel: Parcel): DisplayDetailConditions {
                        // A null written here makes readString return null, and the `!!` then
                        // throws NullPointerException. The non-null constructor type keeps this
                        // from happening for objects built in Kotlin.
                        return DisplayDetailConditions(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<DisplayDetailConditions?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }


        sealed class Profile : Action() {
            object Updated : Profile() {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Updated> {
                    // Consumes the placeholder int written by writeToParcel so later reads in a
                    // shared parcel stay aligned, then returns the singleton itself, keeping
                    // object identity across parcelling.
                    override fun createFromParcel(parcel: Parcel) = Updated.apply { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<Updated>(size)
                }

                /**
                 * The value 1 is a placeholder that is never checked on read; only its presence
                 * matters, and it must stay paired with the readInt above.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
                override fun describeContents(): Int = 0
            }

            data class SelectPaymentChoice(val paymentKind:PaymentKind): Profile() {
                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<SelectPaymentChoice> {
                        // The enum travels by name, so valueOf throws if the name has no matching
                        // constant, for example after a constant is renamed between writer and
                        // reader.
                        override fun createFromParcel(parcel: Parcel) = SelectPaymentChoice((PaymentKind.valueOf(parcel.readString()!!)))
                        override fun newArray(size: Int) = arrayOfNulls<SelectPaymentChoice>(size)
                    }
                }

                /**
                 * Writes only the constant name; the reader rebuilds the enum through valueOf.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(paymentKind.name) }
                override fun describeContents() = 0
            }

            class SocialNetworkOpened(val networkName:String) : Profile() {
                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<SocialNetworkOpened> {
                        // A null string here throws via !!, but writeToParcel always writes the
                        // non-null networkName.
                        override fun createFromParcel(parcel: Parcel) = SocialNetworkOpened(parcel.readString()!!)
                        override fun newArray(size: Int) = arrayOfNulls<SocialNetworkOpened>(size)
                    }
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(networkName)
                }

                override fun describeContents(): Int = 0
            }
        }


        sealed class Referral: Action() {
            object UseRefereeCode : Referral() {
                @JvmField
                val CREATOR = object : Parcelable.Creator<UseRefereeCode> {
                    override fun createFromParcel(parcel: Parcel) = UseRefereeCode.apply { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<UseRefereeCode>(size)
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
                override fun describeContents(): Int = 0
            }

            object UseBasicReferralCode : Referral() {
                @JvmField
                val CREATOR = object : Parcelable.Creator<UseBasicReferralCode> {
                    override fun createFromParcel(parcel: Parcel) = UseBasicReferralCode.apply { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<UseBasicReferralCode>(size)
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
                override fun describeContents(): Int = 0
            }

            object ClickOnShareReferralCode : Referral() {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ClickOnShareReferralCode> {
                    override fun createFromParcel(parcel: Parcel) = ClickOnShareReferralCode.apply { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<ClickOnShareReferralCode>(size)
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
                override fun describeContents(): Int = 0

            }

            class ShareSuccess(val shareType: ShareType) : Referral() {
                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<ShareSuccess> {
                        // The class loader of ShareSuccess is passed so the concrete ShareType
                        // class can be resolved; a null result throws via !!.
                        override fun createFromParcel(parcel: Parcel) = ShareSuccess(parcel.readParcelable<ShareType>(ShareSuccess::class.java.classLoader)!!)
                        override fun newArray(size: Int) = arrayOfNulls<ShareSuccess>(size)
                    }
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // flags are forwarded so ShareType can apply the same write options.
                    parcel.writeParcelable(shareType, flags)
                }

                override fun describeContents() = 0
            }

            object SendReminder: Referral() {
                @JvmField
                val CREATOR = object : Parcelable.Creator<SendReminder> {
                    override fun createFromParcel(parcel: Parcel) = SendReminder.apply { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<SendReminder>(size)
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
                override fun describeContents(): Int = 0
            }

            object SendReminderToAll: Referral() {
                @JvmField
                val CREATOR = object : Parcelable.Creator<SendReminderToAll> {
                    override fun createFromParcel(parcel: Parcel) = SendReminderToAll.apply { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<SendReminderToAll>(size)
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
                override fun describeContents(): Int = 0
            }
        }


        sealed class Verify: Action() {
            object ClickOnCheckEligibility : Verify() {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ClickOnCheckEligibility> {
                    override fun createFromParcel(parcel: Parcel) = ClickOnCheckEligibility.apply { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<ClickOnCheckEligibility>(size)
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            class Success(val nbFail: Int) : Verify() {
                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Success> {
                        // nbFail is the only field and is read back as a single int in the same
                        // position it was written.
                        override fun createFromParcel(parcel: Parcel) = Success(parcel.readInt())
                        override fun newArray(size: Int) = arrayOfNulls<Success>(size)
                    }
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(nbFail)
                }
            }

            object Fail : Verify() {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Fail> {
                    override fun createFromParcel(parcel: Parcel) = Fail.apply { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<Fail>(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }
        }
    
        sealed class VelnemexClub : Action() {

            @Parcelize
            class RetentionStatus(val statusName: String) : VelnemexClub()

            @Parcelize
            class AcquisitionStatus(val statusName: String) : VelnemexClub()

            @Parcelize
            class PresentationPopup(val context: String) : VelnemexClub()

            /**
             * Leaves with no data are objects, so one instance serves every occurrence and a match
             * is by type alone.
             */
            @Parcelize
            object ApplicationBecomeActive : VelnemexClub()

            @Parcelize
            class Progress(val progress: Float) : VelnemexClub()
        }


        sealed class Survey : Action() {

            @Parcelize
            object Started : Survey()

            @Parcelize
            class Aborted(val questionType: String) : Survey()

            @Parcelize
            object Success : Survey()
        }


        sealed class SubmissionSurvey : Action() {

            @Parcelize
            object Started : SubmissionSurvey()

            @Parcelize
            object Aborted : SubmissionSurvey()

            @Parcelize
            class Success(val offerId: Long, val offerTitle: String) : SubmissionSurvey()
        }


        sealed class ConsentNotice : Action() {

            @Parcelize
            object ConsentChanged : ConsentNotice()

            @Parcelize
            object NoticeShown : ConsentNotice()

            @Parcelize
            object ClickAgree : ConsentNotice()

            @Parcelize
            object ClickMoreInfo : ConsentNotice()

            @Parcelize
            object PreferencesClickSaveChoices : ConsentNotice()
        }
    
        sealed class MatchNewOffers: Action() {
            class OfferAddToSelection(val offerId: Long, val header: String, val accessMethod: AccessMethod): MatchNewOffers() {
                /**
                 * Reads must follow the exact order of writeToParcel: long, then header, then the
                 * enum name. Reordering either side shifts every later field.
                 */
                constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString()!!, AccessMethod.valueOf(parcel.readString()!!))

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The field order here is the wire layout that the Parcel constructor expects.
                    parcel.writeLong(offerId)
                    parcel.writeString(header)
                    // The enum travels by name, not ordinal, so reordering AccessMethod constants
                    // keeps old parcels readable.
                    parcel.writeString(accessMethod.name)
                }

                /**
                 * 0 means no file descriptors are carried, which holds for every subtype here.
                 */
                override fun describeContents(): Int = 0

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OfferAddToSelection> = object : Parcelable.Creator<OfferAddToSelection> {
                        override fun createFromParcel(parcel: Parcel): OfferAddToSelection {
                            return OfferAddToSelection(parcel)
                        }

                        override fun newArray(size: Int): Array<OfferAddToSelection?> = arrayOfNulls(size)
                    }
                }
            }

            class OfferDiscard(val offerId: Long, val header: String, val accessMethod: AccessMethod): MatchNewOffers() {
                /**
                 * Same layout and failure cases as OfferAddToSelection, which keeps the two
                 * payloads interchangeable field for field.
                 */
                constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString()!!, AccessMethod.valueOf(parcel.readString()!!))

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeLong(offerId)
                    parcel.writeString(header)
                    parcel.writeString(accessMethod.name)
                }

                override fun describeContents(): Int = 0

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OfferDiscard> = object : Parcelable.Creator<OfferDiscard> {
                        override fun createFromParcel(parcel: Parcel): OfferDiscard {
                            return OfferDiscard(parcel)
                        }

                        override fun newArray(size: Int): Array<OfferDiscard?> = arrayOfNulls(size)
                    }
                }
            }

            object OfferInfoClicked: MatchNewOffers() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The constant 1 is a placeholder carrying no data. It keeps write and read
                    // symmetric, so createFromParcel consumes exactly what was written.
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int = 0

                @JvmField
                val CREATOR: Parcelable.Creator<OfferInfoClicked> = object : Parcelable.Creator<OfferInfoClicked> {
                    override fun createFromParcel(parcel: Parcel): OfferInfoClicked {
                        // Consumes the placeholder written by writeToParcel. Skipping it would
                        // leave the parcel position misaligned for whatever follows.
                        parcel.readInt()
                        // Returns the singleton instead of a new instance, so identity checks and
                        // exhaustive when branches still match after unparcelling.
                        return OfferInfoClicked
                    }

                    override fun newArray(size: Int): Array<OfferInfoClicked?> = arrayOfNulls(size)
                }
            }

            object HomeClicked: MatchNewOffers() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int = 0

                @JvmField
                val CREATOR: Parcelable.Creator<HomeClicked> = object : Parcelable.Creator<HomeClicked> {
                    override fun createFromParcel(parcel: Parcel): HomeClicked {
                        parcel.readInt()
                        return HomeClicked
                    }

                    override fun newArray(size: Int): Array<HomeClicked?> = arrayOfNulls(size)
                }
            }
        }


        sealed class CommunicationPreferences: Action(){
            object NotificationsAuthorised: CommunicationPreferences() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int = 0

                @JvmField
                val CREATOR: Parcelable.Creator<NotificationsAuthorised> = object : Parcelable.Creator<NotificationsAuthorised> {
                    override fun createFromParcel(parcel: Parcel): NotificationsAuthorised {
                        parcel.readInt()
                        return NotificationsAuthorised
                    }

                    override fun newArray(size: Int): Array<NotificationsAuthorised?> = arrayOfNulls(size)
                }
            }

            object NotificationsRefused: CommunicationPreferences() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int = 0

                @JvmField
                val CREATOR: Parcelable.Creator<NotificationsRefused> = object : Parcelable.Creator<NotificationsRefused> {
                    override fun createFromParcel(parcel: Parcel): NotificationsRefused {
                        parcel.readInt()
                        return NotificationsRefused
                    }

                    override fun newArray(size: Int): Array<NotificationsRefused?> = arrayOfNulls(size)
                }
            }

            object NewslettersAuthorised: CommunicationPreferences() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int = 0

                @JvmField
                val CREATOR: Parcelable.Creator<NewslettersAuthorised> = object : Parcelable.Creator<NewslettersAuthorised> {
                    override fun createFromParcel(parcel: Parcel): NewslettersAuthorised {
                        parcel.readInt()
                        return NewslettersAuthorised
                    }

                    override fun newArray(size: Int): Array<NewslettersAuthorised?> = arrayOfNulls(size)
                }
            }

            object NewslettersRefused: CommunicationPreferences() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int = 0

                @JvmField
                val CREATOR: Parcelable.Creator<NewslettersRefused> = object : Parcelable.Creator<NewslettersRefused> {
                    override fun createFromParcel(parcel: Parcel): NewslettersRefused {
                        parcel.readInt()
                        return NewslettersRefused
                    }

                    override fun newArray(size: Int): Array<NewslettersRefused?> = arrayOfNulls(size)
                }
            }

        }


        /**
         * All three subtypes share one layout, a single Int. The concrete class has to be known
         * from outside the payload, because nothing here writes a type tag.
         */
        sealed class Geofence(): Action() {
            class Triggered(val geofencerId: Int): Geofence() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // geofencerId is the whole payload. For example, writing 42 produces one Int
                    // that createFromParcel reads back as Triggered(42).
                    parcel.writeInt(geofencerId)
                }

                override fun describeContents(): Int = 0

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Triggered> = object : Parcelable.Creator<Triggered> {
                        override fun createFromParcel(parcel: Parcel): Triggered {
                            // Reads the one Int written above. Any field added later must be
                            // written and read in the same position.
                            return Triggered(parcel.readInt())
                        }

                        override fun newArray(size: Int): Array<Triggered?> = arrayOfNulls(size)
                    }
                }
            }

            class Clicked(val geofencerId: Int): Geofence() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(geofencerId)
                }

                override fun describeContents(): Int = 0

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Clicked> = object : Parcelable.Creator<Clicked> {
                        override fun createFromParcel(parcel: Parcel): Clicked {
                            return Clicked(parcel.readInt())
                        }

                        override fun newArray(size: Int): Array<Clicked?> = arrayOfNulls(size)
                    }
                }
            }

            class Approved(val geofencerId: Int): Geofence() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(geofencerId)
                }

                override fun describeContents(): Int = 0

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Approved> = object : Parcelable.Creator<Approved> {
                        override fun createFromParcel(parcel: Parcel): Approved {
                            return Approved(parcel.readInt())
                        }

                        override fun newArray(size: Int): Array<Approved?> = arrayOfNulls(size)
                    }
                }
            }
        }
    
        /**
         * Sealed, so every brand landing page event is one of the types below; a `when` over them
         * can be exhaustive without an else branch.
         */
        sealed class BrandLandingPage : Action() {
            data class AccordionClick(
                val isOpen: Boolean
            ) : BrandLandingPage() {
                /**
                 * Maps isOpen to the label "Open" or "Close"; there is no third state.
                 */
                val state: String
                    get() = if (isOpen) "Open" else "Close"

                /**
                 * 0 means the parcel holds no file descriptors.
                 */
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // Boolean stored as 1 or 0; the reader treats any non-zero int as true.
                    dest.writeInt(if (isOpen) 1 else 0)
                }

                companion object CREATOR : Parcelable.Creator<AccordionClick> {
                    override fun createFromParcel(parcel: Parcel) =
                        AccordionClick(parcel.readInt() != 0)

                    override fun newArray(size: Int): Array<AccordionClick?> = arrayOfNulls(size)
                }
            }

            data class OfferClick(
                val offerPosition: Int,
                val offerId: Long,
                val offerTitle: String
            ) : BrandLandingPage() {
                override fun describeContents() = 0

                /**
                 * Field order here is the wire format: int, long, string. createFromParcel reads
                 * in the same order, so reordering or adding a field must change both together.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(offerPosition)
                    dest.writeLong(offerId)
                    dest.writeString(offerTitle)
                }

                companion object CREATOR : Parcelable.Creator<OfferClick> {
                    override fun createFromParcel(parcel: Parcel) =
                        OfferClick(parcel.readInt(), parcel.readLong(), parcel.readString()!!)

                    override fun newArray(size: Int): Array<OfferClick?> = arrayOfNulls(size)
                }
            }

            data class ShareClick(
                val pageTitle: String,
                val nodeId: Long
            ) : BrandLandingPage() {
                override fun describeContents() = 0

                /**
                 * Written as string then long; ShareClick.createFromParcel reads in that same
                 * order.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(pageTitle)
                    dest.writeLong(nodeId)

                }

                companion object CREATOR : Parcelable.Creator<ShareClick> {
                    override fun createFromParcel(parcel: Parcel) =
                        ShareClick(parcel.readString()!!, parcel.readLong())

                    override fun newArray(size: Int): Array<ShareClick?> = arrayOfNulls(size)
                }
            }

            /**
             * Singleton events carry no data, so every instance parcels to the same single int.
             */
            object AccordionHyperlinkClick : BrandLandingPage() {
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // Writes a placeholder int so this singleton's parcel layout matches its
                    // siblings; createFromParcel must read exactly this one int back, or anything
                    // written after it in the same parcel is read out of position.
                    dest.writeInt(1)
                }
                
                @JvmField
                val CREATOR: Parcelable.Creator<AccordionHyperlinkClick> =
                    object : Parcelable.Creator<AccordionHyperlinkClick> {
                        override fun createFromParcel(parcel: Parcel): AccordionHyperlinkClick {
                            // Consumes the placeholder written by writeToParcel; the value is
                            // ignored and the single instance is returned, so identity checks
                            // against AccordionHyperlinkClick still hold after a round trip.
                            parcel.readInt()
                            return AccordionHyperlinkClick
                        }

                        override fun newArray(size: Int): Array<AccordionHyperlinkClick?> =
                            arrayOfNulls(size)
                    }
            }

            object AccordionPlayVideo : BrandLandingPage() {
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<AccordionPlayVideo> =
                    object : Parcelable.Creator<AccordionPlayVideo> {
                        override fun createFromParcel(parcel: Parcel): AccordionPlayVideo {
                            parcel.readInt()
                            return AccordionPlayVideo
                        }

                        override fun newArray(size: Int): Array<AccordionPlayVideo?> =
                            arrayOfNulls(size)
                    }
            }

            object StickyCTAClick : BrandLandingPage() {
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<StickyCTAClick> =
                    object : Parcelable.Creator<StickyCTAClick> {
                        override fun createFromParcel(parcel: Parcel): StickyCTAClick {
                            parcel.readInt()
                            return StickyCTAClick
                        }

                        override fun newArray(size: Int): Array<StickyCTAClick?> = arrayOfNulls(size)
                    }
            }

            object BannerPlayVideo : BrandLandingPage() {
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<BannerPlayVideo> =
                    object : Parcelable.Creator<BannerPlayVideo> {
                        override fun createFromParcel(parcel: Parcel): BannerPlayVideo {
                            parcel.readInt()
                            return BannerPlayVideo
                        }

                        override fun newArray(size: Int): Array<BannerPlayVideo?> =
                            arrayOfNulls(size)
                    }
            }

            object BannerClick : BrandLandingPage() {
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<BannerClick> =
                    object : Parcelable.Creator<BannerClick> {
                        override fun createFromParcel(parcel: Parcel): BannerClick {
                            parcel.readInt()
                            return BannerClick
                        }

                        override fun newArray(size: Int): Array<BannerClick?> =
                            arrayOfNulls(size)
                    }
            }

            object ScrollOnOffers : BrandLandingPage() {
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ScrollOnOffers> =
                    object : Parcelable.Creator<ScrollOnOffers> {
                        override fun createFromParcel(parcel: Parcel): ScrollOnOffers {
                            parcel.readInt()
                            return ScrollOnOffers
                        }

                        override fun newArray(size: Int): Array<ScrollOnOffers?> =
                            arrayOfNulls(size)
                    }
            }
        }

    }

    enum class ErrorLevel {
        INFO,
        ERROR,
    }
}

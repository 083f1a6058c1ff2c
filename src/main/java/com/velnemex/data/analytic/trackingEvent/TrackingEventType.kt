/*
 * Defines a closed hierarchy of analytics and logging events that can be passed between Android
 * components as Parcelable values. Events sit under State, Exit, Popup, Action, Error, Screen and
 * System branches. Each leaf either writes its fields to a Parcel by hand and supplies a matching
 * Creator, or uses the Parcelize plugin to generate both. Hand-written leaves all follow one rule:
 * the Creator must read values in exactly the order and types that writeToParcel wrote them. Most
 * field-less singletons write one int marker and read it back, and their hand-written creators
 * return the existing instance instead of building a new one.
 */
package com.velnemex.data.analytic.trackingEvent

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.messaging.RemoteMessage
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.model.SortOffersOptionTypes
import kotlinx.parcelize.Parcelize

/**
 * Root of every event. Because it extends Parcelable, each concrete subtype must implement
 * writeToParcel and describeContents, and Android also looks up a public static CREATOR field when
 * it unparcels the value. As a sealed interface, its direct subtypes must be declared in this
 * package and module, which lets when-expressions over the top-level branches be exhaustive.
 */
sealed interface TrackingEventType : Parcelable {
    /**
     * State declares no members of its own. Scan builds on it and adds the parameters list.
     */
    sealed class State : TrackingEventType

    /**
     * Exit declares no members. As a sealed interface, every implementer must live in this package
     * and module, so exhaustive when-checks over it stay possible.
     */
    sealed interface Exit : TrackingEventType

    /**
     * The name string is fixed when a subclass calls this constructor and never changes
     * afterwards. For an object subclass that happens once, when the object is first initialised.
     */
    sealed class Popup(val name: String) : TrackingEventType {
        /**
         * name comes from PopupEventTypeParams.CONFIRM_DISMISS.getName(), evaluated when this
         * object initialises. The parcel form is a single int marker: writeToParcel stores 1, and
         * the creator reads and discards that int before returning the singleton. Writing and
         * reading therefore both cover the same four bytes.
         */
        data object ConfirmDismiss : Popup(PopupEventTypeParams.CONFIRM_DISMISS.getName()) {
            @JvmField
            val CREATOR: Parcelable.Creator<ConfirmDismiss> =
                object : Parcelable.Creator<ConfirmDismiss> {
                    override fun createFromParcel(parcel: Parcel): ConfirmDismiss {
                        // Consumes the marker so the parcel's read position moves past it. If this
                        // read were skipped, any value parcelled after this event in the same
                        // Parcel would be read from the wrong offset.
                        parcel.readInt()
                        return ConfirmDismiss
                    }

                    // Parcel calls newArray to allocate a typed array when it unparcels an array
                    // of this type. arrayOfNulls gives an array of the requested size with every
                    // slot null, and the slots are filled afterwards.
                    override fun newArray(size: Int): Array<ConfirmDismiss?> =
                        arrayOfNulls(size)
                }

            /**
             * Returning 0 declares that the parcelled form holds no file descriptors or other
             * special objects.
             */
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }
    }

    /**
     * Every Scan subtype must supply a parameters list of TrackingConstants.Params. Each of the
     * three objects below returns an empty list, so code that iterates parameters for these events
     * sees nothing.
     */
    sealed class Scan : State() {
        abstract val parameters: List<TrackingConstants.Params>

        /**
         * The Scan objects write zero bytes and their creators read none, so each write/read pair
         * stays balanced. This differs from the marker-based singletons elsewhere in the
         * hierarchy, and the two forms are not interchangeable. Adding a marker on only one side
         * would shift every later value in a shared parcel.
         */
        data object ScanIdentification : Scan() {
            // Initialised once with emptyList(), so every read returns the same empty, read-only
            // list.
            override val parameters: List<TrackingConstants.Params> =
                emptyList()

            @JvmField
            val CREATOR: Parcelable.Creator<ScanIdentification> =
                object : Parcelable.Creator<ScanIdentification> {
                    // Returns the singleton without touching the parcel. This matches
                    // writeToParcel, which writes nothing.
                    override fun createFromParcel(parcel: Parcel): ScanIdentification {
                        return ScanIdentification
                    }

                    override fun newArray(size: Int): Array<ScanIdentification?> =
                        arrayOfNulls(size)
                }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // no fields to write
            }
        }

        /**
         * Uses the same zero-byte parcel form as ScanIdentification. Unparcelling returns this
         * same object, so identity comparisons against Camera keep working after a round trip.
         */
        data object Camera : Scan() {
            override val parameters: List<TrackingConstants.Params> =
                emptyList()

            @JvmField
            val CREATOR: Parcelable.Creator<Camera> =
                object : Parcelable.Creator<Camera> {
                    override fun createFromParcel(parcel: Parcel): Camera {
                        return Camera
                    }

                    override fun newArray(size: Int): Array<Camera?> =
                        arrayOfNulls(size)
                }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // no fields to write
            }
        }

        /**
         * Third zero-byte Scan singleton. Its writeToParcel and createFromParcel must keep
         * agreeing that nothing is stored.
         */
        data object Identification : Scan() {
            override val parameters: List<TrackingConstants.Params> =
                emptyList()

            @JvmField
            val CREATOR: Parcelable.Creator<Identification> =
                object : Parcelable.Creator<Identification> {
                    override fun createFromParcel(parcel: Parcel): Identification {
                        return Identification
                    }

                    override fun newArray(size: Int): Array<Identification?> =
                        arrayOfNulls(size)
                }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // no fields to write
            }
        }
    }

    /**
     * Groups user interactions into feature branches. Action is sealed, which fixes its direct
     * subclasses to this package and module. The branches below it choose their own openness: some
     * are sealed, and some have private constructors.
     */
    sealed class Action : TrackingEventType {
        /**
         * Campaign and CreateBonusCode are abstract rather than sealed. Any code that can see them
         * may extend them, so a when-expression over Campaign subtypes needs an else branch to
         * compile as exhaustive.
         */
        abstract class Campaign : Action() {
            abstract class CreateBonusCode : Campaign() {
                /**
                 * Field-less event parcelled as the one-int marker. The creator reads the int back
                 * and returns this object.
                 */
                data object ClickRip : CreateBonusCode() {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ClickRip> =
                        object : Parcelable.Creator<ClickRip> {
                            override fun createFromParcel(parcel: Parcel): ClickRip {
                                parcel.readInt()
                                return ClickRip
                            }

                            override fun newArray(size: Int): Array<ClickRip?> =
                                arrayOfNulls(size)
                        }

                    override fun describeContents(): Int = 0

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeInt(1)
                    }
                }
            }
        }

        sealed class BrandLandingPage : Action() {
            /**
             * Parcel layout is pageTitle as a string, then nodeId as a long. For example,
             * ShareClick("Home", 7) writes "Home" then 7L. Reading back gives an instance equal to
             * the original, because the data-class equals compares both fields.
             */
            data class ShareClick(
                val pageTitle: String,
                val nodeId: Long
            ) : BrandLandingPage() {

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ShareClick> = object : Parcelable.Creator<ShareClick> {
                        override fun createFromParcel(parcel: Parcel): ShareClick {
                            // readString()!! throws NullPointerException if the slot holds null.
                            // writeToParcel always writes the non-null pageTitle first, so a
                            // parcel produced by this class fills that slot with a string.
                            return ShareClick(parcel.readString()!!, parcel.readLong())
                        }

                        override fun newArray(size: Int): Array<ShareClick?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // apply makes the parcel the receiver of writeString and writeLong. The order
                    // of these two calls defines the layout the creator reads.
                    parcel.apply {
                        writeString(pageTitle)
                        writeLong(nodeId)
                    }
                }
            }

            /**
             * Field-less landing-page event parcelled as the single int marker. Its creator
             * discards the int and returns the singleton.
             */
            data object ScrollOnOffers : BrandLandingPage() {
                @JvmField
                val CREATOR: Parcelable.Creator<ScrollOnOffers> =
                    object : Parcelable.Creator<ScrollOnOffers> {
                        override fun createFromParcel(parcel: Parcel): ScrollOnOffers {
                            parcel.readInt()
                            return ScrollOnOffers
                        }

                        override fun newArray(size: Int): Array<ScrollOnOffers?> {
                            return arrayOfNulls(size)
                        }
                    }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            /**
             * Same marker layout as ScrollOnOffers. The creator must keep reading exactly one int
             * to stay aligned with writeToParcel.
             */
            data object BannerClick : BrandLandingPage() {
                @JvmField
                val CREATOR: Parcelable.Creator<BannerClick> =
                    object : Parcelable.Creator<BannerClick> {
                        override fun createFromParcel(parcel: Parcel): BannerClick {
                            parcel.readInt()
                            return BannerClick
                        }

                        override fun newArray(size: Int): Array<BannerClick?> {
                            return arrayOfNulls(size)
                        }
                    }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            /**
             * Another marker singleton. As a data object it gets a generated toString of
             * BannerPlayVideo and equality that holds only for this instance.
             */
            data object BannerPlayVideo : BrandLandingPage() {
                @JvmField
                val CREATOR: Parcelable.Creator<BannerPlayVideo> =
                    object : Parcelable.Creator<BannerPlayVideo> {
                        override fun createFromParcel(parcel: Parcel): BannerPlayVideo {
                            parcel.readInt()
                            return BannerPlayVideo
                        }

                        override fun newArray(size: Int): Array<BannerPlayVideo?> {
                            return arrayOfNulls(size)
                        }
                    }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            /**
             * The Boolean is stored as an int, 1 for open and 0 for closed, because this code
             * writes the flag with writeInt rather than a dedicated boolean call.
             */
            data class AccordionClick(val isOpen: Boolean) : BrandLandingPage() {

                /**
                 * Label derived on each access and never stored or parcelled. isOpen = true gives
                 * "Open", and false gives "Close".
                 */
                val state: String
                    get() = if (isOpen) {
                        "Open"
                    } else {
                        "Close"
                    }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<AccordionClick> =
                        object : Parcelable.Creator<AccordionClick> {
                            override fun createFromParcel(parcel: Parcel): AccordionClick {
                                // readInt() != 0 turns the stored int back into isOpen. Any
                                // non-zero value, such as 2, would also come back as true.
                                return AccordionClick(parcel.readInt() != 0)
                            }

                            override fun newArray(size: Int): Array<AccordionClick?> {
                                return arrayOfNulls(size)
                            }
                        }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // Writes 1 for an open accordion and 0 for a closed one, the form the creator
                    // above decodes.
                    parcel.writeInt(if (isOpen) 1 else 0)
                }
            }

            /**
             * Marker singleton for the accordion video. Its read and write each cover one int.
             */
            data object AccordionPlayVideo : BrandLandingPage() {
                @JvmField
                val CREATOR: Parcelable.Creator<AccordionPlayVideo> =
                    object : Parcelable.Creator<AccordionPlayVideo> {
                        override fun createFromParcel(parcel: Parcel): AccordionPlayVideo {
                            parcel.readInt()
                            return AccordionPlayVideo
                        }

                        override fun newArray(size: Int): Array<AccordionPlayVideo?> {
                            return arrayOfNulls(size)
                        }
                    }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            /**
             * Layout is pageId int, offerPosition int, offerId long, then offerTitle string. For
             * example, OfferClick(3, 0, 99L, "X") writes 3, 0, 99L and "X". Swapping the two
             * readInt calls in the creator would still run but would silently exchange pageId and
             * offerPosition, because both are ints.
             */
            data class OfferClick(
                val pageId: Int,
                val offerPosition: Int,
                val offerId: Long,
                val offerTitle: String
            ) : BrandLandingPage() {

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OfferClick> =
                        object : Parcelable.Creator<OfferClick> {
                            override fun createFromParcel(parcel: Parcel): OfferClick {
                                // Arguments are evaluated left to right, so the reads run in the
                                // same order as the writes in writeToParcel below.
                                return OfferClick(
                                    parcel.readInt(),
                                    parcel.readInt(),
                                    parcel.readLong(),
                                    parcel.readString()!!
                                )
                            }

                            override fun newArray(size: Int): Array<OfferClick?> {
                                return arrayOfNulls(size)
                            }
                        }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.apply {
                        writeInt(pageId)
                        writeInt(offerPosition)
                        writeLong(offerId)
                        writeString(offerTitle)
                    }
                }

            }

            /**
             * Marker singleton for hyperlink clicks inside an accordion.
             */
            data object AccordionHyperlinkClick : BrandLandingPage() {
                @JvmField
                val CREATOR: Parcelable.Creator<AccordionHyperlinkClick> =
                    object : Parcelable.Creator<AccordionHyperlinkClick> {
                        override fun createFromParcel(parcel: Parcel): AccordionHyperlinkClick {
                            parcel.readInt()
                            return AccordionHyperlinkClick
                        }

                        override fun newArray(size: Int): Array<AccordionHyperlinkClick?> {
                            return arrayOfNulls(size)
                        }
                    }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            data class StickyCTAClick(val pageId: Int) : BrandLandingPage() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    // The whole parcel form is one int, which the companion reads back as pageId.
                    dest.writeInt(pageId)
                }

                companion object CREATOR : Parcelable.Creator<StickyCTAClick> {
                    override fun createFromParcel(parcel: Parcel): StickyCTAClick {
                        return StickyCTAClick(
                            pageId = parcel.readInt(),
                        )
                    }

                    override fun newArray(size: Int): Array<StickyCTAClick?> = arrayOfNulls(size)
                }
            }
        }

        sealed class CashBackBoost : Action() {
            /**
             * Layout is campaignId long, listTitle string, then originType stored by its enum
             * constant name. listTitle must be non-null for the round trip, because the creator
             * reads it with !!.
             */
            data class Participate(
                val campaignId: Long,
                val listTitle: String,
                val originType: OriginType,
            ) : CashBackBoost() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    dest.writeLong(campaignId)
                    dest.writeString(listTitle)
                    // Stores the constant's name, not its origin label: ListTile is written as
                    // "ListTile", not "List Tile". After a constant is renamed, valueOf rejects
                    // parcels written under the old name.
                    dest.writeString(originType.name)
                }

                /**
                 * origin holds the readable label for each constant. It is never parcelled, so
                 * changing a label does not affect stored parcels.
                 */
                enum class OriginType(val origin: String) {
                    ListTile("List Tile"),
                    DetailedPage("Detailed Page"),
                }

                companion object CREATOR : Parcelable.Creator<Participate> {
                    /**
                     * valueOf throws IllegalArgumentException if the stored name matches no
                     * constant, and !! throws if the string slot is null.
                     */
                    override fun createFromParcel(parcel: Parcel): Participate {
                        return Participate(
                            campaignId = parcel.readLong(),
                            listTitle = parcel.readString()!!,
                            originType = OriginType.valueOf(parcel.readString()!!),
                        )
                    }

                    override fun newArray(size: Int): Array<Participate?> = arrayOfNulls(size)
                }
            }

            /**
             * As a data object, ShareSuccess gets a generated toString and equality that holds
             * only for this instance, so an unparcelled value is the same object as the original.
             */
            data object ShareSuccess : CashBackBoost() {
                override fun describeContents(): Int = 0

                // Singletons only write a marker value; the creator reads it back and returns the instance.
                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ShareSuccess> = object : Parcelable.Creator<ShareSuccess> {
                    override fun createFromParcel(parcel: Parcel): ShareSuccess {
                        parcel.readInt()
                        return ShareSuccess
                    }

                    override fun newArray(size: Int): Array<ShareSuccess?> = arrayOfNulls(size)
                }
            }

            data object TermsAndConditionClick : CashBackBoost() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<TermsAndConditionClick> = object : Parcelable.Creator<TermsAndConditionClick> {
                    override fun createFromParcel(parcel: Parcel): TermsAndConditionClick {
                        parcel.readInt()
                        return TermsAndConditionClick
                    }

                    override fun newArray(size: Int): Array<TermsAndConditionClick?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Four field-less consent outcomes for newsletters and notifications. Each is parcelled as
         * the one-int marker, and its creator returns the existing object.
         */
        sealed class CommunicationPreferences : Action() {
            data object NewslettersAuthorised : CommunicationPreferences() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<NewslettersAuthorised> = object : Parcelable.Creator<NewslettersAuthorised> {
                    override fun createFromParcel(parcel: Parcel): NewslettersAuthorised {
                        parcel.readInt()
                        return NewslettersAuthorised
                    }

                    override fun newArray(size: Int): Array<NewslettersAuthorised?> = arrayOfNulls(size)
                }
            }

            /**
             * Marker singleton for a refused newsletter choice. Its layout is identical to
             * NewslettersAuthorised, so only the creator's class tells the two apart.
             */
            data object NewslettersRefused : CommunicationPreferences() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<NewslettersRefused> = object : Parcelable.Creator<NewslettersRefused> {
                    override fun createFromParcel(parcel: Parcel): NewslettersRefused {
                        parcel.readInt()
                        return NewslettersRefused
                    }

                    override fun newArray(size: Int): Array<NewslettersRefused?> = arrayOfNulls(size)
                }
            }

            /**
             * Marker singleton for authorised notifications. Its creator reads one int and returns
             * the object.
             */
            data object NotificationsAuthorised : CommunicationPreferences() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<NotificationsAuthorised> = object : Parcelable.Creator<NotificationsAuthorised> {
                    override fun createFromParcel(parcel: Parcel): NotificationsAuthorised {
                        parcel.readInt()
                        return NotificationsAuthorised
                    }

                    override fun newArray(size: Int): Array<NotificationsAuthorised?> = arrayOfNulls(size)
                }
            }

            /**
             * Marker singleton for refused notifications. Its creator reads one int and returns
             * the object.
             */
            data object NotificationsRefused : CommunicationPreferences() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<NotificationsRefused> = object : Parcelable.Creator<NotificationsRefused> {
                    override fun createFromParcel(parcel: Parcel): NotificationsRefused {
                        parcel.readInt()
                        return NotificationsRefused
                    }

                    override fun newArray(size: Int): Array<NotificationsRefused?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * The private constructor means only classes nested inside ConsentNotice can extend it.
         * Its five objects are therefore the complete set of subtypes, and a when-expression over
         * them can be exhaustive.
         */
        sealed class ConsentNotice private constructor() : Action() {
            /**
             * Marker singleton. Each ConsentNotice object uses the same write-1, read-and-discard
             * layout.
             */
            data object ClickAgree : ConsentNotice() {
                @JvmField
                val CREATOR: Parcelable.Creator<ClickAgree> =
                    object : Parcelable.Creator<ClickAgree> {
                        override fun createFromParcel(parcel: Parcel): ClickAgree {
                            parcel.readInt()
                            return ClickAgree
                        }

                        override fun newArray(size: Int): Array<ClickAgree?> =
                            arrayOfNulls(size)
                    }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            data object ClickMoreInfo : ConsentNotice() {
                @JvmField
                val CREATOR: Parcelable.Creator<ClickMoreInfo> =
                    object : Parcelable.Creator<ClickMoreInfo> {
                        override fun createFromParcel(parcel: Parcel): ClickMoreInfo {
                            parcel.readInt()
                            return ClickMoreInfo
                        }

                        override fun newArray(size: Int): Array<ClickMoreInfo?> =
                            arrayOfNulls(size)
                    }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            data object ConsentChanged : ConsentNotice() {
                @JvmField
                val CREATOR: Parcelable.Creator<ConsentChanged> =
                    object : Parcelable.Creator<ConsentChanged> {
                        override fun createFromParcel(parcel: Parcel): ConsentChanged {
                            parcel.readInt()
                            return ConsentChanged
                        }

                        override fun newArray(size: Int): Array<ConsentChanged?> =
                            arrayOfNulls(size)
                    }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            /**
             * Marker singleton for the consent notice being displayed. Its creator reads one int
             * and returns the object.
             */
            data object NoticeShown : ConsentNotice() {
                @JvmField
                val CREATOR: Parcelable.Creator<NoticeShown> =
                    object : Parcelable.Creator<NoticeShown> {
                        override fun createFromParcel(parcel: Parcel): NoticeShown {
                            parcel.readInt()
                            return NoticeShown
                        }

                        override fun newArray(size: Int): Array<NoticeShown?> =
                            arrayOfNulls(size)
                    }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            /**
             * Marker singleton for saving the consent preference choices. Its creator reads one
             * int and returns the object.
             */
            data object PreferencesClickSaveChoices : ConsentNotice() {
                @JvmField
                val CREATOR: Parcelable.Creator<PreferencesClickSaveChoices> =
                    object : Parcelable.Creator<PreferencesClickSaveChoices> {
                        override fun createFromParcel(parcel: Parcel): PreferencesClickSaveChoices {
                            parcel.readInt()
                            return PreferencesClickSaveChoices
                        }

                        override fun newArray(size: Int): Array<PreferencesClickSaveChoices?> =
                            arrayOfNulls(size)
                    }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }
        }

        /**
         * The private constructor limits subclasses to the two nested classes. Both are plain
         * classes, not data classes, so equals and hashCode use identity: two LogInfo values with
         * the same text are not equal.
         */
        sealed class Crashlytics private constructor() : Action() {
            /**
             * Layout is className then message, both strings. The creator reads both with !!,
             * which matches writeToParcel, since it writes two non-null values.
             */
            class LogInfo(
                val className: String,
                val message: String
            ) : Crashlytics() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(className)
                    parcel.writeString(message)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<LogInfo> =
                        object : Parcelable.Creator<LogInfo> {
                            override fun createFromParcel(parcel: Parcel): LogInfo {
                                return LogInfo(
                                    parcel.readString()!!,
                                    parcel.readString()!!
                                )
                            }

                            override fun newArray(size: Int): Array<LogInfo?> = arrayOfNulls(size)
                        }
                }
            }

            /**
             * The throwable is parcelled through Java serialization, so writeSerializable needs
             * the throwable and everything it references to be serializable. additionalInfo
             * defaults to null and travels as a nullable string.
             */
            class LogException(
                val throwable: Throwable,
                val additionalInfo: String? = null
            ) : Crashlytics() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // writeSerializable writes the throwable as a serialized object. It must come
                    // before the string, because the creator reads in that order.
                    parcel.writeSerializable(throwable)
                    parcel.writeString(additionalInfo)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<LogException> =
                        object : Parcelable.Creator<LogException> {
                            override fun createFromParcel(parcel: Parcel): LogException {
                                // readSerializable returns the stored object, which is cast back
                                // to Throwable. additionalInfo is read without !!, so a null
                                // written by writeString comes back as null.
                                return LogException(
                                    parcel.readSerializable() as Throwable,
                                    parcel.readString()
                                )
                            }

                            override fun newArray(size: Int): Array<LogException?> =
                                arrayOfNulls(size)
                        }
                }
            }
        }

        /**
         * The private constructor again restricts subclasses to the four nested types: two marker
         * objects and two plain classes carrying one value each.
         */
        sealed class Login private constructor() : Action() {
            data object UserLogin : Login() {
                @JvmField
                val CREATOR: Parcelable.Creator<UserLogin> =
                    object : Parcelable.Creator<UserLogin> {
                        override fun createFromParcel(parcel: Parcel): UserLogin {
                            parcel.readInt()
                            return UserLogin
                        }

                        override fun newArray(size: Int): Array<UserLogin?> =
                            arrayOfNulls(size)
                    }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            data object UserLogout : Login() {
                @JvmField
                val CREATOR: Parcelable.Creator<UserLogout> =
                    object : Parcelable.Creator<UserLogout> {
                        override fun createFromParcel(parcel: Parcel): UserLogout {
                            parcel.readInt()
                            return UserLogout
                        }

                        override fun newArray(size: Int): Array<UserLogout?> =
                            arrayOfNulls(size)
                    }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            /**
             * userId travels as one long. As a plain class, two RegisterSuccess values with the
             * same id are still not equal.
             */
            class RegisterSuccess(val userId: Long) : Login() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeLong(userId)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<RegisterSuccess> =
                        object : Parcelable.Creator<RegisterSuccess> {
                            override fun createFromParcel(parcel: Parcel): RegisterSuccess {
                                return RegisterSuccess(parcel.readLong())
                            }

                            override fun newArray(size: Int): Array<RegisterSuccess?> =
                                arrayOfNulls(size)
                        }
                }
            }

            /**
             * loginMode is written as one string and read back with !!, so a non-null value
             * round-trips unchanged.
             */
            class ChooseLoginMode(val loginMode: String) : Login() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(loginMode)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ChooseLoginMode> =
                        object : Parcelable.Creator<ChooseLoginMode> {
                            override fun createFromParcel(parcel: Parcel): ChooseLoginMode =
                                ChooseLoginMode(parcel.readString()!!)

                            override fun newArray(size: Int): Array<ChooseLoginMode?> =
                                arrayOfNulls(size)
                        }
                }
            }
        }

        /**
         * Navigation has no private constructor. Its subclasses mix plain classes, data classes
         * and plain objects that hand-write data-object behaviour.
         */
        sealed class Navigation : Action() {
            /**
             * Plain class with a companion named CREATOR. The single string field is the whole
             * layout, and equality is by identity.
             */
            class ClickOnInstoreOffersSection(
                    val componentTrackingName: String
            ) : Navigation() {
                companion object CREATOR : Parcelable.Creator<ClickOnInstoreOffersSection> {
                    override fun createFromParcel(parcel: Parcel): ClickOnInstoreOffersSection {
                        return ClickOnInstoreOffersSection(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<ClickOnInstoreOffersSection?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(componentTrackingName)
                }


            }

            /**
             * origin is nullable and mutable. writeString accepts null and readString returns it,
             * so null round-trips without a presence flag. As a data class, equals and hashCode
             * include origin, so assigning a new origin changes how the event compares and hashes.
             */
            data class ClickOnProfileTab(var origin: String? = null) : Navigation() {
                override fun describeContents() = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(origin)
                }

                companion object CREATOR : Parcelable.Creator<ClickOnProfileTab> {
                    override fun createFromParcel(parcel: Parcel) = ClickOnProfileTab(parcel.readString())

                    override fun newArray(size: Int): Array<ClickOnProfileTab?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * A plain object rather than a data object, so equals, hashCode and toString are
             * written by hand to give the same behaviour. Any ClickOnOffersTab equals any other,
             * the hash is a fixed constant, and toString returns the simple name.
             */
            object ClickOnOffersTab : Navigation() {
                override fun describeContents() = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                /**
                 * Returns true for any object of this type and false for everything else,
                 * including null.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is ClickOnOffersTab) return false
                    return true
                }

                /**
                 * A fixed constant keeps hashCode consistent with equals, since every value that
                 * compares equal returns the same number.
                 */
                override fun hashCode(): Int {
                    return -1545341655
                }

                override fun toString(): String {
                    return "ClickOnOffersTab"
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ClickOnOffersTab> = object : Parcelable.Creator<ClickOnOffersTab> {
                    // apply performs the marker read with the singleton as receiver and then
                    // returns the singleton itself. The parcel advances by one int and no new
                    // instance is created.
                    override fun createFromParcel(parcel: Parcel) = ClickOnOffersTab.apply {
                        parcel.readInt()
                    }

                    override fun newArray(size: Int): Array<ClickOnOffersTab?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same hand-written singleton pattern as ClickOnOffersTab, with its own fixed hash
             * constant and name.
             */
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

            /**
             * Hand-written singleton with the one-int marker. Its equals, hashCode and toString
             * mirror what a data object would generate.
             */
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
             * Plain class with a mutable, nullable origin. A null origin round-trips through
             * writeString and readString, and equality stays by identity because this is not a
             * data class.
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

            /**
             * Singleton tab event. The creator consumes the marker inside apply and returns the
             * object.
             */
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

            /**
             * Same shape as ClickOnVerifyTab: one nullable string in the parcel, read back without
             * !!.
             */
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

        /**
         * Mixes two styles. Hand-written leaves use a secondary constructor that reads from a
         * Parcel, and their creators delegate to it. Parcelize-generated leaves follow further
         * down.
         */
        sealed class OfferInStore : Action() {
            class OfferDisplayed(
                val nodeId: Long,
                val source: String,
            ) : OfferInStore() {
                /**
                 * Reads fields in the order writeToParcel wrote them. Kotlin evaluates the
                 * arguments left to right, so readLong runs before readString.
                 */
                constructor(source: Parcel) : this(
                    source.readLong(),
                    source.readString()!!,
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeLong(nodeId)
                    dest.writeString(source)
                }

                class Creator : Parcelable.Creator<OfferDisplayed> {
                    override fun createFromParcel(parcel: Parcel) = OfferDisplayed(parcel)

                    override fun newArray(size: Int): Array<OfferDisplayed?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR = Creator()
                }
            }

            /**
             * Layout is nodeId long, then originType stored by constant name. The secondary
             * constructor reads them back in that order.
             */
            class OfferClipped(
                val nodeId: Long,
                val originType: Type,
            ) : OfferInStore() {
                constructor(source: Parcel) : this(
                    source.readLong(),
                    Type.valueOf(source.readString()!!),
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeLong(nodeId)
                    dest.writeString(originType.name)
                }

                /**
                 * type holds the display label, and only the constant name is parcelled. For
                 * example, OfferDetail is stored as "OfferDetail" while its label is "Offer
                 * Details".
                 */
                enum class Type(val type: String) {
                    BrandLandingPage("Brand Landing Page"),
                    Corner("Corner"),
                    OfferDetail("Offer Details"),
                    OfferList("Offer List"),
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OfferClipped> = object : Parcelable.Creator<OfferClipped> {
                        override fun createFromParcel(source: Parcel): OfferClipped = OfferClipped(source)

                        override fun newArray(size: Int): Array<OfferClipped?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            /**
             * The whole layout is one string, the name of an Expired or Live constant. valueOf in
             * the secondary constructor throws on any other name.
             */
            class OfferUnClipped(
                val offerType: Type,
            ) : OfferInStore() {
                constructor(source: Parcel) : this(
                    Type.valueOf(source.readString()!!),
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(offerType.name)
                }

                enum class Type(val type: String) {
                    Expired("Expired"),
                    Live("Live"),
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OfferUnClipped> = object : Parcelable.Creator<OfferUnClipped> {
                        override fun createFromParcel(source: Parcel): OfferUnClipped = OfferUnClipped(source)

                        override fun newArray(size: Int): Array<OfferUnClipped?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            /**
             * nodeId is a nullable Long, and Parcel has no nullable-long writer. writeToParcel
             * therefore puts a presence int in front of it.
             */
            class OfferActivated(
                val nodeId: Long?,
                val originType: Type,
                val offerId: Long,
                val offerTitle: String?,
            ) : OfferInStore() {
                /**
                 * Mirrors writeToParcel: it reads the presence int and reads the long only when
                 * that int is non-zero. Otherwise nodeId stays null and the next read is the type
                 * name.
                 */
                constructor(source: Parcel) : this(
                    if (source.readInt() == 0) {
                        null
                    } else {
                        source.readLong()
                    },
                    Type.valueOf(source.readString()!!),
                    source.readLong(),
                    source.readString(),
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // For example, nodeId = null writes 0 and then the type name, offerId and
                    // title, while nodeId = 42 writes 1, then 42L, then the same three values. The
                    // reader branches on that first int, which keeps the offsets aligned in both
                    // cases.
                    if (nodeId == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeLong(nodeId)
                    }
                    dest.writeString(originType.name)
                    dest.writeLong(offerId)
                    // offerTitle may be null. writeString stores null directly, and the
                    // constructor reads it without !!.
                    dest.writeString(offerTitle)
                }

                /**
                 * A separate enum from OfferClipped.Type even though four names overlap. Scanner
                 * exists only here, and the two enum types are not interchangeable.
                 */
                enum class Type(val type: String) {
                    BrandLandingPage("Brand Landing Page"),
                    Corner("Corner"),
                    OfferDetail("Offer Details"),
                    OfferList("Offer List"),
                    Scanner("Scanner"),
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OfferActivated> = object : Parcelable.Creator<OfferActivated> {
                        override fun createFromParcel(source: Parcel): OfferActivated = OfferActivated(source)

                        override fun newArray(size: Int): Array<OfferActivated?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            /**
             * Plain object with hand-written equals, hashCode and toString, parcelled as the
             * one-int marker.
             */
            object SearchAddress : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<SearchAddress> = object : Parcelable.Creator<SearchAddress> {
                    override fun createFromParcel(source: Parcel): SearchAddress {
                        source.readInt()
                        return SearchAddress
                    }

                    override fun newArray(size: Int): Array<SearchAddress?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is SearchAddress) return false
                    return true
                }

                override fun hashCode(): Int {
                    return 2014623142
                }

                override fun toString(): String {
                    return "SearchAddress"
                }
            }

            /**
             * The whole layout is one non-null string, reportType.
             */
            class ShopReportsSelection(
                val reportType: String,
            ) : OfferInStore() {
                constructor(source: Parcel) : this(
                    source.readString()!!,
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(reportType)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ShopReportsSelection> = object : Parcelable.Creator<ShopReportsSelection> {
                        override fun createFromParcel(source: Parcel): ShopReportsSelection = ShopReportsSelection(source)

                        override fun newArray(size: Int): Array<ShopReportsSelection?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            /**
             * Hand-written singleton. The creator reads the marker int and returns the object, and
             * the fixed hash matches the type-only equals.
             */
            object ScrollThroughPortraitTiles : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<ScrollThroughPortraitTiles> =
                    object : Parcelable.Creator<ScrollThroughPortraitTiles> {
                        override fun createFromParcel(source: Parcel): ScrollThroughPortraitTiles {
                            source.readInt()
                            return ScrollThroughPortraitTiles
                        }

                        override fun newArray(size: Int): Array<ScrollThroughPortraitTiles?> {
                            return arrayOfNulls(size)
                        }
                    }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is ScrollThroughPortraitTiles) return false
                    return true
                }

                override fun hashCode(): Int {
                    return 1913758232
                }

                override fun toString(): String {
                    return "ScrollThroughPortraitTiles"
                }
            }

            /**
             * Layout is headline string, then origin stored by constant name. The labels in Origin
             * are not parcelled.
             */
            class SwipeThroughVariations(
                val headline: String,
                val origin: Origin,
            ) : OfferInStore() {
                constructor(source: Parcel) : this(
                    source.readString()!!,
                    Origin.valueOf(source.readString()!!),
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(headline)
                    dest.writeString(origin.name)
                }

                /**
                 * Only the constant name is parcelled, and source carries the label. For example,
                 * OfferList is stored as "OfferList" and labelled "Offer List".
                 */
                enum class Origin(val source: String) {
                    Corner("Corner"),
                    OfferList("Offer List"),
                    BrandLandingPage("Brand Landing page"),
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<SwipeThroughVariations> =
                        object : Parcelable.Creator<SwipeThroughVariations> {
                            override fun createFromParcel(source: Parcel): SwipeThroughVariations = SwipeThroughVariations(source)

                            override fun newArray(size: Int): Array<SwipeThroughVariations?> {
                                return arrayOfNulls(size)
                            }
                        }
                }
            }

            /**
             * Layout is nodeId long, duration int, then action string, read back in that same
             * order by the secondary constructor.
             */
            class TeaserVideoDidClosed(
                val nodeId: Long,
                val duration: Int,
                val action: String,
            ) : OfferInStore() {
                constructor(source: Parcel) : this(
                    source.readLong(),
                    source.readInt(),
                    source.readString()!!,
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeLong(nodeId)
                    dest.writeInt(duration)
                    dest.writeString(action)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<TeaserVideoDidClosed> = object : Parcelable.Creator<TeaserVideoDidClosed> {
                        override fun createFromParcel(source: Parcel): TeaserVideoDidClosed = TeaserVideoDidClosed(source)

                        override fun newArray(size: Int): Array<TeaserVideoDidClosed?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            /**
             * One non-null string, shareType, makes up the whole layout.
             */
            class ShareOfferSuccess(
                val shareType: String,
            ) : OfferInStore() {
                constructor(source: Parcel) : this(
                    source.readString()!!
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(shareType)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ShareOfferSuccess> = object : Parcelable.Creator<ShareOfferSuccess> {
                        override fun createFromParcel(source: Parcel): ShareOfferSuccess = ShareOfferSuccess(source)

                        override fun newArray(size: Int): Array<ShareOfferSuccess?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            /**
             * Parcelize generates writeToParcel, describeContents and CREATOR from the
             * primary-constructor properties. Adding or reordering properties therefore updates
             * the write and read sides together.
             */
            @Parcelize
            data class AccessOffersFolder(
                val folderName: String,
                val accessMethod: AccessMethod,
            ) : OfferInStore()

            /**
             * For a data object, Parcelize generates the parcel code, and the data modifier
             * supplies toString and equality limited to this instance.
             */
            @Parcelize
            data object ActivateGeoloc : OfferInStore()

            @Parcelize
            data object ClickOnReportAProblem : OfferInStore()

            @Parcelize
            data object ClickOnShareOffer : OfferInStore()

            @Parcelize
            data object CornerClickCheckEligibility : OfferInStore()

            /**
             * Carries the same two fields as OfferDisplayed, but its parcel code is generated
             * rather than written by hand.
             */
            @Parcelize
            data class CornerDisplayed(
                val nodeId: Long,
                val source: String,
            ) : OfferInStore()

            /**
             * mode is parcelled by the generated code, and Mode's value strings are labels that
             * sit alongside the constants.
             */
            @Parcelize
            data class ClickAccessShops(val mode: Mode) : OfferInStore() {
                /**
                 * value holds a lowercase label per constant: Map gives "map", Store gives
                 * "store", Drive gives "drive".
                 */
                enum class Mode(val value: String) {
                    Map("map"),
                    Store("store"),
                    Drive("drive"),
                }
            }

            @Parcelize
            data class ClickOnSortButton(val sortType: SortOffersOptionTypes) : OfferInStore()

            /**
             * Origin currently has a single constant, Overlay, so every instance carries that
             * origin.
             */
            @Parcelize
            data class ClickOnCloseSortButton(val origin: Origin) : OfferInStore() {
                enum class Origin(val source: String) {
                    Overlay("Overlay"),
                }
            }

            /**
             * Sealed grouping of tile clicks with four variants. Every field that is not required
             * for identification is nullable, so a click can still be recorded when it is unknown.
             */
            sealed class ClickOnTile : OfferInStore() {
                /**
                 * Only nodeId and offerId are required. heading, tabName, position, mroRank and
                 * view may each be null, and the generated parcel code handles the nullability.
                 */
                @Parcelize
                data class Offer(
                    val nodeId: Long,
                    val offerId: Long,
                    val heading: String?,
                    val tabName: String?,
                    val position: Int?,
                    val mroRank: Long?,
                    val view: String?,
                ) : ClickOnTile()

                /**
                 * Same shape as Offer but without offerId.
                 */
                @Parcelize
                data class Corner(
                    val nodeId: Long,
                    val heading: String?,
                    val tabName: String?,
                    val position: Int?,
                    val mroRank: Long?,
                    val view: String?,
                ) : ClickOnTile()

                /**
                 * tileType is required, while offerTitle and tabName may be null.
                 */
                @Parcelize
                data class SelfPromo(
                    val nodeId: Long,
                    val offerTitle: String?,
                    val tileType: String,
                    val tabName: String?,
                ) : ClickOnTile()

                /**
                 * Shares its name with the Action.CashBackBoost branch but is a separate nested
                 * class. References need the ClickOnTile qualifier to pick this one.
                 */
                @Parcelize
                data class CashBackBoost(
                    val campaignId: Long,
                    val listTitle: String,
                ) : ClickOnTile()
            }

            /**
             * Display and Click describe carousel interactions. Here nodeId is a nullable String,
             * not the Long used by other nodeId fields.
             */
            sealed class Carousel : OfferInStore() {
                @Parcelize
                data class Display(
                    val method: MethodType,
                    val nodeId: String?,
                    val position: Int,
                    val name: String,
                ) : Carousel() {
                    /**
                     * type holds the lowercase label: Auto gives "auto", Manual gives "manual".
                     */
                    enum class MethodType(val type: String) {
                        Auto("auto"),
                        Manual("manual"),
                    }
                }

                @Parcelize
                data class Click(
                    val nodeId: String?,
                    val promoContentId: Long,
                    val position: Int,
                    val name: String,
                ) : Carousel()
            }
        }


        /* region REGISTRATION */

        sealed class Register : Action() {

            /* region REGISTRATION - NEWSLETTER */

            class ChooseNewsletterOptin(
                val doesConsent: Boolean
            ) : Register(), Parcelable {

                /**
                 * doesConsent travels as an int, 1 for consent and 0 otherwise, and the creator
                 * maps any non-zero value back to true. Parcelable is already inherited through
                 * TrackingEventType, so listing it again beside Register does not change the
                 * contract.
                 */
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(if (doesConsent) 1 else 0)
                }

                /**
                 * Named companion CREATOR, exposed by Kotlin as the static field Android looks up.
                 */
                companion object CREATOR : Parcelable.Creator<ChooseNewsletterOptin> {
                    override fun createFromParcel(parcel: Parcel): ChooseNewsletterOptin {
                        return ChooseNewsletterOptin(parcel.readInt() != 0)
                    }

                    override fun newArray(size: Int): Array<ChooseNewsletterOptin?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /* endregion */

            data class ChooseRegistrationMode(val loginMode: String) : Register(), Parcelable {

                /**
                 * As a data class, two values with the same loginMode are equal. The parcel holds
                 * only that one string.
                 */
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(loginMode)
                }

                companion object CREATOR : Parcelable.Creator<ChooseRegistrationMode> {
                    override fun createFromParcel(parcel: Parcel): ChooseRegistrationMode {
                        return ChooseRegistrationMode(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<ChooseRegistrationMode?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Marker singleton. The creator reads one int and returns this object.
             */
            data object FillEmail : Register(), Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<FillEmail> = object : Parcelable.Creator<FillEmail> {
                    override fun createFromParcel(parcel: Parcel): FillEmail {
                        parcel.readInt()
                        return FillEmail
                    }

                    override fun newArray(size: Int): Array<FillEmail?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Marker singleton for the password step, same layout as FillEmail.
             */
            data object FillPassword : Register(), Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<FillPassword> = object : Parcelable.Creator<FillPassword> {
                    override fun createFromParcel(parcel: Parcel): FillPassword {
                        parcel.readInt()
                        return FillPassword
                    }

                    override fun newArray(size: Int): Array<FillPassword?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /* region REGISTRATION - INFORMATIONS */

            data object FillPostalCode : Register(), Parcelable {
                /**
                 * Marker singleton for the postal-code step, same write-1, read-and-discard
                 * layout.
                 */
                override fun describeContents(): Int = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<FillPostalCode> = object : Parcelable.Creator<FillPostalCode> {
                    override fun createFromParcel(parcel: Parcel): FillPostalCode {
                        parcel.readInt()
                        return FillPostalCode
                    }

                    override fun newArray(size: Int): Array<FillPostalCode?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * countrySymbol is the only field and is read back with !!, so it must be non-null
             * when written.
             */
            data class SelectCountry(val countrySymbol: String) : Register(), Parcelable {

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(countrySymbol)
                }

                companion object CREATOR : Parcelable.Creator<SelectCountry> {
                    override fun createFromParcel(parcel: Parcel): SelectCountry {
                        return SelectCountry(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<SelectCountry?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /* endregion */

        }

        /* endregion */


        /* region VELNEMEX CLUB */

        sealed class VelnemexClub : Action() {

            /**
             * One non-null string, statusName. The class is plain, so equality is by identity.
             */
            class AcquisitionStatus(
                val statusName: String
            ) : VelnemexClub(), Parcelable {

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(statusName)
                }

                companion object CREATOR : Parcelable.Creator<AcquisitionStatus> {
                    override fun createFromParcel(parcel: Parcel): AcquisitionStatus {
                        return AcquisitionStatus(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<AcquisitionStatus?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data object ApplicationBecomeActive : VelnemexClub(), Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ApplicationBecomeActive> = object : Parcelable.Creator<ApplicationBecomeActive> {
                    override fun createFromParcel(parcel: Parcel): ApplicationBecomeActive {
                        parcel.readInt()
                        return ApplicationBecomeActive
                    }

                    override fun newArray(size: Int): Array<ApplicationBecomeActive?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * context is a String, the only value parcelled. It is unrelated to Android's Context
             * type.
             */
            class PresentationPopup(
                val context: String
            ) : VelnemexClub(), Parcelable {

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(context)
                }

                companion object CREATOR : Parcelable.Creator<PresentationPopup> {
                    override fun createFromParcel(parcel: Parcel): PresentationPopup {
                        return PresentationPopup(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<PresentationPopup?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * progress is written with writeFloat and read back with readFloat, so the exact float
             * value round-trips.
             */
            class Progress(
                val progress: Float
            ) : VelnemexClub(), Parcelable {

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeFloat(progress)
                }

                companion object CREATOR : Parcelable.Creator<Progress> {
                    override fun createFromParcel(parcel: Parcel): Progress {
                        return Progress(parcel.readFloat())
                    }

                    override fun newArray(size: Int): Array<Progress?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same single-string layout as AcquisitionStatus.
             */
            class RetentionStatus(
                val statusName: String
            ) : VelnemexClub(), Parcelable {

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(statusName)
                }

                companion object CREATOR : Parcelable.Creator<RetentionStatus> {
                    override fun createFromParcel(parcel: Parcel): RetentionStatus {
                        return RetentionStatus(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<RetentionStatus?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Field-less steps of the submission flow are marker singletons. The failure and result
         * events carry one string or one int instead.
         */
        sealed class Submission : Action() {
            /**
             * The marker int is written to the out parcel and consumed by createFromParcel before
             * the object is returned.
             */
            data object ClickOnTakePhoto : Submission() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    out: Parcel,
                    flags: Int,
                ) {
                    out.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ClickOnTakePhoto> = object : Parcelable.Creator<ClickOnTakePhoto> {
                    override fun createFromParcel(parcel: Parcel): ClickOnTakePhoto {
                        parcel.readInt()
                        return ClickOnTakePhoto
                    }

                    override fun newArray(size: Int): Array<ClickOnTakePhoto?> = arrayOfNulls(size)
                }
            }
            /**
             * Marker singleton for choosing a file upload.
             */
            data object ClickOnUploadFromFiles : Submission() {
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
            /**
             * Marker singleton for choosing a gallery upload.
             */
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
            /**
             * Marker singleton. Its layout is identical to the other Submission objects.
             */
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
            /**
             * Marker singleton for requesting cashback.
             */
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
            /**
             * Marker singleton for the camera shutter.
             */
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
             * failReason is the only parcelled value and must be non-null, because the creator
             * reads it with !!.
             */
            class SubmissionFailed(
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
                    val CREATOR: Parcelable.Creator<SubmissionFailed> = object : Parcelable.Creator<SubmissionFailed> {
                        override fun createFromParcel(parcel: Parcel): SubmissionFailed = SubmissionFailed(
                            failReason = parcel.readString()!!,
                        )

                        override fun newArray(size: Int): Array<SubmissionFailed?> = arrayOfNulls(size)
                    }
                }
            }
            /**
             * couponCount travels as one int. The creator rebuilds the event with a named
             * argument.
             */
            class SubmissionSent(
                val couponCount: Int,
            ) : Submission() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    out: Parcel,
                    flags: Int,
                ) {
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
             * Same single-string layout as SubmissionFailed, but it is a distinct class, so the
             * creators cannot be swapped.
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
            /**
             * Marker singleton for a cancelled submission.
             */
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
            /**
             * Marker singleton for a first submission.
             */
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

        /**
         * Parcelize branch. Click and Add carry fields, and the four objects carry none.
         * programName is nullable in both data classes.
         */
        sealed class LoyaltyCards : Action() {
            @Parcelize
            data class Click(val cardId: Int, val programName: String?) : LoyaltyCards()

            @Parcelize
            data class Add(val programName: String?, val addMode: String) : LoyaltyCards()

            @Parcelize
            data object ChooseCardProgram : LoyaltyCards()

            @Parcelize
            data object ScanCardCode : LoyaltyCards()

            @Parcelize
            data object ClickOnAddALoyaltyCard : LoyaltyCards()

            @Parcelize
            data object ValidateCardCreation : LoyaltyCards()
        }

        /**
         * paymentValue is a Float, parcelled by generated code.
         */
        sealed class MyPurchases : Action() {
            @Parcelize
            data class PaymentRequestSuccess(val paymentValue: Float) : MyPurchases()
        }

        /**
         * One field-less event and one carrying an accessMethod string.
         */
        sealed class OfferDetail : Action() {
            @Parcelize
            data object CheckEligibility : OfferDetail()

            @Parcelize
            data class DisplayDetailConditions(val accessMethod: String) : OfferDetail()
        }

        /**
         * SwitchCountry carries the chosen country string, and the two tutorial events carry
         * nothing.
         */
        sealed class Onboarding : Action() {
            @Parcelize
            data class SwitchCountry(val country: String) : Onboarding()

            @Parcelize
            data object TutorialDisplayed : Onboarding()

            @Parcelize
            data object ClickOnTutorialCTA : Onboarding()
        }

        /**
         * Profile events. Most carry at most one string or enum field.
         */
        sealed class Profile : Action() {
            @Parcelize
            data object Updated : Profile()

            @Parcelize
            data class SelectPaymentChoice(val paymentKind: String) : Profile()

            @Parcelize
            data class SocialNetworkOpened(val networkName: String) : Profile()

            /**
             * Origin's value strings match the constant names: Login, Email and Password.
             */
            @Parcelize
            data class ClickOnForgotPassword(val origin: Origin) : Profile() {
                enum class Origin(val value: String) {
                    Login("Login"),
                    Email("Email"),
                    Password("Password"),
                }
            }

            @Parcelize
            data class ClickOnSubmitResetPassword(val origin: String) : Profile()

            @Parcelize
            data object ClickOnSubmitNewPassword : Profile()
        }

        /**
         * Two nested sealed levels. A when-expression must handle RedeemPromoCode and
         * PromoCodeGranted, or their leaves, to be exhaustive.
         */
        sealed class PromoCode : Action() {
            sealed class RedeemPromoCode : PromoCode() {
                @Parcelize
                data class PromoCodeTapped(val success: Boolean) : RedeemPromoCode()

                @Parcelize
                data object WelcomeCodeTapped : RedeemPromoCode()
            }

            sealed class PromoCodeGranted : PromoCode() {
                @Parcelize
                data object DetailsTapped : PromoCodeGranted()

                @Parcelize
                data object Closed : PromoCodeGranted()
            }
        }

        /**
         * Referral.ShareSuccess and CashBackBoost.ShareSuccess are different classes with the same
         * simple name, so imports or qualifiers decide which one code refers to.
         */
        sealed class Referral : Action() {
            @Parcelize
            data object ClickOnShareReferralCode : Referral()

            @Parcelize
            data class ShareSuccess(val shareType: String) : Referral()

            @Parcelize
            data object SendReminder : Referral()

            @Parcelize
            data object SendReminderToAll : Referral()

            @Parcelize
            data object UsedPromoCodeCode : Referral()

            @Parcelize
            data object UsedWelcomeCode : Referral()
        }

        /**
         * Survey.Aborted carries questionType, while SubmissionSurvey.Aborted below is a
         * field-less object. The two branches are not parallel.
         */
        sealed class Survey : Action() {
            @Parcelize
            data object Started : Survey()

            @Parcelize
            data class Aborted(val questionType: String) : Survey()

            @Parcelize
            data object Success : Survey()
        }

        /**
         * Success here carries offerId and a non-null offerTitle.
         */
        sealed class SubmissionSurvey : Action() {
            @Parcelize
            data object Started : SubmissionSurvey()

            @Parcelize
            data object Aborted : SubmissionSurvey()

            @Parcelize
            data class Success(val offerId: Long, val offerTitle: String) : SubmissionSurvey()
        }

        /**
         * id is the only field of the takeover click.
         */
        sealed class Takeover : Action() {
            @Parcelize
            data class Clicked(val id: Int) : Takeover()
        }

        /**
         * origin defaults to null, so callers may build ClickOnCheckEligibility() without an
         * argument.
         */
        sealed class Verify : Action() {
            @Parcelize
            data class ClickOnCheckEligibility(val origin: String? = null) : Verify()

            @Parcelize
            data class Success(val nbFail: Int) : Verify()

            @Parcelize
            data object Fail : Verify()
        }
    }


    // Error variants: each is a parcelable data holder for a throwable, some with extra flow, class or tab details.
    sealed interface Error : TrackingEventType {
        /**
         * Concrete classes supply this by declaring throwable as an overriding constructor
         * property.
         */
        val throwable: Throwable

        /**
         * className is nullable. Parcelize writes the throwable and the name using generated code.
         */
        @Parcelize
        data class SerializationError(
            override val throwable: Throwable,
            val className: String?
        ) : Error

        /**
         * flowName is required, unlike the nullable className of SerializationError.
         */
        @Parcelize
        data class HandledRxError(
            override val throwable: Throwable,
            val flowName: String
        ) : Error

        @Parcelize
        data class UnhandledRxError(
            override val throwable: Throwable,
            val className: String
        ) : Error

        @Parcelize
        data class UnsafeAnimation(
            override val throwable: Throwable
        ) : Error

        /**
         * tabId is nullable, so the error can be raised without a known tab.
         */
        @Parcelize
        data class TabNotFoundError(
            override val throwable: Throwable,
            val tabId: Long?
        ) : Error

        @Parcelize
        data class UnknownOfferBadgeError(
            override val throwable: Throwable
        ) : Error

        @Parcelize
        data class FirebaseRemoteConfigError(
            override val throwable: Throwable
        ) : Error

        /**
         * Hand-written counterpart of the Parcelize errors. The throwable goes through
         * writeSerializable, and the companion named CREATOR casts it back.
         */
        data class UserRegistrationError(override val throwable: Throwable) : Error, Parcelable {
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(throwable)
            }

            companion object CREATOR : Parcelable.Creator<UserRegistrationError> {
                override fun createFromParcel(parcel: Parcel): UserRegistrationError {
                    // readSerializable returns the stored object, and the cast restores it as
                    // Throwable before it is wrapped.
                    return UserRegistrationError(parcel.readSerializable() as Throwable)
                }

                override fun newArray(size: Int): Array<UserRegistrationError?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * content defaults to null, so callers may pass only the throwable and className.
         */
        @Parcelize
        data class DeserializationError(
            override val throwable: Throwable,
            val className: String?,
            val content: String? = null,
        ) : Error
    }

    /**
     * Screen-view events grouped by feature. The older branches hand-write parcel code, and the
     * later ones use Parcelize.
     */
    sealed class Screen : TrackingEventType {
        sealed class Login : Screen() {
            /**
             * Marker singleton. Parcelable is repeated in the supertype list but is already
             * inherited through TrackingEventType.
             */
            data object ModeSelection : Login(), Parcelable {
                @JvmField
                val CREATOR: Parcelable.Creator<ModeSelection> = object : Parcelable.Creator<ModeSelection> {
                    override fun createFromParcel(parcel: Parcel): ModeSelection {
                        parcel.readInt()
                        return ModeSelection
                    }

                    override fun newArray(size: Int): Array<ModeSelection?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            /**
             * Marker singleton with the same layout as ModeSelection.
             */
            data object StartHome : Login(), Parcelable {
                @JvmField
                val CREATOR: Parcelable.Creator<StartHome> = object : Parcelable.Creator<StartHome> {
                    override fun createFromParcel(parcel: Parcel): StartHome {
                        parcel.readInt()
                        return StartHome
                    }

                    override fun newArray(size: Int): Array<StartHome?> {
                        return arrayOfNulls(size)
                    }
                }
                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }
        }

        sealed class CashBackBoost : Screen() {
            /**
             * Layout is campaignId int, listTitle nullable string, then source string. Only source
             * is read with !!, so listTitle may round-trip as null.
             */
            data class Page(
                val campaignId: Int,
                val listTitle: String?,
                val source: String,
            ) : CashBackBoost(), Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(campaignId)
                    parcel.writeString(listTitle)
                    parcel.writeString(source)
                }

                companion object CREATOR : Parcelable.Creator<Page> {
                    override fun createFromParcel(parcel: Parcel): Page {
                        // Reads int, string, string in writeToParcel's order. The middle read has
                        // no !!, because listTitle is nullable.
                        return Page(parcel.readInt(), parcel.readString(), parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<Page?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Layout is campaignId int, nullable listTitle, then progressStatus stored by constant
             * name.
             */
            data class AlertToast(
                val campaignId: Int,
                val listTitle: String?,
                val progressStatus: ProgressStatus,
            ) : CashBackBoost(), Parcelable {
                /**
                 * status labels equal the constant names, but only the name is parcelled.
                 */
                enum class ProgressStatus(val status: String) {
                    Complete("Complete"),
                    Intermediary("Intermediary"),
                    Participation("Participation")
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(campaignId)
                    parcel.writeString(listTitle)
                    parcel.writeString(progressStatus.name)
                }

                companion object CREATOR : Parcelable.Creator<AlertToast> {
                    override fun createFromParcel(parcel: Parcel): AlertToast {
                        // valueOf rejects any stored name that is not Complete, Intermediary or
                        // Participation.
                        return AlertToast(
                            parcel.readInt(),
                            parcel.readString(),
                            ProgressStatus.valueOf(parcel.readString()!!))
                    }

                    override fun newArray(size: Int): Array<AlertToast?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        sealed class BrandLandingPage : Screen() {
            /**
             * Layout is pageTitle string, pageId long, source string. Both strings are read with
             * !!.
             */
            data class Home(
                val pageTitle: String,
                val pageId: Long,
                val source: String,
            ): BrandLandingPage(), Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(pageTitle)
                    parcel.writeLong(pageId)
                    parcel.writeString(source)
                }

                companion object CREATOR : Parcelable.Creator<Home> {
                    override fun createFromParcel(parcel: Parcel): Home {
                        return Home(parcel.readString()!!, parcel.readLong(), parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<Home?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Marker singleton for the landing-page share screen.
             */
            data object Share : BrandLandingPage(), Parcelable {
                @JvmField
                val CREATOR: Parcelable.Creator<Share> = object : Parcelable.Creator<Share> {
                    override fun createFromParcel(parcel: Parcel): Share {
                        parcel.readInt()
                        return Share
                    }

                    override fun newArray(size: Int): Array<Share?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }
        }

        /**
         * Parcelize screens for the submission flow. Success, Fail and PartialSuccess carry counts
         * of successful and failed items.
         */
        sealed class Submission : Screen() {
            @Parcelize
            data object ProofTutorial : Submission()

            @Parcelize
            data object ProofCaptureCamera : Submission()

            @Parcelize
            data object ProofCaptureGallery : Submission()

            @Parcelize
            data object ProofSelectionScan : Submission()

            @Parcelize
            data class Success(val nbSuccess: Int) : Submission()

            @Parcelize
            data class Fail(val nbFail: Int) : Submission()

            /**
             * Both counts are ints, written in declaration order by the generated code.
             */
            @Parcelize
            data class PartialSuccess(val nbSuccess: Int, val nbFail: Int) : Submission()

            /**
             * state holds one of two values, Empty or Filled, whose labels match the constant
             * names.
             */
            @Parcelize
            data class ActivatedOffers(val state: State) : Submission() {
                enum class State(val value: String) {
                    Empty("Empty"),
                    Filled("Filled"),
                }
            }

            @Parcelize
            data object OfferNotActivatedAlert : Submission()
        }

        sealed class LoyaltyCards : Screen() {
            @Parcelize
            data object Home : LoyaltyCards()

            @Parcelize
            data object AddScan : LoyaltyCards()

            @Parcelize
            data object AddPrograms : LoyaltyCards()

            @Parcelize
            data object AddCheck : LoyaltyCards()
        }

        sealed class MyPurchases : Screen() {
            @Parcelize
            data object InStore : MyPurchases()

            @Parcelize
            data object Online : MyPurchases()

            @Parcelize
            data object CouponDetail : MyPurchases()
        }

        /**
         * Offer screens. Only OfferDetail and OfferReviews carry data.
         */
        sealed class OfferInStore : Screen() {
            @Parcelize
            data object Home : OfferInStore()

            @Parcelize
            data object Corner : OfferInStore()

            /**
             * offerId, nodeId and headline are all required.
             */
            @Parcelize
            data class OfferDetail(
                val offerId: Long,
                val nodeId: Long,
                val headline: String,
            ) : OfferInStore()

            @Parcelize
            data class OfferReviews(val source: String) : OfferInStore()

            @Parcelize
            data object ProductSlideshow : OfferInStore()

            @Parcelize
            data object ZoomOnProduct : OfferInStore()

            @Parcelize
            data object SwipeOnProductZoom : OfferInStore()

            @Parcelize
            data object ReportShop : OfferInStore()

            @Parcelize
            data object ReportShopConfirmation : OfferInStore()

            @Parcelize
            data object Share : OfferInStore()

            @Parcelize
            data object Shops : OfferInStore()

            @Parcelize
            data object EmptyShops : OfferInStore()
        }

        /**
         * Field-less profile and help screens, each a Parcelize data object.
         */
        sealed class Profile : Screen() {
            @Parcelize
            data object Home : Profile()

            @Parcelize
            data object HelpHome : Profile()

            @Parcelize
            data object HelpTutorial : Profile()

            @Parcelize
            data object HelpWallet : Profile()

            @Parcelize
            data object Settings : Profile()

            @Parcelize
            data object SettingsUserDetails : Profile()

            @Parcelize
            data object CommunicationPreferences : Profile()
        }

        /**
         * Two field-less promo-code screens.
         */
        sealed class PromoCode : Screen() {
            @Parcelize
            data object Redeem : PromoCode()

            @Parcelize
            data object Granted : PromoCode()
        }

        sealed class Referral : Screen() {
            @Parcelize
            data object Home : Referral()

            @Parcelize
            data object Share : Referral()
        }

        /**
         * Registration screens. Each is a Parcelize data object with no fields.
         */
        sealed class Register : Screen() {
            @Parcelize
            data object CountrySelection : Register()

            @Parcelize
            data object ModeSelection : Register()

            @Parcelize
            data object Email : Register()

            @Parcelize
            data object Password : Register()

            @Parcelize
            data object Credentials : Register()

            @Parcelize
            data object NewsletterChoice : Register()

            @Parcelize
            data object PostalCode : Register()
        }

        /**
         * id identifies which takeover was displayed.
         */
        sealed class Takeover : Screen() {
            @Parcelize
            data class Displayed(val id: Int) : Takeover()
        }

        /**
         * Field-less club screens.
         */
        sealed class VelnemexClub : Screen() {
            @Parcelize
            data object Home : VelnemexClub()

            @Parcelize
            data object Rewards : VelnemexClub()

            @Parcelize
            data object HowItWorks : VelnemexClub()
        }

        sealed class Verify : Screen() {
            @Parcelize
            data object Home : Verify()
        }
    }


    /**
     * System events: a received push message and a received push token.
     */
    sealed class System: TrackingEventType {

        /**
         * Wraps a Firebase RemoteMessage, which is itself Parcelable, so the message is nested
         * whole instead of being written field by field.
         */
        data class RemoteMessageReceived(
            val message: RemoteMessage
        ): System() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // writeParcelable records the message's class before its own data, which lets the
                // reader find the right creator. flags are passed through unchanged.
                out.writeParcelable(message, flags)
            }

            companion object CREATOR : Parcelable.Creator<RemoteMessageReceived> {
                /**
                 * readParcelable needs a class loader that can load RemoteMessage, and this
                 * class's loader is used. The !! throws if the slot held null.
                 */
                override fun createFromParcel(src: Parcel): RemoteMessageReceived = RemoteMessageReceived(
                    src.readParcelable<RemoteMessage>(RemoteMessageReceived::class.java.classLoader)!!
                )
                override fun newArray(size: Int) = arrayOfNulls<RemoteMessageReceived>(size)
            }
        }

        /**
         * token is the only field and is read back with !!, so it must be non-null when written.
         */
        data class RemoteTokenReceived(
            val token: String
        ): System() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(token)
            }

            companion object CREATOR : Parcelable.Creator<RemoteTokenReceived> {
                override fun createFromParcel(src: Parcel): RemoteTokenReceived = RemoteTokenReceived(
                    src.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<RemoteTokenReceived>(size)
            }
        }
    }
}

/*
 * Models an offer whose serialized fields come from JSON through Gson, while its @Transient fields
 * are left out of JSON and set through the constructor or by assignment. Derived flags read the
 * submission settings, the product list and the SDK session. getCurrentRebate turns a scan count
 * into a localized rebate text. writeToParcel and CREATOR must stay in the same field order. Each
 * nullable nested object or list is written after a 0/1 presence marker, and the reader checks
 * that marker before reading the payload.
 */
package com.velnemex.sdk.core.model.sharedentities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.velnemex.sdk.R
import com.velnemex.sdk.SharedApplication
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.model.sharedentities.offer.ShmSubmissionSettings

import java.util.Date

class ShmOffer : Parcelable {

    //region Properties

    @SerializedName(value = "id", alternate = ["ref"])
    var identifier: ShmIdentifier
    @SerializedName("fingerprint")
    var fingerprint: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("image_url")
    var imageUrl: String? = null
    @SerializedName("rebate_summary")
    var rebateSummary: String? = null

    /**
     * Gson skips transient fields, so this and the following fields are never read from JSON,
     * although they are still written to the Parcel.
     */
    @Transient
    var additionalDetails: ShmOfferDetail? = null
    @Transient
    var isLimitReached: Boolean = false
    @Transient
    var isUsabilityMultiple: Boolean = false
    @Transient
    var lockHeader: String? = null
    @Transient
    var lockMessage: String? = null
    @Transient
    var products: List<ShmProduct>? = null
    @Transient
    var submissionSettings: ShmSubmissionSettings? = null
    @Transient
    var clippedAt: Date? = null
    @Transient
    var isClipped: Boolean = false

    /**
     * Locked only when both header and message are non-null; either one alone leaves the offer
     * unlocked.
     */
    val isLocked: Boolean
        get() = lockMessage != null && lockHeader != null

    /**
     * With itemMax 3 this is true, and with itemMax 1 it takes the continuity flag; with no
     * settings it is false.
     */
    val isCrescendo: Boolean
        get() = submissionSettings?.let { it.productSelectionConfiguration.itemMax > 1 || it.productSelectionConfiguration.isContinuity } ?: false

    val isRemote: Boolean
        get() = submissionSettings?.productSelectionConfiguration?.scan?.isRemote ?: false

    val customScanErrorMessage: String?
        get() = submissionSettings?.productSelectionConfiguration?.scan?.errorMessage

    /**
     * True when any additional step is still not done in the current SDK session, so the value can
     * change between reads.
     */
    val hasSpecificAdditionalProof: Boolean
        get() = submissionSettings?.additionalSteps?.any{!VelnemexSdk.getInstance().session.alreadyDidAdditionalStep(it)} ?: false

    /**
     * A null or empty barcode does not count, and a null product list gives false.
     */
    val hasProductWithBarcode: Boolean
        get() = products?.any { it.barcode?.isNotEmpty() ?: false} ?: false
    //endregion

    //region Constructor(s)

    constructor(id: Int) : this(ShmIdentifier.Id(id))

    /**
     * Wraps the reference in a Reference identifier and leaves every other field at its default.
     */
    constructor(reference: String) : this(ShmIdentifier.Reference(reference))

    /**
     * CREATOR calls this constructor with positional arguments, so reordering the parameters would
     * shift the values read from a Parcel.
     */
    constructor(identifier: ShmIdentifier,
                fingerprint: String? = null,
                title: String? = null,
                description: String? = null,
                imageUrl: String? = null,
                rebateSummary: String? = null,
                additionalDetails: ShmOfferDetail? = null,
                isLimitReached: Boolean = false,
                isUsabilityMultiple: Boolean = false,
                lockHeader: String? = null,
                lockMessage: String? = null,
                products: List<ShmProduct>? = null,
                submissionSettings: ShmSubmissionSettings? = null,
                clippedAt: Date? = null,
                isClipped: Boolean = false) {
        this.identifier = identifier
        this.fingerprint = fingerprint
        this.title = title
        this.description = description
        this.imageUrl = imageUrl
        this.rebateSummary = rebateSummary
        this.additionalDetails = additionalDetails
        this.isLimitReached = isLimitReached
        this.isUsabilityMultiple = isUsabilityMultiple
        this.lockHeader = lockHeader
        this.lockMessage = lockMessage
        this.products = products
        this.submissionSettings = submissionSettings
        this.clippedAt = clippedAt
        this.isClipped = isClipped
    }
    //endregion

    //region Public methods

    fun getProduct(barcode: String): ShmProduct? = products?.find { it.barcode == barcode }

    /**
     * Returns the first refund step whose inclusive from..to range holds nbScanned; with steps
     * 1..2 and 3..5, a count of 4 picks the second step. With no match or no steps it returns
     * rebateSummary, and with a null rebateSummary it returns null.
     */
    fun getCurrentRebate(nbScanned: Int): String? {
        val context = SharedApplication.getInstance().applicationContext
        return rebateSummary?.let { rebateSummary ->
            submissionSettings?.productSelectionConfiguration?.offerRefundSteps?.let { refundSteps ->
                for (refundStep in submissionSettings!!.productSelectionConfiguration.offerRefundSteps) {
                    // Both bounds are inclusive, so a count equal to from or to matches.
                    if (nbScanned <= refundStep.to && refundStep.from <= nbScanned) {
                        // nbScanned picks the plural form and is also the first format argument,
                        // followed by the step value.
                        return context.resources.getQuantityString(R.plurals.shm_scanned_list_item_rebate_n_product,
                                nbScanned,
                                nbScanned,
                                refundStep.value)
                    }
                }
                // This return leaves getCurrentRebate itself, not only the let block.
                return rebateSummary
            } ?: rebateSummary
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the concrete class, so the reader can rebuild either Id or
        // Reference.
        dest.writeParcelable(identifier, flags)
        dest.writeString(fingerprint)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(imageUrl)
        dest.writeString(rebateSummary)

        // Marker 0 means null, and 1 means the nested object follows.
        if (additionalDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            additionalDetails!!.writeToParcel(dest, flags)
        }

        dest.writeInt(if (isLimitReached) 1 else 0)

        dest.writeInt(if (isUsabilityMultiple) 1 else 0)

        dest.writeString(lockHeader)

        dest.writeString(lockMessage)

        // The products are written as a marker, then the count, then each product.
        if (products == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(products!!.size)
            for (product in products!!) {
                dest.writeParcelable(product, flags)
            }
        }

        if (submissionSettings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            submissionSettings!!.writeToParcel(dest, flags)
        }

        // clippedAt goes as a Serializable and may be null, which readSerializable returns as
        // null.
        dest.writeSerializable(clippedAt)
        dest.writeInt(if (isClipped) 1 else 0)
    }
    //endregion

    //region Public static

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShmOffer> = object : Parcelable.Creator<ShmOffer> {

            // Reads the values in exactly the order writeToParcel wrote them, and each marker is
            // read before its payload.
            override fun createFromParcel(`in`: Parcel): ShmOffer {
                return ShmOffer(
                    `in`.readParcelable<ShmIdentifier?>(ShmOffer::class.java.classLoader)!!,
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else ShmOfferDetail.CREATOR.createFromParcel(`in`),
                    `in`.readInt() != 0,
                    `in`.readInt() != 0,
                    `in`.readString(),
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else ArrayList<ShmProduct>().apply {
                        // The range is built once, so the count is read before any product is
                        // read.
                        for (i in 0 until `in`.readInt()) {
                            // Uses ShmOffer's class loader to find the product class; the `!!`
                            // throws on a null entry.
                            add(`in`.readParcelable<ShmProduct>(ShmOffer::class.java.classLoader)!!)
                        }
                    },
                    if (`in`.readInt() == 0) null else ShmSubmissionSettings.CREATOR.createFromParcel(`in`),
                    `in`.readSerializable() as Date?,
                    `in`.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ShmOffer?> {
                return arrayOfNulls(size)
            }
        }
    }
    //endregion
}

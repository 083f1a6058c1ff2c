/*
 * Describes how products are selected for an offer, with item limits and optional scan settings,
 * remaining count and refund steps. Instances come from Gson, travel as Parcelables, can take item
 * limits from another instance, and convert to the shared-model configuration. The parcel layout
 * is method name, a presence int and scan fields, min, max, a presence int and remaining count,
 * then a presence int, a size and each refund step; CREATOR must mirror writeToParcel exactly.
 */
package com.velnemex.core.models.entities.offers.submission

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.IOverride
import com.velnemex.core.stores.IContinuityStore
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProductSelectionConfiguration
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

data class ProductSelectionConfiguration(
    @SerializedName("method") val method: ProductSelectionMethod,
    @SerializedName("scan") val scan: ProductSelectionScan? = null,
    @SerializedName("items_min") var itemMin: Int,
    @SerializedName("items_max") var itemMax: Int,
    @SerializedName("remaining_items") var remainingItems: Int? = null,
    @SerializedName("refund_steps") val offerRefundSteps: List<OfferRefundStep>? = null,
) : IOverride<ProductSelectionConfiguration>, Parcelable, KoinComponent {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductSelectionConfiguration> {
            override fun createFromParcel(parcel: Parcel): ProductSelectionConfiguration {
                // Scan fields are read inline from this parcel, so ProductSelectionScan's field
                // order must hold here too.
                return ProductSelectionConfiguration(
                    ProductSelectionMethod.valueOf(parcel.readString()!!), if (parcel.readInt() == 0) null else ProductSelectionScan.CREATOR.createFromParcel(parcel),
                    itemMin = parcel.readInt(),
                    itemMax = parcel.readInt(),
                    remainingItems = if (parcel.readInt() == 0) null else parcel.readInt(),
                    offerRefundSteps = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map {
                        OfferRefundStep.CREATOR.createFromParcel(parcel)
                    }.toMutableList())
            }

            override fun newArray(size: Int): Array<ProductSelectionConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Limits are copied unconditionally, but a null remainingItems in the override keeps the
     * current value; method, scan and refund steps stay unchanged.
     */
    override fun override(overrideObject: ProductSelectionConfiguration) {
        this.itemMin = overrideObject.itemMin
        this.itemMax = overrideObject.itemMax
        overrideObject.remainingItems?.let {
            this.remainingItems = it
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.method.name)
        this.scan?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(this.itemMin)
        parcel.writeInt(this.itemMax)
        this.remainingItems?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        this.offerRefundSteps?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { refundStep ->
                refundStep.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    fun toShmProductSelectionConfiguration(): ShmProductSelectionConfiguration {
        // The lazy delegate resolves the store through Koin on first use below, so Koin must
        // already provide IContinuityStore when this runs.
        val continuityStore: IContinuityStore by inject()
        return ShmProductSelectionConfiguration(
            this.method.toShmProductSelectionMethod(),
            this.itemMin,
            this.itemMax,
            this.remainingItems,
            this.offerRefundSteps?.map {
                it.toShmOfferRefundStep()
            },
            continuityStore.isContinuityOffersEnforced.get()
        ).apply {
            this@ProductSelectionConfiguration.scan?.let { scan ->
                this.setScan(
                    scan.toShmProductSelectionScan(),
                )
            }
        }
    }
}

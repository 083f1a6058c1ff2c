/*
 * Holds product-selection settings read from JSON: item bounds, remaining count, and optional
 * method, scan and refund steps. It converts them into the shared
 * ShmProductSelectionConfiguration, adding the continuity-enforcement flag. Bounds can be
 * overwritten in place from another instance.
 */
package com.velnemex.data.model.api

import com.velnemex.data.service.local.database.store.ContinuityStoreContract
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProductSelectionConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Serializable
data class ProductSelectionConfiguration(
    val method: ProductSelectionMethod? = null,
    val scan: ProductSelectionScan? = null,
    @SerialName("items_min")
    var itemMin: Int,
    @SerialName("items_max")
    var itemMax: Int,
    @SerialName("remaining_items")
    var remainingItems: Int? = null,
    @SerialName("refund_steps")
    val offerRefundSteps: List<OfferRefundStep>? = null
) : OverrideContract<ProductSelectionConfiguration>, KoinComponent {

    fun toShmProductSelectionConfiguration(): ShmProductSelectionConfiguration {
        // Koin resolves this store on each conversion, so Koin must be started before this is
        // called, and the flag is read fresh each time rather than stored.
        val continuityStore: ContinuityStoreContract by inject()
        val steps = offerRefundSteps?.map { input -> input.toShmOfferRefundStep() }
        // A null method, as deserialization defaults it, stays null and reads back as UNKNOWN.
        val configuration = ShmProductSelectionConfiguration(
            method?.toShmProductSelectionMethod(),
            itemMin,
            itemMax,
            remainingItems,
            steps,
            continuityStore.isContinuityOffersEnforced.get()
        )

        // The constructor takes no scan, so it is set afterwards; a null scan leaves the field as
        // the constructor set it.
        if (scan != null) {
            configuration.scan = scan.toShmProductSelectionScan()
        }

        return configuration
    }

    /**
     * Both bounds are always copied, but remainingItems only when the other value is non-null, so
     * an override whose count is null keeps, for example, an existing 3; method, scan and steps
     * are never changed here.
     */
    override fun override(overrideObject: ProductSelectionConfiguration) {
        itemMin = overrideObject.itemMin
        itemMax = overrideObject.itemMax
        if (overrideObject.remainingItems != null) {
            remainingItems = overrideObject.remainingItems
        }
    }
}

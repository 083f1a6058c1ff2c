/*
 * Models an offer read from JSON and answers status questions about it, such as locked, used,
 * throttled, closed and remaining coupons, by deriving them on each access from the raw fields.
 * fromDbOffer parses a stored offer and then layers any stored override JSON on top through
 * override, so override values win over the base data. override is also callable on its own; it
 * only touches fields whose override value is non-null. toShmOffer then copies the merged state
 * into a ShmOffer for the shared entities model.
 */
package com.velnemex.data.model.api

import com.velnemex.data.model.database.DbOffer
import com.velnemex.extension.jsonConverter
import com.velnemex.helper.DateConditionsStatus
import com.velnemex.helper.PropertiesFactoryHelper
import com.velnemex.sdk.core.model.sharedentities.ShmOffer
import com.velnemex.sdk.core.model.sharedentities.ShmProduct
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps each JSON key to a differently named property. A key missing from the JSON
 * leaves its default, so isBought and isLimitReached read false and every other optional field
 * reads null.
 */
@Serializable
data class Offer(
    @ValidateContract.RequiredField val id: Long,
    @SerialName("fingerprint") @ValidateContract.RequiredField var fingerprint: String? = null,
    @SerialName("node_id") @ValidateContract.RequiredField var nodeId: Long? = null,
    @SerialName("mro_rank") var mroRank: Long? = null,
    @SerialName("url_web") @ValidateContract.RequiredField @JvmField var mUrlWeb: String? = null,
    @SerialName("lifecycle") @ValidateContract.RequiredField var lifecycle: Lifecycle? = null,
    @SerialName("usability_unlimited") private val usabilityUnlimited: Boolean? = null,
    @SerialName("name") var name: String? = null,
    @SerialName("presentation") var presentation: Presentation? = null,
    @SerialName("submission") var submissionSettings: SubmissionSettings? = null,
    @Suppress("PropertyName")
    @SerialName("url_display") @JvmField var mUrlDisplay: String? = null,
    @SerialName("usability_multiple") var isUsabilityMultiple: Boolean? = null,
    @Suppress("PropertyName")
    @SerialName("short_name") @JvmField var mShortName: String? = null,
    @SerialName("product_image_url") var productImageUrl: String? = null,
    @SerialName("products") var products: List<Product>? = null,
    @Suppress("PropertyName")
    @SerialName("locked") @JvmField var mHasLockedType: Boolean? = null,
    @SerialName("unlocked") private var internalUnlocked: Boolean? = null,
    @SerialName("webstores") var webstores: List<WebStore>? = null,
    @SerialName("bought") var isBought: Boolean = false,
    @SerialName("bought_items") var boughtItems: Int? = null,
    @SerialName("highlights") var highLights: List<String>? = null,
    @SerialName("node_social") var nodeSocial: NodeSocial? = null,
    @SerialName("eshop") var eShop: EShop? = null,
    @SerialName("limit_reached") var isLimitReached: Boolean = false,
    @SerialName("share") var share: Share? = null,
    @SerialName("progress_config") var progressConfiguration: ProgressConfiguration? = null,
    @SerialName("progress") var progress: Progress? = null,
    @SerialName("loyalty") var isLoyalty: Boolean? = null,
    @SerialName("survey") var feedbackAvailability: FeedbackAvailability? = null,
    @SerialName("favorites") var favorites: Favorites? = null,
    @SerialName("rebate_summary_with_conditions") var rebateSummaryWithConditions: String? = null,
    @SerialName("rebate_summary_breakdown") var rebateSummaryBreakdown: RebateSummaryBreakdown? = null,
    @SerialName("submittable") var isSubmittable: Boolean? = null,
    @SerialName("throttling") var throttling: Throttling? = null,
    @SerialName("skip_detail") var skipDetail: Boolean? = null,
    @SerialName("social") var offerSocial: OfferSocial? = null,
    @SerialName("usability_targets") var usabilityTargets: List<String>? = null,
    @SerialName("visibility_targets") var visibilityTargets: List<String>? = null,
    @SerialName("customer_brands") var customerBrands: List<CustomerBrand>? = null
) : BaseEntity() {

    // Reads as locked only when mHasLockedType is true and internalUnlocked is not true. For
    // example, mHasLockedType=true with internalUnlocked=null gives false. When mHasLockedType is
    // null, the result is true whatever internalUnlocked holds.
    var isUnlockedInternal: Boolean
        get() = mHasLockedType != true || internalUnlocked == true
        set(unlocked) {
            // Stores the raw flag only, so setting false has no visible effect unless
            // mHasLockedType is true.
            internalUnlocked = unlocked
        }

    // Depends only on the highlight strings and ignores mHasLockedType, so isLocked and isUnlocked
    // can both be false.
    val isLocked: Boolean
        get() = highLights?.contains("locked") == true

    val isUnlocked: Boolean
        get() = highLights?.contains("unlocked") == true

    // Example: not closed, bought, multiple-use, 3 remaining items, not unlimited gives true. A
    // missing productSelection counts as 0 remaining, which gives false.
    val hasRemainingCoupons: Boolean
        get() = !isClosed && isBought && isUsabilityMultiple == true && (submissionSettings?.productSelection?.remainingItems
            ?: 0) > 0 && !isUsabilityUnlimited

    private val isUsabilityUnlimited: Boolean
        get() = usabilityUnlimited == true

    val isThrottled: Boolean
        get() {
            // With no throttling data, or no throttledUntil date, the offer is not throttled.
            val throttledUntil = throttling?.throttledUntil
            // Uses a strict after comparison, so a throttledUntil equal to the current date
            // already counts as not throttled.
            return throttledUntil != null && throttledUntil.after(PropertiesFactoryHelper.getCurrentDate())
        }

    // A single-use offer counts as used once bought; a multiple-use one once its limit is reached
    val isUsed: Boolean
        get() = when {
            // Throttling takes precedence, so a throttled offer reads as used regardless of
            // purchase state.
            isThrottled -> {
                true
            }

            (isUsabilityMultiple != null && isUsabilityMultiple != false) || !isBought -> {
                // This branch is taken when the offer is multiple-use or not bought. Multiple-use
                // with the limit reached gives true. A not-bought single-use offer (multiple null
                // or false) gives false.
                isUsabilityMultiple == true && isLimitReached
            }

            else -> {
                // Only a bought offer whose multiple-use flag is null or false reaches this
                // branch.
                true
            }
        }

    val isClosed: Boolean
        get() {
            // Recomputed on every access, so the result follows the date used by
            // DateConditionsStatus rather than being cached.
            val status = DateConditionsStatus.getDateConditionsStatus(lifecycle, false)
            return status.isClosed()
        }

    // Null both when highLights is null and when it is empty.
    val highLight: String?
        get() = highLights?.firstOrNull()

    val isEshop: Boolean
        get() = eShop?.heading != null

    val isRemote: Boolean
        get() {
            val scan = submissionSettings?.productSelection?.scan
            return scan != null && scan.isRemote
        }

    companion object {
        @JvmStatic
        fun fromDbOffer(dbOffer: DbOffer): Offer {
            // Throws a NullPointerException if the converter returns null for the stored JSON.
            val offer = jsonConverter.fromJson(dbOffer.jsonData, Offer::class)!!
            dbOffer.overrideJsonData?.let {
                offer.override(
                    jsonConverter.fromJson(
                        it,
                        OfferOverride::class
                    )
                )
            }
            return offer
        }
    }

    // Scalar fields are replaced outright. For eShop, lifecycle, presentation, submissionSettings
    // and favorites, an existing object is merged in place; a missing one is replaced by the
    // override's value.
    fun override(override: OfferOverride?) {
        if (override == null) return
        override.mroRank?.let { mroRank = it }
        override.eShop?.let { offerEShop ->
            eShop?.apply { override(offerEShop) } ?: kotlin.run { eShop = offerEShop }
        }
        override.lifecycle?.let { overrideLifecycle ->
            lifecycle?.apply { override(overrideLifecycle) }
                ?: kotlin.run { lifecycle = overrideLifecycle.toLifecycle() }
        }
        override.bought?.let { isBought = it }
        override.boughtItems?.let { boughtItems = it }
        // Writes the backing flag directly, with the same effect as the isUnlockedInternal setter.
        override.unlocked?.let { internalUnlocked = it }
        override.highlights?.let { highLights = it }
        override.presentation?.let { newPresentation ->
            presentation?.apply { override(newPresentation) }
                ?: kotlin.run { presentation = newPresentation.toPresentation() }
        }
        override.isCouponLimitReached?.let { isLimitReached = it }
        override.progress?.let { progress = it }
        override.submissionSettings?.let { overrideSubmissionSettings ->
            submissionSettings?.apply { override(overrideSubmissionSettings) }
                ?: kotlin.run { submissionSettings = overrideSubmissionSettings }
        }
        override.favorites?.let { overrideFavorites ->
            favorites?.apply { override(overrideFavorites) }
                ?: kotlin.run { favorites = overrideFavorites }
        }
        override.throttling?.let { throttling = it }
        override.offerSocial?.let { offerSocial = it }
    }

    fun toShmOffer(): ShmOffer {
        // The Long id is narrowed with toInt, so an id above Int.MAX_VALUE keeps only its low 32
        // bits.
        val shmOffer = ShmOffer(id.toInt())
        // A null product list becomes an empty list rather than null.
        shmOffer.products = products?.map { product ->
            ShmProduct(product.id, product.barcode, product.name)
        } ?: emptyList()
        // Title, image URL and description are set only when their source objects exist; otherwise
        // ShmOffer keeps its own values.
        presentation?.apply {
            summary?.let { summary ->
                shmOffer.title = summary.heading
                shmOffer.imageUrl = summary.imageUrl
            }
            description?.let { shmOffer.description = it.content }
        }
        rebateSummaryWithConditions?.let { shmOffer.rebateSummary = it }
        submissionSettings?.let { shmOffer.submissionSettings = it.toShmSubmissionSettings() }
        shmOffer.isLimitReached = isLimitReached
        shmOffer.isUsabilityMultiple = isUsabilityMultiple == true
        // Lock header and message are copied only for a locked offer that carries a detail
        // warning.
        if (!isUnlockedInternal) {
            if (presentation?.detail?.warning != null) {
                shmOffer.lockHeader = presentation?.detail?.warning?.heading
                shmOffer.lockMessage =
                    presentation?.detail?.warning?.content
            }
        }
        // Only ever sets isClipped to true; a non-favorite offer leaves ShmOffer's own value
        // unchanged.
        if (favorites?.isFavorite == true) shmOffer.isClipped = true
        return shmOffer
    }
}

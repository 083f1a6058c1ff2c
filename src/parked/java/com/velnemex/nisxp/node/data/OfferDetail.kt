/*
 * Bundles all the data for one offer, keyed by its id, into a single record. It combines domain
 * entities such as reviews, tutorial steps and share options with view-layer types from the UI
 * library. It also carries the local OfferProgress step data and the clip state.
 */
package com.velnemex.nisxp.node.data

import com.velnemex.core.models.entities.offers.reviews.Review
import com.velnemex.core.models.entities.share.ShareOptions
import com.velnemex.core.models.entities.ui.TutorialStep
import com.velnemex.sparrow.actions.tag.TagItem
import com.velnemex.sparrow.molecules.WarningView
import com.velnemex.sparrow.views.MoreLessTextView
import com.velnemex.sparrow.views.OfferActionBarView
import com.velnemex.sparrow.views.OfferVariationWithIndicator
import com.velnemex.sparrow.views.WebStoreRecyclerView

/**
 * Callers must pass id, tags, rebate, offerVariations, offerTitle, actionBarMainConfig and
 * shareOptions, even when rebate or shareOptions is null. isClipped is the only var, and the
 * generated equals and hashCode include it, so changing it alters equality and hashing.
 */
data class OfferDetail(
    val id: Long,
    val tags: List<TagItem>,
    val rebate: Rebate?,
    val offerVariations: List<OfferVariationWithIndicator.Product>,
    val offerTitle: String,
    val offerRating: String? = null,
    val clippable: Boolean = true,
    var isClipped: Boolean = false,
    val outline: MoreLessTextView.MoreLessData? = null,
    val date: MoreLessTextView.MoreLessData? = null,
    val condition: MoreLessTextView.MoreLessData? = null,
    val moreInformation: MoreLessTextView.MoreLessData? = null,
    val warningAlert: WarningView.WarningAlert? = null,
    val velnemexClubAlert: VelnemexClubAlert? = null,
    val webStores: List<WebStoreRecyclerView.WebStore>? = null,
    val physicalShops: Boolean = false,
    val tutorial: List<TutorialStep>? = null,
    val reviews: List<Review>? = null,
    val progress: MoreLessTextView.MoreLessData? = null,
    val progressSteps: OfferProgress? = null,
    val actionBarMainConfig: OfferActionBarView.MainAction,
    val shareOptions: ShareOptions?
)

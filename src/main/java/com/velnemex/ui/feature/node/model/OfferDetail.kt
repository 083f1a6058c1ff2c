/*
 * Holds everything one offer's detail view shows in a single value. It mixes API models such as
 * ratings and reviews with view types from the UI library, and most sections default to null.
 */
package com.velnemex.ui.feature.node.model

import com.velnemex.data.model.api.Ratings
import com.velnemex.data.model.api.Review
import com.velnemex.data.model.api.Share
import com.velnemex.data.model.api.TutorialStep
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.molecules.WarningView
import com.velnemex.sparrow.views.MoreLessTextView
import com.velnemex.sparrow.views.OfferVariationWithIndicator
import com.velnemex.sparrow.views.WebStoreRecyclerView

/**
 * Only isFavorite is a var. Since it is part of the generated equals and hashCode, changing it in
 * place changes how the instance compares. rebate and share have no default, so callers must pass
 * them, even as null.
 */
data class OfferDetail(
    val id: Long,
    val offerTagsListHeader: OfferTagsList,
    val offerTagsListContent: OfferTagsList,
    val rebate: Rebate?,
    val offerVariations: List<OfferVariationWithIndicator.Product>,
    val offerTitle: String,
    val offerRating: String? = null,
    val clippable: Boolean = true,
    var isFavorite: Boolean = false,
    val outline: MoreLessTextView.MoreLessData? = null,
    val date: MoreLessTextView.MoreLessData? = null,
    val condition: MoreLessTextView.MoreLessData? = null,
    val moreInformation: MoreLessTextView.MoreLessData? = null,
    val warningAlert: WarningView.WarningAlert? = null,
    val velnemexClubAlert: VelnemexClubAlert? = null,
    val webStores: List<WebStoreRecyclerView.WebStore>? = null,
    val tutorial: List<TutorialStep>? = null,
    val ratings: Ratings? = null,
    val reviews: List<Review>? = null,
    val disclaimer: MoreLessTextView.MoreLessData? = null,
    val progress: MoreLessTextView.MoreLessData? = null,
    val progressSteps: OfferProgress? = null,
    val share: Share?
)

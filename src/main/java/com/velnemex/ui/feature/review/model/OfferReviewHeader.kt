/*
 * Header values for an offer's reviews, where only title is non-null.
 */
package com.velnemex.ui.feature.review.model

data class OfferReviewHeader(val title: String, val offerLogos: Pair<String, String?>?, val averageRating: String?, val averageRatingNum: Float?, val count: String?)

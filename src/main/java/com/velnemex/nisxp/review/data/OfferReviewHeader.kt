/*
 * Review header data: title, optional logo pair, average rating and count.
 */
package com.velnemex.nisxp.review.data

data class OfferReviewHeader(val title: String, val offerLogos: Pair<String, String>?, val averageRating: String?, val count: String?)

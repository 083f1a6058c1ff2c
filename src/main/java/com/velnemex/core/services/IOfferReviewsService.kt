/*
 * Contract for loading an offer's reviews by offer id as a Single.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.offers.reviews.OfferReviews

import io.reactivex.Single

interface IOfferReviewsService {
	fun getOfferReviews(offerId: Int): Single<OfferReviews>
}

/*
 * Fetches an offer's reviews from a CDN-flagged unauthenticated client, returning the API's Single
 * unchanged; each service instance builds its own client when created.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.offers.reviews.OfferReviews
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.core.network.api.UnauthenticatedApi

import io.reactivex.Single

class OfferReviewsService : IOfferReviewsService {
	private val unauthenticatedApiCDN: UnauthenticatedApi = VelnemexRestClient.createUnauthenticatedApi(UnauthenticatedApi::class.java, isCdn = true)

	override fun getOfferReviews(offerId: Int): Single<OfferReviews> {
		return unauthenticatedApiCDN.getOfferReviews(offerId)
	}
}

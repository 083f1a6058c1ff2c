/*
 * Fetches the reviews for one offer id from the unauthenticated CDN router and returns that
 * router's Single directly.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.OfferReviews
import com.velnemex.data.service.remote.router.UnauthenticatedCDNRouter
import io.reactivex.Single

class OfferReviewsService(private val unauthenticatedCDNRouter: UnauthenticatedCDNRouter) :
    OfferReviewsServiceContract {
  override fun getOfferReviews(offerId: Int): Single<OfferReviews> {
    return unauthenticatedCDNRouter.getOfferReviews(offerId)
  }
}

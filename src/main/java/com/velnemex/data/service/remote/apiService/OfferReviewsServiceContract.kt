/*
 * Declares a lookup of the reviews for a given offer id.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.OfferReviews
import io.reactivex.Single

interface OfferReviewsServiceContract {
  fun getOfferReviews(offerId: Int): Single<OfferReviews>
}

/*
 * Loads one offer's reviews and turns them into the rows of a list screen, along with the position
 * of a review to highlight. When the view is created, the view is put in its loading state and
 * given the title and image on the UI scheduler. The reviews are then fetched and mapped off the
 * UI thread. The rows and position come back on the UI scheduler, and the loading state is hidden
 * on success or failure. A failure shows an error state whose action navigates back.
 */
package com.velnemex.features.offerReviews.presenters

import android.content.Context

import com.velnemex.R
import com.velnemex.core.managers.IUserRepository
import com.velnemex.core.models.entities.offers.reviews.OfferReviews
import com.velnemex.core.services.IOfferReviewsService
import com.velnemex.extensions.addAllToList
import com.velnemex.extensions.formatted
import com.velnemex.features.commons.interfaces.IErrorStateListener
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.offerReviews.interfaces.IOfferReviewsView
import com.velnemex.helper.DateHelper

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import kotlin.math.roundToInt

class OfferReviewsPresenter(
    val schedulers: ISchedulerProvider,
    view: IOfferReviewsView,
    private val offerId: Long,
    private val reviewId: Long?,
    private val userRepository: IUserRepository,
    private val offerReviewsService: IOfferReviewsService,
    private val heading: String,
    private val productUrl: String,
    private val appContext: Context
) : BasePresenter<IOfferReviewsView>() {

    init {
        // mView is set here so that it is ready before onViewCreated uses it.
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // defer runs these view calls at subscription time, and the outer subscribeOn(ui) keeps
        // them on the UI thread, while the inner subscribeOn(io) moves only the service call to
        // the io scheduler.
        Single.defer {
            mView.showLoadingState()
            mView.showTitle(heading)
            mView.showProductImage(productUrl)
            offerReviewsService.getOfferReviews(offerId.toInt())
                .subscribeOn(schedulers.io())
        }
            .subscribeOn(schedulers.ui())
            .observeOn(schedulers.io())
            .map {
                // Rows are added in this order: the header, then the optional Facebook prompt,
                // then either the reviews or a single Empty row.
                val data = mutableListOf<IOfferReviewsView.Data>()
                // This stays null when reviewId is null or no review matches it. If several
                // reviews share the id, only the first one counts.
                var highlightedReview: Int? = null
                data.add(createHeaderData(it))
                // Number of items inserted before the reviews, used to offset the highlighted position
                val positionOffset = if (userRepository.isLogged && !userRepository.isFacebookIntegrated) {
                    1
                } else {
                    0
                }
                if (positionOffset == 1) {
                    data.add(IOfferReviewsView.Data.Facebook { mView.goToFacebookSettings() })
                }
                // A null or empty review list skips this let, so the elvis branch adds the Empty
                // row instead.
                it.reviews.orEmpty().takeIf { it.isNotEmpty() }?.let {
                    it.mapIndexed { index, review ->
                        if (highlightedReview == null && reviewId == review.id) {
                            // The index is shifted by positionOffset, e.g. index 2 becomes 3 when
                            // the Facebook row is shown.
                            highlightedReview = index + positionOffset
                        }
                        // The rating is rounded to a whole star count. For example, 3.5 becomes 4
                        // and 3.4 becomes 3.
                        IOfferReviewsView.Data.Review(
                            profileImageUrl = null,
                            userName = review.username,
                            submittedSince = DateHelper.getTimeSinceDateMessage(review.reviewedAt, resources = appContext.resources),
                            rating = review.rating.roundToInt(),
                            verbatim = review.comment
                        )
                    }.addAllToList(data)
                } ?: data.add(IOfferReviewsView.Data.Empty(description = appContext.getString(R.string.reviews_no_content_label)))
                // The pair carries the rows and the highlighted position through observeOn to the
                // UI subscriber.
                data to highlightedReview
            }
            .observeOn(schedulers.ui())
            .doFinally { mView.hideLoadingState() }
            .subscribeBy(
                onSuccess = { dataToHighlightedReview -> mView.showContent(dataToHighlightedReview.first, dataToHighlightedReview.second) },
                onError = { throwable ->
                    throwable.printStackTrace()
                    mView.showErrorState(throwable, IErrorStateListener { mView.goToBack() })
                }
            ).addTo(mCompositeDisposableUI)
    }

    /**
     * Both formatted header strings are null when the offer has no ratings.
     */
    private fun createHeaderData(offerReviews: OfferReviews) =
        IOfferReviewsView.Data.Header(
            productUrl = offerReviews.offer.imageUrl,
            averageRatingFormatted = offerReviews.ratings?.let {
                // The average uses the "#.#" pattern in the user's locale and is shown against a
                // fixed scale of 5.
                appContext.getString(
                    R.string.offer_detail_average_rating_label,
                    it.averageRating.formatted("#.#", userRepository.locale),
                    5.toString()
                )
            },
            reviewTotalFormatted = offerReviews.ratings?.let {
                // "%,d" adds locale grouping separators, so 12345 becomes "12,345" in an English
                // locale.
                appContext.getString(
                    R.string.offer_detail_average_rating_count_label,
                    String.format(userRepository.locale, "%,d", it.count)
                )
            }
        )
}

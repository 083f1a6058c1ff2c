/*
 * Loads the reviews of one offer and exposes them to a screen as LiveData: a header with the
 * title, logos and rating summary, the list of reviews, and a stream of one-shot action events.
 * Nothing loads until initialize is called. It emits LOADING_START, runs the service request, then
 * publishes the header, the list and LOADING_FINISH in that order. Any exception in that coroutine
 * becomes LOADING_ERROR through the error handler, so LOADING_FINISH is never sent for a failed
 * load.
 */
package com.velnemex.nisxp.review

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.velnemex.R
import com.velnemex.core.managers.IUserRepository
import com.velnemex.core.services.IOfferReviewsService
import com.velnemex.extensions.formatted
import com.velnemex.nisxp.node.utils.LifecycleEvent
import com.velnemex.nisxp.review.adapter.OfferReviewsAdapter
import com.velnemex.nisxp.review.data.OfferReviewHeader
import com.velnemex.nisxp.review.data.Review

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class OfferReviewsViewModel(
    application: Application,
    private val offerReviewsService: IOfferReviewsService,
    private val userRepository: IUserRepository
) : AndroidViewModel(application), LifecycleObserver {

    enum class Action {
        BACK,
        LOADING_START,
        LOADING_FINISH,
        LOADING_ERROR
    }

    private val _actionReview = MutableLiveData<LifecycleEvent<Action>>()
    val actionReview: LiveData<LifecycleEvent<Action>> = _actionReview

    private val _offerReviewHeader = MutableLiveData<OfferReviewHeader>()
    val offerReviewHeader: LiveData<OfferReviewHeader> = _offerReviewHeader

    /**
     * Starts as an empty list, but a response with null reviews sets it to null.
     */
    private val _offerReviews = MutableLiveData<List<Review>>(listOf())
    val offerReviews: LiveData<List<Review>> = _offerReviews

    /**
     * The handler runs outside the failed coroutine, so it launches a new one on Main to set
     * LiveData.value.
     */
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
        viewModelScope.launch(Dispatchers.Main) { _actionReview.value = LifecycleEvent(Action.LOADING_ERROR) }
    }

    val offerReviewsAdapter = OfferReviewsAdapter(this)

    private val appContext
        get() = getApplication<Application>().applicationContext

    /**
     * Each call starts a separate load, so repeated calls can overlap and the last one to finish
     * wins.
     */
    fun initialize(offerId: Int, customerBrandsLogos: Pair<String, String>) {
        viewModelScope.launch(errorHandler) {
            _actionReview.value = LifecycleEvent(Action.LOADING_START)

            // Only the request runs on IO. Everything after it resumes on viewModelScope's main
            // dispatcher, where LiveData.value may be assigned.
            val offerReviews = async(Dispatchers.IO) { offerReviewsService.getOfferReviews(offerId).await() }.await()

            val title = offerReviews.offer.title
            val averageRating = offerReviews.ratings?.averageRating?.formatted("#.#", userRepository.locale)
            val ratingsCount = offerReviews.ratings?.count?.let {
                // %,d adds grouping separators for the user's locale; 12345 becomes "12,345" under
                // a US locale before it goes into the label.
                appContext.getString(R.string.offer_detail_average_rating_count_label, String.format(userRepository.locale, "%,d", it))
            }

            _offerReviewHeader.value = OfferReviewHeader(title, customerBrandsLogos, averageRating, ratingsCount)
            _offerReviews.value = offerReviews.reviews?.map {
                Review(
                    username = it.username,
                    rating = it.rating,
                    comment = it.comment,
                    reviewedAt = it.reviewedAt
                )
            }

            _actionReview.value = LifecycleEvent(Action.LOADING_FINISH)
        }
    }

    fun onBackClicked() {
        _actionReview.value = LifecycleEvent(Action.BACK)
    }

}

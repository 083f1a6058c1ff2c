package com.velnemex.ui.feature.review.presenter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velnemex.R
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.service.remote.apiService.OfferReviewsServiceContract
import com.velnemex.extension.formatted
import com.velnemex.ui.feature.review.datasource.OfferReviewsAdapter
import com.velnemex.ui.feature.review.model.OfferReviewHeader
import com.velnemex.ui.feature.review.model.Review
import com.velnemex.nisxp.node.utils.LifecycleEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class OfferReviewsViewModel(
    application: Application,
    private val offerReviewsService: OfferReviewsServiceContract,
    private val userRepository: UserRepositoryContract
) : AndroidViewModel(application), LifecycleObserver {

    enum class Action {
        BACK, LOADING_START, LOADING_FINISH, LOADING_ERROR
    }

    private val _actionReview = MutableLiveData<LifecycleEvent<Action>>()
    val actionReview: LiveData<LifecycleEvent<Action>> = _actionReview

    private val _offerReviewHeader = MutableLiveData<OfferReviewHeader>()
    val offerReviewHeader: LiveData<OfferReviewHeader> = _offerReviewHeader

    private val _offerReviews = MutableLiveData<List<Review>>().apply { value = emptyList() }
    val offerReviews: LiveData<List<Review>> = _offerReviews

    /**
     * Any failure in the load coroutine ends here, so LOADING_FINISH is never sent after
     * LOADING_ERROR. The handler is relaunched on Main so the LiveData value is set on the main
     * thread.
     */
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
        viewModelScope.launch(Dispatchers.Main) {
            _actionReview.value = LifecycleEvent(Action.LOADING_ERROR)
        }
    }

    val offerReviewsAdapter = OfferReviewsAdapter(this)
    private val appContext get() = getApplication<Application>().applicationContext

    fun initialize(offerId: Int, customerBrandsLogos: Pair<String, String>) {
        viewModelScope.launch(errorHandler) {
            _actionReview.value = LifecycleEvent(Action.LOADING_START)
            // The request runs on IO and is awaited at once, so the fields below are set on Main
            // only after it returns.
            val remoteOfferReviews =
                async(Dispatchers.IO) { offerReviewsService.getOfferReviews(offerId).await() }.await()
            val title = remoteOfferReviews.offer.title
            val averageRatingStr =
                remoteOfferReviews.ratings?.averageRating?.formatted("#.#", userRepository.getLocale()!!)
            val averageRatingNum = remoteOfferReviews.ratings?.averageRating
            // Without ratings the label stays null. The count gets locale grouping, e.g. 1234
            // becomes "1,234" in an English locale.
            val averageRatingCountLabel = remoteOfferReviews.ratings?.let {
                appContext.getString(
                    R.string.offer_detail_average_rating_count_label,
                    String.format(userRepository.getLocale(), "%,d", it.count)
                )
            }

            _offerReviewHeader.value = OfferReviewHeader(
                title,
                customerBrandsLogos,
                averageRatingStr,
                averageRatingNum,
                averageRatingCountLabel
            )
            // A null reviews list replaces the initial empty list with null. A missing username
            // becomes an empty string.
            _offerReviews.value = remoteOfferReviews.reviews?.map {
                Review(it.username ?: "", it.rating, it.comment, it.reviewedAt)
            }
            _actionReview.value = LifecycleEvent(Action.LOADING_FINISH)
        }
    }

    fun onBackClicked() {
        _actionReview.value = LifecycleEvent(Action.BACK)
    }
}

/*
 * A screen that lists the reviews of one offer and binds its layout to OfferReviewsViewModel.
 * onCreate attaches the view model's adapter to the list and reads the offer id and two logo URLs
 * from the extras that newIntent writes. It then initializes the view model, starts observing its
 * actions and logs a screen event with the tracking source. The view model's actions decide
 * whether the screen closes, refreshes the list or shows the no-rating text.
 */
package com.velnemex.nisxp.review

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.velnemex.R
import com.velnemex.core.managers.SnappingLinearLayoutManager
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.databinding.ActivityOfferReviewsBinding
import com.velnemex.features.commons.activities.BaseLocalizedActivity
import com.velnemex.helpers.analytics.TrackingHelper
import com.velnemex.nisxp.node.utils.EventObserver
import com.velnemex.sparrow.actions.SpaceItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

class OfferReviewsActivity : BaseLocalizedActivity() {

    private val reviewViewModel: OfferReviewsViewModel by viewModel()

    private lateinit var binding: ActivityOfferReviewsBinding

    /**
     * value is the string stored in the intent extra and then passed to the tracking event.
     */
    enum class Source(val value: String) {
        RATING("Rating"),
        SEE_ALL_REVIEWS("SeeAllReviews"),
        REVIEW("Review")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offer_reviews)
        binding.viewmodel = reviewViewModel
        // With a lifecycle owner set, LiveData used in the layout's bindings updates the views
        // while this activity is active.
        binding.lifecycleOwner = this

        // The adapter belongs to the view model, so the list is refreshed later just by notifying
        // that adapter.
        binding.offerReviewsRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = SnappingLinearLayoutManager(context)
            addItemDecoration(SpaceItemDecoration(4, 4, 4, 12))
            adapter = reviewViewModel.offerReviewsAdapter
        }
        binding.offerReviewsHeaderView.show(true, true, false)

        // The elvis branch runs when extras are null, or when the logo list is missing because let
        // then yields null. A missing offer id alone reads as 0 and does not reach it.
        intent.extras
            ?.getLong(KEY_OFFER_ID)
            ?.run {
                // The list needs at least two entries: for ["a", "b"] the view model gets the pair
                // "a" to "b". The Long id is narrowed with toInt.
                intent.extras?.getStringArrayList(KEY_CUSTOMER_BRANDS_LOGOS)
                    ?.let { urlList -> reviewViewModel.initialize(this.toInt(), urlList[0] to urlList[1]) }
            }
            ?: showError()

        initActions()
        // The screen event is logged only when the source extra exists; newIntent always sets it.
        intent.extras?.getString(KEY_TRACKING_SOURCE)?.let {
            TrackingHelper.logEvent(
                Event.Screen.OfferInStore.OfferReviews(it)
            )
        }
    }

    private fun initActions() {

        reviewViewModel.actionReview.observe(this, EventObserver { action ->
            when (action) {
                OfferReviewsViewModel.Action.BACK -> finish()
                OfferReviewsViewModel.Action.LOADING_FINISH -> {
                    // A non-null header count means there are reviews to redraw; a null header or
                    // count shows the no-average-rating text instead.
                    reviewViewModel.offerReviewHeader.value?.count?.let {
                        binding.offerReviewsRecyclerView.adapter?.notifyDataSetChanged()
                    } ?: run {
                        binding.offerReviewsHeaderNoAverageRatingTextView.visibility = View.VISIBLE
                    }
                }
                // On a loading error the no-rating text is shown before showError is called.
                OfferReviewsViewModel.Action.LOADING_ERROR -> {
                    binding.offerReviewsHeaderNoAverageRatingTextView.visibility = View.VISIBLE
                    showError()
                }
                else -> {}
            }
        })
    }

    private fun showError() {}

    companion object {
        private const val KEY_OFFER_ID = "offerId"
        private const val KEY_TRACKING_SOURCE = "trackingSource"
        private const val KEY_CUSTOMER_BRANDS_LOGOS = "customerBrandsLogos"

        /**
         * JvmStatic exposes newIntent as a static method to Java callers; it writes the three
         * extras that onCreate reads.
         */
        @JvmStatic
        fun newIntent(context: Context, offerId: Long, customerBrandsLogos: ArrayList<String>, trackingSource: Source) =
            Intent(context, OfferReviewsActivity::class.java).apply {
                putExtra(KEY_OFFER_ID, offerId)
                putExtra(KEY_TRACKING_SOURCE, trackingSource.value)
                putStringArrayListExtra(KEY_CUSTOMER_BRANDS_LOGOS, customerBrandsLogos)
            }
    }
}

/*
 * Hosts the list of reviews for one offer. newIntent packs the offer id, a logo list and a
 * tracking source into extras; onCreate binds the layout and recycler view to the view model,
 * hands the id and first two logos to its initialize, then observes the view model's actions. The
 * binding must be assigned before initActions, since the action handlers write to binding views.
 */
package com.velnemex.ui.feature.review.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.SnappingLinearLayoutManager
import com.velnemex.databinding.ActivityOfferReviewsBinding
import com.velnemex.sparrow.actions.SpaceItemDecoration
import com.velnemex.ui.feature.review.presenter.OfferReviewsViewModel
import com.velnemex.ui.feature.review.presenter.OfferReviewsViewModel.Action
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import com.velnemex.nisxp.node.utils.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class OfferReviewsActivity : BaseLocalizedActivity(), KoinComponent {

    private lateinit var binding: ActivityOfferReviewsBinding
    private val reviewViewModel by viewModel<OfferReviewsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting lifecycleOwner lets LiveData expressions in the layout update while the activity
        // is active.
        binding = DataBindingUtil.setContentView<ActivityOfferReviewsBinding>(this, R.layout.activity_offer_reviews)
            .apply {
                viewmodel = reviewViewModel
                lifecycleOwner = this@OfferReviewsActivity
                offerReviewsRecyclerView.apply {
                    setHasFixedSize(true)
                    layoutManager = SnappingLinearLayoutManager(context)
                    addItemDecoration(
                        SpaceItemDecoration(4, 4, 4, 12)
                    )
                    adapter = reviewViewModel.offerReviewsAdapter
                }
                offerReviewsHeaderView.show(true, true, false)
            }
        (intent.extras?.getLong(KEY_OFFER_ID))?.let { offerId ->
                (intent.extras?.getStringArrayList(KEY_CUSTOMER_BRANDS_LOGOS))?.apply {
                    // The let yields null and showError runs when there are no extras or no logo
                    // list; with other extras present, a missing id reads as 0. The list needs at
                    // least two entries.
                    reviewViewModel.initialize(offerId.toInt(), this[0] to this[1])
                }
            } ?: showError()
        initActions()
        // Logs a screen event only when a source string was passed, as newIntent always does with
        // Source.value.
        intent?.extras?.getString(KEY_TRACKING_SOURCE)?.let { trackingSource ->
            trackingHelper.logEvent(
                TrackingEventType.Screen.OfferInStore.OfferReviews(trackingSource)
            )
        }
    }

    private fun initActions() {
        reviewViewModel.actionReview.observe(this, EventObserver { action: Action ->
            when (action) {
                Action.BACK -> finish()
                Action.LOADING_ERROR -> {
                    binding.offerReviewsHeaderNoAverageRatingTextView.visibility = View.VISIBLE
                    showError()
                }
                Action.LOADING_FINISH -> {
                    // A non-null count means the header loaded, so the list is redrawn; a null
                    // header or count shows the no-average-rating label instead.
                    reviewViewModel.offerReviewHeader.value?.count?.let {
                        binding.offerReviewsRecyclerView.adapter?.notifyDataSetChanged()
                    } ?: run {
                        binding.offerReviewsHeaderNoAverageRatingTextView.visibility = View.VISIBLE
                    }
                }
                else -> {}
            }
        })
    }

    private fun showError() {
        // Intentionally empty: no error display
    }

    /**
     * Each value is the string stored under the tracking source key and logged on open.
     */
    enum class Source(val value: String) {
        RATING("Rating"),
        SEE_ALL_REVIEWS("SeeAllReviews"),
        REVIEW("Review")
    }

    companion object {
        private const val KEY_OFFER_ID = "offerId"
        private const val KEY_CUSTOMER_BRANDS_LOGOS = "customerBrandsLogos"
        private const val KEY_TRACKING_SOURCE = "trackingSource"

        /**
         * Keys here must match those read in onCreate; only the first two logo entries are used.
         */
        @JvmStatic
        fun newIntent(context: Context, offerId: Long, customerBrandsLogos: ArrayList<String?>, trackingSource: Source) =
            Intent(context, OfferReviewsActivity::class.java).apply {
                putExtra(KEY_OFFER_ID, offerId)
                putExtra(KEY_TRACKING_SOURCE, trackingSource.value)
                putStringArrayListExtra(KEY_CUSTOMER_BRANDS_LOGOS, customerBrandsLogos)
            }
    }
}

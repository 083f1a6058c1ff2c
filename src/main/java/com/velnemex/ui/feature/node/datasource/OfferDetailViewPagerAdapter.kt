/*
 * Shows an offer as two fixed pages that a RecyclerView-backed pager swaps between: a preview page
 * and a detail page. Each position gets its own view type, built from the enum ordinals, so
 * onCreateViewHolder and onBindViewHolder choose the holder class for each page. Both holders bind
 * their layout to the same NodeViewModel and lifecycle owner. The preview page's button logs a
 * tracking event and then calls the nextPageAction supplied by the caller. The detail page fills
 * in review cards and hides or shows the brand logo as its scroll view moves.
 */
package com.velnemex.ui.feature.node.datasource

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.Review
import com.velnemex.databinding.PageOfferDetailsFirstBinding
import com.velnemex.databinding.PageOfferDetailsSecondBinding
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.helper.DateHelper
import com.velnemex.sparrow.extensions.accessibility.requestAccessibilityFocus
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.views.OfferUserReviewCard
import com.velnemex.ui.feature.node.presenter.NodeViewModel

class OfferDetailViewPagerAdapter(
        private val nodeViewModel: NodeViewModel,
        private val nextPageAction: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals, PREVIEW = 0 and DETAIL = 1, are used as both the adapter positions and the
     * view types.
     */
    enum class OfferDetailsView { PREVIEW, DETAIL }

    /**
     * Position 0 maps to PREVIEW and position 1 maps to DETAIL, so each page keeps a holder of its
     * own type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        // There is one page for each OfferDetailsView constant.
        return 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two ordinals throws.
        return when (viewType) {
            OfferDetailsView.PREVIEW.ordinal -> OfferDetailPreviewPageViewHolder(parent)
            OfferDetailsView.DETAIL.ordinal -> OfferDetailPageViewHolder(parent)
            else -> throw IllegalStateException("No page found for offer details position $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            OfferDetailsView.PREVIEW.ordinal -> (holder as OfferDetailPreviewPageViewHolder).bind(nodeViewModel)
            OfferDetailsView.DETAIL.ordinal -> (holder as OfferDetailPageViewHolder).bind(nodeViewModel)
            else -> throw IllegalStateException("No page found for offer details position ${holder.itemViewType}")
        }
    }


    inner class OfferDetailPageViewHolder private constructor(private val binding: PageOfferDetailsSecondBinding) : RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(PageOfferDetailsSecondBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Reads offerDetail's current value once, so the review cards reflect the offer as it is
         * at bind time. Cards are added only when both offerRating and reviews are non-null. This
         * method only ever makes the header visible and never hides it.
         */
        fun bind(viewModel: NodeViewModel) {
            binding.lifecycleOwner = viewModel.lifecycleOwner
            binding.viewmodel = viewModel
            val offer = viewModel.offerDetail.value
            // A rebind of this holder adds the review cards again, so earlier ones are removed.
            binding.reviewsLayoutContainer.removeAllViews()
            if (offer?.offerRating != null) {
                val reviews = offer.reviews
                if (reviews != null) {
                    binding.reviewsHeader.visibility = View.VISIBLE
                    for (review in reviews) {
                        createReviewCard(review)
                    }
                }
            }
            handleBrandLogoVisibility(viewModel)
            binding.tvOfferTitle.accessibilityCompat { _, info -> info.isHeading = true }
            binding.tvShopsTitle.accessibilityCompat { _, info -> info.isHeading = true }
            binding.executePendingBindings()
        }

        /**
         * Set on the first bind, so the scroll listener is installed only once per holder;
         * logoIsShowing then lives in that listener's closure.
         */
        private var isBrandLogoVisibilityHandled = false

        private fun handleBrandLogoVisibility(viewModel: NodeViewModel) {
            if (!isBrandLogoVisibilityHandled) {
                isBrandLogoVisibilityHandled = true
                var logoIsShowing = true
                // The flag makes each crossing of the 100-pixel line fire only once. For example,
                // scrolling down from 90 to 120 calls hideBrandLogo, and further downward
                // scrolling calls nothing. Scrolling up from 120 to 80 calls showBrandLogo.
                binding.scrollViewContainer.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                    if (logoIsShowing && scrollY > 100 && scrollY > oldScrollY) {
                        logoIsShowing = false
                        viewModel.hideBrandLogo()
                    }
                    else if (!logoIsShowing && scrollY < 100 && scrollY < oldScrollY) {
                        logoIsShowing = true
                        viewModel.showBrandLogo()
                    }
                }
            }
        }

        /**
         * Builds one card per review and appends it to the container in list order. A null
         * username is shown as an empty string.
         */
        private fun createReviewCard(review: Review) {
            binding.reviewsLayoutContainer.addView(OfferUserReviewCard(binding.root.context).apply {
                configure(
                        review.username ?: "",
                        DateHelper.getTimeSinceDateMessage(review.reviewedAt, resources = binding.root.resources),
                        review.rating.toInt(),
                        review.comment)
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // Puts 12 dp of space above each card.
                    topMargin = 12.fromDpToPx()
                }
                // Gives each dynamically added card its own view id.
                id = View.generateViewId()
            })
        }
    }

    inner class OfferDetailPreviewPageViewHolder private constructor(private val binding: PageOfferDetailsFirstBinding) : RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(PageOfferDetailsFirstBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        fun bind(viewModel: NodeViewModel) {
            binding.lifecycleOwner = viewModel.lifecycleOwner
            binding.viewmodel = viewModel
            // The tracking event is logged before the page change requested through
            // nextPageAction.
            binding.nextPage.setOnClickListener {
                nodeViewModel.logTrackingEvent(TrackingEventType.Action.OfferDetail.DisplayDetailConditions("click"))
                nextPageAction.invoke()
            }
            binding.nextPage.contentDescription = binding.root.resources.getString(R.string.scroll_down_button_accessibility)
            // Accessibility focus is requested 600 ms after binding, posted on the title view.
            binding.offerTitle.postDelayed({
                binding.offerTitle.requestAccessibilityFocus()
            }, 600)
            binding.offerTitle.accessibilityCompat { _, info ->
                info.isHeading = true
            }
            binding.executePendingBindings()
        }
    }
}

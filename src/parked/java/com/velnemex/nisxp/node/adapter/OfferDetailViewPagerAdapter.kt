/*
 * Supplies the two pages of the nested offer details pager: a preview at index 0 and a detail view
 * at index 1, both bound to the shared NodeViewModel. The view type is simply the position, which
 * matches the ordinals of OfferDetailsView. The preview's next button logs a click origin event
 * and then calls the nextPageAction given by the owner. The detail page shows the reviews header
 * and adds one card per review when the offer detail has a review list.
 */
package com.velnemex.nisxp.node.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.core.models.entities.offers.reviews.Review
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.databinding.PageOfferDetailsFirstBinding
import com.velnemex.databinding.PageOfferDetailsSecondBinding
import com.velnemex.helpers.DateHelper
import com.velnemex.nisxp.node.NodeViewModel
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.views.OfferUserReviewCard

class OfferDetailViewPagerAdapter(private val nodeViewModel: NodeViewModel, private val nextPageAction: () -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ordinals serve as view types and equal page positions, so reordering the constants swaps the
     * pages.
     */
    enum class OfferDetailsView {
        PREVIEW,
        DETAIL
    }

    /**
     * Inner so its click listener can reach the outer nodeViewModel and nextPageAction.
     */
    inner class OfferDetailPreviewPageViewHolder private constructor(private val binding: PageOfferDetailsFirstBinding): RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup): this(PageOfferDetailsFirstBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        fun bind(viewModel: NodeViewModel) {
            binding.lifecycleOwner = viewModel.lifecycleOwner
            binding.viewmodel = viewModel
            binding.nextPage.setOnClickListener {
                // Logs with a "click" origin before scrolling, unlike the "scroll" origin logged
                // by the parent pager's page callback.
                nodeViewModel.logTrackingEvent(Event.Action.OfferDetail.DisplayDetailConditions("click"))
                nextPageAction()
            }
            binding.executePendingBindings()
        }
    }

    inner class OfferDetailPageViewHolder private constructor(private val binding: PageOfferDetailsSecondBinding): RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup): this(PageOfferDetailsSecondBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        fun bind(viewModel: NodeViewModel) {
            binding.lifecycleOwner = viewModel.lifecycleOwner
            binding.viewmodel = viewModel
            // Nothing is added when the offer detail or its reviews are null; a non-null empty
            // list still makes the header visible.
            viewModel.offerDetail.value?.let {
                it.reviews?.let { reviews ->
                    binding.reviewsHeader.visibility = View.VISIBLE
                    reviews.forEach { review -> createReviewCard(review) }
                }
            }
            binding.executePendingBindings()
        }

        private fun createReviewCard(review: Review) {
            val reviewCard = OfferUserReviewCard(binding.root.context)
            // The review date is turned into a relative "time since" message and the rating is
            // converted with toInt before being passed to the card.
            reviewCard.configure(review.username, DateHelper.getTimeSinceDateMessage(review.reviewedAt), review.rating.toInt(), review.comment)
            reviewCard.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // 12 dp is converted to pixels so the gap between cards looks the same across
                // screen densities.
                topMargin = 12.fromDpToPx()
            }
            // Gives each programmatically created card its own view id.
            reviewCard.id = View.generateViewId()
            binding.reviewsLayoutContainer.addView(reviewCard)
        }
    }

    /**
     * Dispatches on the view type set by getItemViewType, so type 0 gets the preview holder and
     * type 1 gets the detail holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            OfferDetailsView.PREVIEW.ordinal -> {
                (holder as OfferDetailPreviewPageViewHolder).bind(nodeViewModel)
            }
            OfferDetailsView.DETAIL.ordinal -> {
                (holder as OfferDetailPageViewHolder).bind(nodeViewModel)
            }
            else -> throw IllegalStateException("No page found for offer details position ${holder.itemViewType}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            OfferDetailsView.PREVIEW.ordinal -> OfferDetailPreviewPageViewHolder(parent)
            OfferDetailsView.DETAIL.ordinal -> OfferDetailPageViewHolder(parent)
            else -> throw IllegalStateException("No page found for offer details position $viewType")
        }
    }

    /**
     * Always exactly two pages, preview and detail.
     */
    override fun getItemCount() = 2

    override fun getItemViewType(position: Int) = position
}

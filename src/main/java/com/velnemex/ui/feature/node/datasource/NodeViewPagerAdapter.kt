/*
 * Supplies the pages of an outer ViewPager2 for a node screen, picking a teaser, corner-tile or
 * offer-detail layout from the id of each entry in the view model's pageItems. Each page type has
 * a view holder that inflates its data-binding layout, hands it the shared NodeViewModel, sets
 * which header buttons show and applies the bindings at once. The offer-detail holder hosts a
 * nested pager whose swipe progress drives fades and a tracking event. The adapter keeps the most
 * recently created offer-detail holder so scrollToWebStores can move that inner pager to its
 * second page. The page count comes from pages while view types come from pageItems, so both must
 * hold the same number of entries.
 */
package com.velnemex.ui.feature.node.datasource

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.databinding.PageCornerTilesBinding
import com.velnemex.databinding.PageOfferDetailsContainerBinding
import com.velnemex.databinding.PageTeaserContentBinding
import com.velnemex.ui.feature.node.presenter.NodeViewModel

class NodeViewPagerAdapter(private val nodeViewModel: NodeViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * Last offer-detail holder made in onCreateViewHolder; it stays null until one exists, and
     * while it is null scrollToWebStores does nothing.
     */
    private var pageOfferDetailsContainer: NodePagerOfferDetailsViewHolder? = null

    class NodePagerCornerViewHolder(private val layoutCornerTilesBinding: PageCornerTilesBinding) : RecyclerView.ViewHolder(layoutCornerTilesBinding.root) {

        fun bind(viewModel: NodeViewModel) {
            // With a lifecycle owner set, LiveData used in the layout's binding expressions
            // refreshes the views while that owner is active.
            layoutCornerTilesBinding.lifecycleOwner = viewModel.lifecycleOwner
            layoutCornerTilesBinding.viewmodel = viewModel
            layoutCornerTilesBinding.cornerHeaderView.show(
                back = true,
                logo = true,
                share = false
            )
            // Applies bindings now rather than on the next frame, so a recycled page does not show
            // old values while it is laid out.
            layoutCornerTilesBinding.executePendingBindings()
        }

        companion object {

            fun from(parent: ViewGroup): NodePagerCornerViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView attaches the item view itself.
                val binding = PageCornerTilesBinding.inflate(layoutInflater, parent, false)
                return NodePagerCornerViewHolder(binding)
            }
        }
    }

    class NodePagerOfferDetailsViewHolder(val layoutOfferDetailsContainerBinding: PageOfferDetailsContainerBinding) : RecyclerView.ViewHolder(layoutOfferDetailsContainerBinding.root) {

        /**
         * Callback that the last bind registered on the nested pager, kept so the next bind can
         * remove it first.
         */
        private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

        fun bind(viewModel: NodeViewModel) {
            // Removing the previous callback keeps rebinds from stacking callbacks that would each
            // change the alphas and log the event again.
            pageChangeCallback?.let { layoutOfferDetailsContainerBinding.offerDetailContainer.unregisterOnPageChangeCallback(it) }
            layoutOfferDetailsContainerBinding.lifecycleOwner = viewModel.lifecycleOwner
            layoutOfferDetailsContainerBinding.viewmodel = viewModel
            // Each bind sets a fresh inner adapter; its lambda makes a smooth move to index 1.
            layoutOfferDetailsContainerBinding.offerDetailContainer.adapter = OfferDetailViewPagerAdapter(viewModel) {
                layoutOfferDetailsContainerBinding.offerDetailContainer.setCurrentItem(1, true)
            }
            layoutOfferDetailsContainerBinding.offerDetailContainer.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Fade the rating out and the second page background in while swiping to the second page
                    layoutOfferDetailsContainerBinding.nodeBottomView.setOfferRatingAlpha(1.0f - positionOffset - position)
                    // Position plus offset runs from 0 on the first page to 1 on the second. At
                    // position 0 with offset 0.25 the rating alpha is 0.75 and both backgrounds
                    // are 0.25. Settled at position 1 with offset 0, the rating is 0 and the
                    // backgrounds are 1.
                    layoutOfferDetailsContainerBinding.secondPageBackground.topGradient.alpha = position + positionOffset
                    layoutOfferDetailsContainerBinding.secondPageBackground.bottomBackground.alpha = position + positionOffset
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Logs only once scrolling has stopped with the inner pager at index 1, so the
                    // frames in between produce no events.
                    if (state == ViewPager2.SCROLL_STATE_IDLE && layoutOfferDetailsContainerBinding.offerDetailContainer.currentItem == 1) {
                        viewModel.logTrackingEvent(TrackingEventType.Action.OfferDetail.DisplayDetailConditions("scroll"))
                    }
                }
            }.also { pageChangeCallback = it })
            layoutOfferDetailsContainerBinding.offerDetailsHeaderView.show(
                back = true,
                logo = true,
                share = true
            )
            // Back tells the view model first and then returns the inner pager to its first page.
            layoutOfferDetailsContainerBinding.offerDetailsHeaderView.onBackClick = {
                viewModel.onBackClicked()
                layoutOfferDetailsContainerBinding.offerDetailContainer.setCurrentItem(0, true)
            }
            layoutOfferDetailsContainerBinding.executePendingBindings()
        }

        /**
         * Makes the same smooth move to index 1 as the inner adapter's lambda; scrollToWebStores
         * reaches it through the stored holder.
         */
        fun goToSecondPage() {
            layoutOfferDetailsContainerBinding.offerDetailContainer.setCurrentItem(1, true)
        }

        companion object {

            fun from(parent: ViewGroup): NodePagerOfferDetailsViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = PageOfferDetailsContainerBinding.inflate(layoutInflater, parent, false)
                return NodePagerOfferDetailsViewHolder(binding)
            }
        }
    }

    class NodePagerTeaserViewHolder(private val layoutTeaserBinding: PageTeaserContentBinding) : RecyclerView.ViewHolder(layoutTeaserBinding.root) {

        fun bind(viewModel: NodeViewModel) {
            layoutTeaserBinding.viewmodel = viewModel
            layoutTeaserBinding.teaserHeaderView.show(
                back = true,
                logo = false,
                share = false
            )
            layoutTeaserBinding.executePendingBindings()
        }

        companion object {

            fun from(parent: ViewGroup): NodePagerTeaserViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = PageTeaserContentBinding.inflate(layoutInflater, parent, false)
                return NodePagerTeaserViewHolder(binding)
            }
        }
    }

    /**
     * A null pages value gives zero items.
     */
    override fun getItemCount() = nodeViewModel.pages.value?.size ?: 0

    /**
     * The page type's id serves as the view type, and onCreateViewHolder and onBindViewHolder
     * match on that same id.
     */
    override fun getItemViewType(position: Int) = nodeViewModel.pageItems[position].id

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An unmatched view type is left unbound here, whereas onCreateViewHolder throws for one.
        when (holder.itemViewType) {
            NodeViewModel.PageType.TEASER.id -> (holder as NodePagerTeaserViewHolder).bind(nodeViewModel)
            NodeViewModel.PageType.CORNER.id -> (holder as NodePagerCornerViewHolder).bind(nodeViewModel)
            NodeViewModel.PageType.OFFER_DETAIL.id -> (holder as NodePagerOfferDetailsViewHolder).bind(nodeViewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            NodeViewModel.PageType.TEASER.id -> {
                NodePagerTeaserViewHolder.from(parent)
            }
            NodeViewModel.PageType.CORNER.id -> {
                NodePagerCornerViewHolder.from(parent)
            }
            NodeViewModel.PageType.OFFER_DETAIL.id -> {
                NodePagerOfferDetailsViewHolder.from(parent).apply {
                    // Only the newest offer-detail holder is remembered, and it replaces any
                    // earlier one.
                    pageOfferDetailsContainer = this
                }
            }
            else -> throw IllegalStateException("No node pager for this view type $viewType")
        }

    /**
     * These checks compare the page type stored at the position directly, without going through
     * its id.
     */
    fun isTeaserViewPage(position: Int) : Boolean {
        return nodeViewModel.pageItems[position] == NodeViewModel.PageType.TEASER
    }

    fun isOfferDetailViewPage(position: Int) : Boolean {
        return nodeViewModel.pageItems[position] == NodeViewModel.PageType.OFFER_DETAIL
    }

    fun isCornerViewPage(position: Int) : Boolean {
        return nodeViewModel.pageItems[position] == NodeViewModel.PageType.CORNER
    }

    /**
     * Moves the inner offer-detail pager to its second page once such a holder has been created.
     */
    fun scrollToWebStores() {
        pageOfferDetailsContainer?.goToSecondPage()
    }
}

/*
 * Shows the node screen as a set of pages, each one a teaser, corner or offer details layout bound
 * to the single NodeViewModel passed in. The page count comes from the view model's pages
 * LiveData, and each page's view type is the id of the PageType found at the same index in
 * pageItems, so both lists must line up. onCreateViewHolder turns that id into a holder, and
 * onBindViewHolder casts the holder back by the same id and binds it. The offer details holder is
 * also kept in a field, so scrollToWebStores can later move its nested two-page pager to the
 * detail page.
 */
package com.velnemex.nisxp.node.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.databinding.PageCornerTilesBinding
import com.velnemex.databinding.PageOfferDetailsContainerBinding
import com.velnemex.databinding.PageTeaserContentBinding
import com.velnemex.nisxp.node.NodeViewModel

class NodeViewPagerAdapter(private val nodeViewModel: NodeViewModel): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Kept so the offer details page can be scrolled from outside the adapter
    private var pageOfferDetailsContainer: NodePagerOfferDetailsViewHolder? = null

    /**
     * Holder for the teaser page, whose header shows the charity but no countdown and no back
     * button.
     */
    class NodePagerTeaserViewHolder(private val layoutTeaserBinding: PageTeaserContentBinding): RecyclerView.ViewHolder(layoutTeaserBinding.root) {
        companion object {
            /**
             * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
             */
            fun from(parent: ViewGroup): NodePagerTeaserViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val layoutTeaserBinding = PageTeaserContentBinding.inflate(layoutInflater, parent, false)
                return NodePagerTeaserViewHolder(layoutTeaserBinding)
            }
        }

        fun bind(viewModel: NodeViewModel) {
            layoutTeaserBinding.viewmodel = viewModel
            layoutTeaserBinding.teaserHeaderView.show(showCharity = true, showCountdown = false, showBackButton = false)
            // Forces the binding to apply now, so the page shows its data on this frame instead of
            // after the next rebind pass.
            layoutTeaserBinding.executePendingBindings()
        }

    }

    class NodePagerCornerViewHolder(private val layoutCornerTilesBinding: PageCornerTilesBinding): RecyclerView.ViewHolder(layoutCornerTilesBinding.root) {
        companion object {
            fun from(parent: ViewGroup): NodePagerCornerViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val layoutClosetBinding = PageCornerTilesBinding.inflate(layoutInflater, parent, false)
                return NodePagerCornerViewHolder(layoutClosetBinding)
            }
        }

        /**
         * Sets a lifecycle owner so LiveData expressions in the layout keep updating, and shows
         * the countdown in the header as well as the charity.
         */
        fun bind(viewModel: NodeViewModel) {
            layoutCornerTilesBinding.lifecycleOwner = viewModel.lifecycleOwner
            layoutCornerTilesBinding.viewmodel = viewModel
            layoutCornerTilesBinding.cornerHeaderView.show(showCharity = true, showCountdown = true, showBackButton = false)
            layoutCornerTilesBinding.executePendingBindings()
        }

    }

    /**
     * Handle offer detail parents page and the ViewPager inside it
     */
    class NodePagerOfferDetailsViewHolder(val layoutOfferDetailsContainerBinding: PageOfferDetailsContainerBinding): RecyclerView.ViewHolder(layoutOfferDetailsContainerBinding.root) {
        companion object {
            fun from(parent: ViewGroup): NodePagerOfferDetailsViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val layoutOfferDetailsBinding = PageOfferDetailsContainerBinding.inflate(layoutInflater, parent, false)
                return NodePagerOfferDetailsViewHolder(layoutOfferDetailsBinding)
            }
        }

        /**
         * Wires the nested pager whose page 0 is the preview and page 1 is the detail view, fades
         * views as the user swipes between them, logs arrival on page 1, and enables the header
         * back button.
         */
        fun bind(viewModel: NodeViewModel) {
            layoutOfferDetailsContainerBinding.lifecycleOwner = viewModel.lifecycleOwner
            layoutOfferDetailsContainerBinding.viewmodel = viewModel
            // Setup Nested ViewPager for Offer Detail Preview and Details
            layoutOfferDetailsContainerBinding.offerDetailContainer.adapter = OfferDetailViewPagerAdapter(viewModel) {
                layoutOfferDetailsContainerBinding.offerDetailContainer.setCurrentItem(1, true)
            }
            layoutOfferDetailsContainerBinding.offerDetailContainer.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // position plus positionOffset runs from 0 on the preview to 1 on the detail
                    // page; for example position 0 with offset 0.4 gives the rating an alpha of
                    // 0.6 and both background layers 0.4, and once settled on page 1 they are 0
                    // and 1.
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Manage bottom node offer rating text label alpha on Preview State to Details State Scroll
                    layoutOfferDetailsContainerBinding.nodeBottomView.setOfferRatingAlpha(1 - positionOffset - position)
                    // Manage offer detail background on Preview State to Details State Scroll
                    layoutOfferDetailsContainerBinding.secondPageBackground.topGradient.alpha = positionOffset + position
                    layoutOfferDetailsContainerBinding.secondPageBackground.bottomBackground.alpha = positionOffset + position
                }

                /**
                 * This will send a DisplayDetailConditions tracking event with a Scroll Origin,
                 * if the user scrolls to the second page.
                 */
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Checked only when the pager settles, so a drag that ends back on page 0 logs
                    // nothing.
                    if (state == ViewPager2.SCROLL_STATE_IDLE &&
                        layoutOfferDetailsContainerBinding.offerDetailContainer.currentItem == 1) {
                        viewModel.logTrackingEvent(Event.Action.OfferDetail.DisplayDetailConditions("scroll"))
                    }
                }
            })
            layoutOfferDetailsContainerBinding.offerDetailsHeaderView.show(showCharity = true, showCountdown = true, showBackButton = true)
            // The view model is told about the back press first, then the nested pager scrolls
            // back to the preview page.
            layoutOfferDetailsContainerBinding.offerDetailsHeaderView.setOnBackClick {
                viewModel.onBackClicked()
                layoutOfferDetailsContainerBinding.offerDetailContainer.setCurrentItem(0, true)
            }

            layoutOfferDetailsContainerBinding.executePendingBindings()
        }

        /**
         * Called through scrollToWebStores; moves the nested pager to its detail page with smooth
         * scrolling.
         */
        fun goToSecondPage() {
            layoutOfferDetailsContainerBinding.offerDetailContainer.setCurrentItem(1, true)
        }
    }

    /**
     * The casts hold because onCreateViewHolder builds the matching holder class for each id; a
     * view type with no branch here is left unbound without an error.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            NodeViewModel.PageType.TEASER.id -> {
                (holder as NodePagerTeaserViewHolder).bind(nodeViewModel)
            }
            NodeViewModel.PageType.CORNER.id -> {
                (holder as NodePagerCornerViewHolder).bind(nodeViewModel)
            }
            NodeViewModel.PageType.OFFER_DETAIL.id -> {
                (holder as NodePagerOfferDetailsViewHolder).bind(nodeViewModel)
            }
        }
    }

    /**
     * An id that matches no PageType branch throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            NodeViewModel.PageType.TEASER.id -> NodePagerTeaserViewHolder.from(parent)
            NodeViewModel.PageType.CORNER.id -> NodePagerCornerViewHolder.from(parent)
            NodeViewModel.PageType.OFFER_DETAIL.id -> {
                val viewHolder = NodePagerOfferDetailsViewHolder.from(parent)
                // Only the most recently created offer details holder is kept, and the field stays
                // null until one is created.
                pageOfferDetailsContainer = viewHolder
                return viewHolder
            }
            else -> throw IllegalStateException("No node pager for this view type $viewType")
        }
    }

    /**
     * Returns 0 while the pages LiveData has no value yet.
     */
    override fun getItemCount() = nodeViewModel.pages.value?.size ?: 0

    /**
     * Each item in pageItems must be a PageType, or the cast throws ClassCastException; position
     * must also be within pageItems.
     */
    override fun getItemViewType(position: Int) = (nodeViewModel.pageItems[position] as NodeViewModel.PageType).id

    /**
     * Handy function that returns true if the item at [position] is TEASER
     */
    fun isTeaser(position: Int): Boolean {
        // Uses the same lookup as getItemViewType, so the same index and type rules apply.
        return (nodeViewModel.pageItems[position] as NodeViewModel.PageType) == NodeViewModel.PageType.TEASER
    }

    /**
     * Handy function that returns true if the item at [position] is OFFER_DETAIL
     */
    fun isOfferDetail(position: Int): Boolean {
        return (nodeViewModel.pageItems[position] as NodeViewModel.PageType) == NodeViewModel.PageType.OFFER_DETAIL
    }

    /**
     * Scrolls the offer details page to its second page, if that page has been created
     */
    fun scrollToWebStores() {
        pageOfferDetailsContainer?.goToSecondPage()
    }

}

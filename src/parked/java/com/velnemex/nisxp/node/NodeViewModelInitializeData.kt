/*
 * Loads a node by id, from the local source or remotely, and then builds the view model's pager
 * pages. Pages are added in this order: an optional teaser, then a corner page for corner tiles,
 * then offer detail. A skip-detail offer with an eShop url emits that link and stops before any
 * pages are published. Any result that is not a success sets a BACK action.
 */
package com.velnemex.nisxp.node

import com.velnemex.nisxp.node.utils.LifecycleEvent

class NodeViewModelInitializeData(
    private val remote: Boolean,
    private val viewModel: NodeViewModel,
    private val nodeId: Long,
    private val showTeaserIfExist: Boolean
) {
    suspend operator fun invoke() {
        val result = if (!remote) {
            viewModel.getNodeFromNodeId(nodeId)
        } else {
            viewModel.getNodeFromRemote(nodeId)
        }

        when (result) {
            is FetchResult.FetchSuccess -> {
                // Create Data for the First Fragment (If no Teaser)
                when {
                    // The teaser branch is checked first, so when a teaser is shown the eShop
                    // skip-detail shortcut is never reached.
                    showTeaserIfExist && result.node.teaser != null -> {
                        viewModel.pageItems.add(NodeViewModel.PageType.TEASER)
                        viewModel.createTeaserData(result.node)
                    }

                    // This needs both skipDetail true and a non-null url. The heading may still be
                    // null in the emitted triple.
                    result.node.offer?.skipDetail == true && result.node.offer?.eShop?.url != null -> {
                        val title = result.node.offer?.eShop?.heading
                        val eShopLink = result.node.offer?.eShop?.url
                        viewModel.setEShopLinkUrl(Triple(title, eShopLink, true))
                        // Returning here leaves pageItems, _pages and the adapter untouched.
                        return
                    }

                    else -> {}
                }

                // Corner tiles get a CORNER page. Other tiles only build offer detail data.
                if (result.node.tile!!.isCorner) {
                    viewModel.pageItems.add(NodeViewModel.PageType.CORNER)
                    viewModel.createCornerData(result.node)
                } else {
                    viewModel.createOfferDetailData(result.node)
                }
                viewModel.createOfferExtra(result.node)

                // OFFER_DETAIL is always last; for example, teaser plus corner gives [TEASER,
                // CORNER, OFFER_DETAIL].
                viewModel.pageItems.add(NodeViewModel.PageType.OFFER_DETAIL)

                // Publishes pageItems itself, and then notifies the adapter so the pager redraws.
                viewModel._pages.value = viewModel.pageItems
                viewModel.nodeViewPagerAdapter.notifyDataSetChanged()
            }

            is FetchResult.FetchError -> {
                viewModel._actionOffer.value = LifecycleEvent(NodeViewModel.Action.BACK)
            }

            else -> {
                viewModel._actionOffer.value = LifecycleEvent(NodeViewModel.Action.BACK)
            }
        }
    }
}

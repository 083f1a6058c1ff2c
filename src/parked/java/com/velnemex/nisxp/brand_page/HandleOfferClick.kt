/*
 * Decides what happens when an offer tile is tapped. It first fetches the tile's node on the IO
 * dispatcher. It then pushes a view model action: an update-app prompt, a login alert, an
 * open-node action, or an error alert when the node could not be loaded.
 */
package com.velnemex.nisxp.brand_page

import com.velnemex.core.errors.NodeNotFoundException
import com.velnemex.core.models.entities.offers.nodes.Node
import com.velnemex.helpers.ApplicationHelper
import com.velnemex.nisxp.node.data.CornerOfferTile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

internal suspend fun BrandLandingPageViewModel.handleOfferClick(offerTile: CornerOfferTile) {
    // Any exception from the Rx fetch or its await is logged and turned into null, so a failed
    // lookup ends in the error alert below.
    val node: Node? = withContext(Dispatchers.IO) {
        try {
            offersManager.getNode(offerTile.nodeId).await()
        } catch (nodeError: Exception) {
            log("get node exception = $nodeError")
            null
        }
    }

    node?.let {
            // A missing app version is passed to the node's version check as an empty string.
            if (!node.isAccessibleForVersion(ApplicationHelper.getSimpleAppVersion() ?: "")) {
                pushAction(BrandLandingPageViewModel.Action.ShowMustUpdateApp)
            } else {
                // Offers that skip the detail page and lead to an e-shop require a logged-in user
                node.offer?.let {
                    if (it.skipDetail &&
                        it.eShop?.url != null &&
                        !dataStore.isUserLoggedIn
                    ) {
                        pushAction(BrandLandingPageViewModel.Action.ShowLoggingAlert)
                        // The let is inline, so this returns from handleOfferClick itself and
                        // OpenNode is not pushed.
                        return
                    }
                }

                pushAction(BrandLandingPageViewModel.Action.OpenNode(offerTile.nodeId))
            }
    } ?: run {
        log("NodeNotFoundException = ${offerTile.nodeId}")
        pushAction(BrandLandingPageViewModel.Action.ShowErrorAlert(NodeNotFoundException(offerTile.nodeId)))
    }
}

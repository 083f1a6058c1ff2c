/*
 * Posts a node's first two brand logo URLs and a teaser image URL to the view model's offer extra
 * live data.
 */
package com.velnemex.ui.feature.node.presenter

import com.velnemex.data.model.api.Node
import com.velnemex.ui.feature.node.model.OfferExtra
import kotlinx.coroutines.CoroutineScope

internal class OfferExtraLoader(private val node: Node, private val model: NodeViewModel): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The node's own teaser wins; with no parent id the URL is null; otherwise the parent's
        // teaser URL is used only when its fetch succeeds.
        val parentTeaserUrl = if (node.teaser != null) {
            node.teaser!!.staticTeaser?.url
        } else if (node.parentId == null) null else (node.parentId?.let { model.getNodeFromNodeId(it.toLong()) } as? FetchResult.FetchSuccess<Node>)?.node?.teaser?.staticTeaser?.url
        // A missing first or second brand leaves null in that slot of the pair.
        model._offerExtra.postValue(
            OfferExtra(node.customerBrands?.firstOrNull()?.offerDetailLogoImageUrl to node.customerBrands?.getOrNull(1)?.offerDetailLogoImageUrl, parentTeaserUrl)
        )
    }
}

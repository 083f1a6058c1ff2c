/*
 * Posts offer extras holding the logo URLs of the node's first two customer brands and its static
 * teaser URL; any missing brand or teaser leaves null.
 */
package com.velnemex.nisxp.node

import com.velnemex.core.models.entities.offers.nodes.Node
import com.velnemex.nisxp.node.data.OfferExtra

internal suspend fun NodeViewModel.createOfferExtra(node: Node) = _offerExtra.postValue(OfferExtra(Pair(node.customerBrands?.getOrNull(0)?.offerDetailLogoImageUrl, node.customerBrands?.getOrNull(1)?.offerDetailLogoImageUrl), node.teaser?.staticTeaser?.url))

/*
 * Navigation actions the offers presenter can request: open a node, open a web page, or go back.
 */
package com.velnemex.features.matchNewOffers

import com.velnemex.data.model.api.WebViewConfiguration

interface MatchNewOffersNavigator {
    fun navigateToNode(nodeId: Long)
    fun navigateToWebView(url: String, configuration: WebViewConfiguration)
    fun goToBack()
}

/*
 * Carries out each navigation request by starting a new activity from, or finishing, the activity
 * it was built with.
 */
package com.velnemex.features.matchNewOffers

import android.app.Activity
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.ui.feature.webview.view.WebViewActivity
import com.velnemex.ui.feature.node.view.NodeActivity

class MatchNewOffersNavigatorImpl(private val activity: Activity) : MatchNewOffersNavigator {

    /**
     * This finishes the whole host activity rather than popping a single screen.
     */
    override fun goToBack() {
        activity.finish()
    }

    /**
     * The node screen is always opened with the ORGANIC tracking source.
     */
    override fun navigateToNode(nodeId: Long) {
        activity.startActivity(
            NodeActivity.newIntent(
                context = activity,
                nodeId = nodeId,
                trackingSource = TrackingSource.ORGANIC
            )
        )
    }

    /**
     * The url and configuration are passed through unchanged.
     */
    override fun navigateToWebView(url: String, configuration: WebViewConfiguration) {
        activity.startActivity(
            WebViewActivity.newIntent(
                context = activity,
                webViewConfiguration = configuration,
                url = url
            )
        )
    }
}

/*
 * Click handler that logs a zoom-on-product tracking event, then sets the view model's offer
 * action to a lifecycle event carrying the clicked index and the image list.
 */
package com.velnemex.ui.feature.node.presenter

import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.nisxp.node.utils.LifecycleEvent

internal class ZoomOnProductClick(
    private val model: NodeViewModel,
    private val index: Int,
    private val images: List<String>?
): () -> Unit {
    override fun invoke() {
        model.logTrackingEvent( TrackingEventType.Screen.OfferInStore.ZoomOnProduct)
        model._actionOffer.value = LifecycleEvent(NodeViewModel.Action.ZoomOnProductImage(index, images!!))
    }
}

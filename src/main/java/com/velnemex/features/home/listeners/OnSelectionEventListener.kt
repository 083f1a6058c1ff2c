/*
 * Callbacks for unclipping an offer by its id or redirecting to a node by its id.
 */
package com.velnemex.features.home.listeners

interface OnSelectionEventListener {
    fun onUnclipRequested(offerId: Long)

    fun onRedirectionRequested(nodeId: Long)
}

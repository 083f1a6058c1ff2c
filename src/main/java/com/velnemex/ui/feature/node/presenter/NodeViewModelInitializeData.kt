/*
 * Loads a node either locally with refresh or from remote. A success checks user access and
 * configures the view model with the node. An error is recorded to Crashlytics and a not-found
 * error action is posted.
 */
package com.velnemex.ui.feature.node.presenter

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.data.model.exception.NodeNotFoundException
import com.velnemex.nisxp.node.utils.LifecycleEvent

internal suspend fun NodeViewModel.initializeData(
    remote: Boolean,
    nodeId: Long,
    showTeaserIfExist: Boolean
) {
    val result = if (!remote) getLocalNodeWithRefresh(nodeId) else getNodeFromRemote(nodeId)
    if (result is FetchResult.FetchSuccess) {
        // The access check runs before configureData, and both use the same teaser flag.
        checkUserAccess(result.node, showTeaserIfExist)
        configureData(result.node, showTeaserIfExist)
    } else if (result is FetchResult.FetchError) {
        FirebaseCrashlytics.getInstance().recordException(result.exception!!)
        _actionOffer.value = LifecycleEvent(NodeViewModel.Action.ShowError(NodeNotFoundException(nodeId)))
    }
}

package com.velnemex.ui.feature.node.presenter

import com.velnemex.data.model.api.Node
import com.velnemex.ui.feature.node.model.VelnemexClubAlert
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps createVelnemexClubData for the node; the coroutine scope passed in goes unused.
 */
internal class VelnemexClubAlertLoader(private val model: NodeViewModel, private val node: Node): suspend (CoroutineScope) -> VelnemexClubAlert? {
    override suspend fun invoke(scope: CoroutineScope): VelnemexClubAlert? {
        return model.createVelnemexClubData(node)
    }
}

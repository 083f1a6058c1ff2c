/*
 * Saves a non-null node to the manager's store as an expired favorite; a null node is skipped.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.Node

import kotlin.Unit

private class SaveExpiredFavoritesNode(private val offersManager: OffersManager) : (Node?) -> Unit {
    override fun invoke(node: Node?) {
        node?.run { offersManager.offersStore.saveExpiredFavoritesNode(this) }
    }
}

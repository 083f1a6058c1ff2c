/*
 * Stores one featuring-state rank per node id through the DAO from daoSession, and turns ranks
 * back into NodeFeaturingState on read.
 */
package com.velnemex.core.stores

import com.velnemex.core.models.database.offers.DbNodeFeaturingState
import com.velnemex.core.models.database.offers.DbNodeFeaturingStateDao
import com.velnemex.features.home.presenters.INodeListView.NodeFeaturingState

class NodeFeaturingStateStore : DatabaseStore() {

    private val dbNodeFeaturingStateDao: DbNodeFeaturingStateDao = daoSession.dbNodeFeaturingStateDao

    /**
     * Unlike cleanNodeFeaturingState, this runs the delete between startTransaction and
     * finishTransaction.
     */
    fun clearAllDb() {
        startTransaction()
        dbNodeFeaturingStateDao.deleteAll()
        finishTransaction()
    }

    fun getNodeFeaturingState(nodeId: Long): NodeFeaturingState {
        val dbState = dbNodeFeaturingStateDao.load(nodeId)
        // A node with no stored row reads as NEW.
        return dbState?.let { NodeFeaturingState.fromRank(it.state) }
            ?: NodeFeaturingState.NEW
    }

    fun saveNodeFeaturingState(nodeId: Long, state: NodeFeaturingState) {
        // load uses nodeId as the key, so insertOrReplace overwrites the earlier rank saved for
        // that node.
        dbNodeFeaturingStateDao.insertOrReplace(DbNodeFeaturingState(nodeId, state.rank))
    }

    fun cleanNodeFeaturingState() {
        dbNodeFeaturingStateDao.deleteAll()
    }
}

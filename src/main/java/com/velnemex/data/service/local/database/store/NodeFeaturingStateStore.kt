/*
 * Persists each node's FeaturingState as its rank in a greenDAO table keyed by node id. Reads fall
 * back to NEW when no row exists or the stored rank maps to no state. Saves overwrite any existing
 * row for the same id. Both clear methods delete every row, but only clearAllDb wraps the delete
 * in the inherited transaction calls.
 */
package com.velnemex.data.service.local.database.store

import com.velnemex.data.model.database.DbNodeFeaturingState
import com.velnemex.data.model.database.DbNodeFeaturingStateDao
import com.velnemex.ui.feature.node.model.FeaturingState

class NodeFeaturingStateStore : DatabaseStore() {
    private val dbNodeFeaturingStateDao: DbNodeFeaturingStateDao =
        getDaoSession().dbNodeFeaturingStateDao

    fun clearAllDb() {
        startTransaction()
        dbNodeFeaturingStateDao.deleteAll()
        finishTransaction()
    }

    fun getNodeFeaturingState(nodeId: Long): FeaturingState {
        val dbNodeFeaturingState = dbNodeFeaturingStateDao.load(nodeId)
        if (dbNodeFeaturingState != null) {
            // The rank is stored as a number, so it is converted with toInt before lookup;
            // fromRank may return null for an unknown rank.
            val featuringState = FeaturingState.fromRank(dbNodeFeaturingState.state.toInt())
            if (featuringState != null) {
                return featuringState
            }
        }
        return FeaturingState.NEW
    }

    fun saveNodeFeaturingState(nodeId: Long, state: FeaturingState) {
        val dbNodeFeaturingState = DbNodeFeaturingState(nodeId, state.rank)
        // insertOrReplace keeps a single row per node id.
        dbNodeFeaturingStateDao.insertOrReplace(dbNodeFeaturingState)
    }

    fun cleanNodeFeaturingState() {
        dbNodeFeaturingStateDao.deleteAll()
    }
}

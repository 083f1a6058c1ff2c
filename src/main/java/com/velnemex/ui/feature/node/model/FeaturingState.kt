/*
 * Featuring states ranked 0 to 2, with lookup from a stored rank.
 */
package com.velnemex.ui.feature.node.model

enum class FeaturingState(val rank: Int) {
    NEW(0), DISPLAYED(1), VISITED(2);

    companion object {
        fun fromRank(rank: Int): FeaturingState {
            values().forEach { featuringState ->
                if (rank == featuringState.rank)
                    return featuringState
            }
            // Any unknown rank maps to VISITED.
            return VISITED
        }
    }
}

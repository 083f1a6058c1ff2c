/*
 * Groups nodes with a header and a background image, and derives two summary values from the
 * nodes. lifecycle returns the offer lifecycle of one chosen node, and usabilityTargets returns a
 * targets list only when every node carries the same one.
 */
package com.velnemex.data.model.api

import com.velnemex.helper.PropertiesFactoryHelper
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Corner (
    @Serializable(with = TransientNodeListSerializer::class) var nodes: List<Node>? = null,
    val header: CornerHeader? = null,
    @SerialName("background_image_url") val backgroundImageUrl: String? = null
) : BaseEntity() {

    val lifecycle: Lifecycle?
        get() {
            var resultNode: Node? = null
            // Only nodes whose own lifecycle has both openedAt and closedAt are candidates; null
            // or empty nodes yield null.
            val openedNodes = nodes?.filter { it.lifecycle?.openedAt != null && it.lifecycle?.closedAt != null }
            if (!openedNodes.isNullOrEmpty()) {
                // The first candidate is the starting pick, and the loops compare every candidate
                // with it, including itself.
                resultNode = openedNodes[0]
                val hasOpenNodes  = openedNodes.any {
                    it.lifecycle!!.openedAt!!.before(PropertiesFactoryHelper.getCurrentDate())
                }
                if (hasOpenNodes) {
                    //Search the best open node
                    for (node in openedNodes) {
                        val endDate = node.offer!!.lifecycle!!.closedAt
                        val bestEndDate = resultNode!!.offer!!.lifecycle!!.closedAt

                        // An open node with an earlier closedAt replaces an open pick, and a
                        // non-open pick is replaced by the next node; for candidates [closed A,
                        // open B ending 10th, open C ending 5th] the pick goes A, B, C.
                        if (resultNode.isOpen && node.isOpen) {
                            if (endDate!!.before(bestEndDate)) {
                                resultNode = node
                            }
                        } else if (!resultNode.isOpen) {
                            resultNode = node
                        }
                    }
                    return resultNode!!.offer!!.lifecycle
                } else {
                    //Search the most coming node
                    for (node in openedNodes) {
                        val nodeDate = node.offer!!.lifecycle!!.openedAt
                        val resultNodeDate = resultNode!!.offer!!.lifecycle!!.openedAt
                        // Keeps the earliest openedAt; since before is strict, a tie keeps the
                        // earlier node.
                        if (nodeDate!!.before(resultNodeDate))
                            resultNode = node
                    }
                    return resultNode!!.offer!!.lifecycle
                }
            }
            return null
        }

    val usabilityTargets: List<String>?
        get() {
            val usabilityTargetsList = nodes?.map { it.usabilityTargets }

            // distinct compares the lists by content, so [[a],[a]] gives [a], while [[a],[b]] or
            // no nodes give null.
            return usabilityTargetsList?.distinct()
                ?.takeIf { it.size == 1 }
                ?.firstOrNull()
        }
}

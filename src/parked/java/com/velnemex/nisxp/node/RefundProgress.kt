/*
 * Hands a node to createRefundProgressData and returns that result unchanged.
 */
package com.velnemex.nisxp.node

import com.velnemex.core.models.entities.offers.nodes.Node

internal suspend fun NodeViewModel.refundProgressAsync(node: Node) = createRefundProgressData(node)

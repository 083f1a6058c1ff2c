/*
 * Hands a node to createDateConditionsData and returns that result unchanged.
 */
package com.velnemex.nisxp.node

import com.velnemex.core.models.entities.offers.nodes.Node

internal suspend fun NodeViewModel.dateConditionsAsync(node: Node) = createDateConditionsData(node)

package com.velnemex.nisxp.node

import com.velnemex.core.models.entities.offers.nodes.Node

/**
 * Delegates unchanged to createVelnemexClubData; adds no transformation of its own.
 */
internal suspend fun NodeViewModel.velnemexClubAlertAsync(node: Node) = createVelnemexClubData(node)

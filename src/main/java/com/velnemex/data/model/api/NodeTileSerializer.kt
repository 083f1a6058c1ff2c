/*
 * Plugs NodeTile into the shared EnumSerializer for its JSON conversion.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.EnumSerializer

internal class NodeTileSerializer : EnumSerializer<NodeTile>(NodeTile::class)

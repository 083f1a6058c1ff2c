/*
 * Specializes TransientSerializer for lists of Node, encoding each element with Node's generated
 * serializer.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.TransientSerializer
import kotlinx.serialization.builtins.ListSerializer

internal class TransientNodeListSerializer() : TransientSerializer<List<Node>>(
    ListSerializer(Node.serializer())
)

/*
 * Unchecked exception holding the id of the missing node, which also appears in its message.
 */
package com.velnemex.core.errors

class NodeNotFoundException(val nodeId: Long) : RuntimeException("NodeNotFoundException for node : $nodeId")

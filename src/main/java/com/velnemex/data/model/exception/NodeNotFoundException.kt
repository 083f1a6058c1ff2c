package com.velnemex.data.model.exception

/**
 * NodeNotFoundException :                  To be thrown when the searched node has not been found.
 */

class NodeNotFoundException(val nodeId: Long) : RuntimeException("NodeNotFoundException for node : $nodeId")

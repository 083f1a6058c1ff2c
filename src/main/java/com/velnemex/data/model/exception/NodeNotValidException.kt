/*
 * Exception whose message is rebuilt on each read from the node id and extra info; null values
 * print as "null".
 */
package com.velnemex.data.model.exception

class NodeNotValidException(private val nodeId: Long?, private val extraInfo: String?) : Exception() {
    override val message: String
        get() = "The node " + nodeId + " is not valid\n" +
                " Extra info: " + extraInfo
}

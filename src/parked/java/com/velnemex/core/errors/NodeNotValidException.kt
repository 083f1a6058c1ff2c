/*
 * Both fields are nullable, and a null prints as "null" in the two-line message.
 */
package com.velnemex.core.errors

class NodeNotValidException(private val nodeId: Long?, private val extraInfo: String?) : Exception() {
    override fun getMessage(): String? {
        return "The node $nodeId is not valid\n Extra info: $extraInfo"
    }
}

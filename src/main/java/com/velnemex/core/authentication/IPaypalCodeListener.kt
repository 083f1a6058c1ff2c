/*
 * Receives a code, an error signal, or the names of unrecognized query parameters.
 */
package com.velnemex.core.authentication

interface IPaypalCodeListener {
    fun onPaypalCodeReceived(code: String)
    fun onPaypalError()
    fun onPaypalParameterUnknown(queryParameterNames: Set<String>)
}

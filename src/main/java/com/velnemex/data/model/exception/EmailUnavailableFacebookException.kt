/*
 * Exception subclass with no message, cause or fields beyond those of Exception.
 */
package com.velnemex.data.model.exception

class EmailUnavailableFacebookException : Exception()

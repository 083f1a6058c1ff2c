/*
 * Exception subclass that carries no message text and no extra data.
 */
package com.velnemex.data.model.exception

class InvalidEmailException : Exception()

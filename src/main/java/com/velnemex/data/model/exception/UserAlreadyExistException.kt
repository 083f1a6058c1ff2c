/*
 * Exception subclass with no message, cause or fields of its own.
 */
package com.velnemex.data.model.exception

class UserAlreadyExistException : Exception()

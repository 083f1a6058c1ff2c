/*
 * Plain Exception subclass with no message or fields, so only its type carries meaning.
 */
package com.velnemex.core.errors

class UserAlreadyExistException : Exception()

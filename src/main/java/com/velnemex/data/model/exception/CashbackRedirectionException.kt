/*
 * Plain Exception subclass with no message, cause or extra data of its own.
 */
package com.velnemex.data.model.exception

class CashbackRedirectionException : Exception()

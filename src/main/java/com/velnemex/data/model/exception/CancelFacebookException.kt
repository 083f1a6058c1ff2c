/*
 * Declares an Exception subclass that carries no message, cause or extra fields.
 */
package com.velnemex.data.model.exception

class CancelFacebookException : Exception()

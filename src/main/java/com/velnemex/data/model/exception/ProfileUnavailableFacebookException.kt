/*
 * Empty Exception subclass with no message, cause or extra fields.
 */
package com.velnemex.data.model.exception

class ProfileUnavailableFacebookException : Exception()

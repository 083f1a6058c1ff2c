/*
 * Exception carrying a suggested email string; its message is left null.
 */
package com.velnemex.data.model.exception

class EmailHintException(val suggestedEmail: String) : Exception()

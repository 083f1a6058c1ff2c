/*
 * Exception that carries a suggested email address and leaves its message unset.
 */
package com.velnemex.core.errors

class EmailHintException(val suggestedEmail: String) : Exception()

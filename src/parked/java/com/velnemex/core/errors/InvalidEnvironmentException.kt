/*
 * Unchecked exception whose message names the rejected environment string.
 */
package com.velnemex.core.errors

class InvalidEnvironmentException(private val envName: String) : RuntimeException() {
    override fun getMessage(): String? {
        return "$envName is not a valid Velnemex environment"
    }
}

package com.velnemex.data.model.exception

/**
 * InvalidEnvironmentException :             To be thrown when an environment is not valid.
 */

class InvalidEnvironmentException(private val envName: String) : RuntimeException() {
    /**
     * Unchecked, unlike most here; the message is built from envName on each read.
     */
    override val message: String
        get() = "$envName is not a valid Velnemex environment"
}

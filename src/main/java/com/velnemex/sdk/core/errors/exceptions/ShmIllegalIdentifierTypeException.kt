/*
 * Unchecked error raised when an identifier of an unaccepted ShmIdentifier subtype is used.
 */
package com.velnemex.sdk.core.errors.exceptions

import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier

internal class ShmIllegalIdentifierTypeException(val identifier: ShmIdentifier): RuntimeException() {

    /**
     * Built on each read from the identifier's runtime subtype name.
     */
    override val message: String
        get() = "Identifier of type ${identifier::class.simpleName} must not be used here"
}

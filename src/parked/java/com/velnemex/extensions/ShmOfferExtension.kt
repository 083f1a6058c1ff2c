/*
 * Reads the numeric id of an offer, and a Reference identifier throws NullPointerException instead
 * of giving a value.
 */
package com.velnemex.extensions

import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import com.velnemex.sdk.core.model.sharedentities.ShmOffer

internal val ShmOffer.id: Int
    get() = when (val identifier = this.identifier) {
        is ShmIdentifier.Reference -> throw NullPointerException()
        is ShmIdentifier.Id -> identifier.id
    }

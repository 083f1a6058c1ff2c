/*
 * Gives an offer's numeric id; an offer identified only by a reference throws NullPointerException
 * instead.
 */
package com.velnemex.extension

import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import com.velnemex.sdk.core.model.sharedentities.ShmOffer

val ShmOffer.id: Int
    get() = when (val identity = identifier) {
        is ShmIdentifier.Id -> identity.id
        is ShmIdentifier.Reference -> throw NullPointerException()
    }

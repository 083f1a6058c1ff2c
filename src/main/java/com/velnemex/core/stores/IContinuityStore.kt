/*
 * Declares a nullable preference flag for enforcing continuity offers.
 */
package com.velnemex.core.stores

import com.f2prateek.rx.preferences2.Preference

interface IContinuityStore {
    val isContinuityOffersEnforced: Preference<Boolean>?
}

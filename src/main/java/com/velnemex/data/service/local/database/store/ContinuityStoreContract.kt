/*
 * Declares one reactive preference flag for whether continuity offers are enforced.
 */
package com.velnemex.data.service.local.database.store

import com.f2prateek.rx.preferences2.Preference

interface ContinuityStoreContract {
    val isContinuityOffersEnforced: Preference<Boolean>
}

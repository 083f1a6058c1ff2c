/*
 * Declares welcome preferences: an optional install code, a show-on-home flag and an assigned node
 * ID.
 */
package com.velnemex.core.stores

import com.f2prateek.rx.preferences2.Preference
import com.velnemex.core.models.Optional

interface IWelcomeStore {
    val installWelcomeCode: Preference<Optional<String>>?
    val showWelcomeOnHomeOpening: Preference<Boolean>?
    val assignedWelcomeNodeId: Preference<Long>?
}

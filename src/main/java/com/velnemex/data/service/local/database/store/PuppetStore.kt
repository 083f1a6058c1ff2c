/*
 * Exposes the current Puppet as a reactive preference, with absence held inside the Optional.
 */
package com.velnemex.data.service.local.database.store

import com.f2prateek.rx.preferences2.Preference
import com.velnemex.data.model.api.Optional
import com.velnemex.data.model.api.Puppet

interface PuppetStore {
    val currentPuppet: Preference<Optional<Puppet>>
}

/*
 * Exposes the current Puppet as a Preference wrapping an Optional, so the value can be absent.
 */
package com.velnemex.core.stores

import com.f2prateek.rx.preferences2.Preference
import com.velnemex.core.models.Optional
import com.velnemex.core.models.entities.settings.Puppet

interface PuppetStore {
    val currentPuppet: Preference<Optional<Puppet>>
}

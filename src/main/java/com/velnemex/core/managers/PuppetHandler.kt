/*
 * Contract for reading, setting and clearing a current Puppet, which may be null, and for loading
 * the available ones asynchronously.
 */
package com.velnemex.core.managers

import com.velnemex.core.models.entities.settings.Puppet
import io.reactivex.Single

interface PuppetHandler {
    fun getCurrentPuppet(): Puppet?
    fun setCurrentPuppet(puppet: Puppet?)
    fun removeCurrentPuppet()
    fun availablePuppets(): Single<List<Puppet>>
}

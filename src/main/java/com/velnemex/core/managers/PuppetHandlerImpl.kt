/*
 * Keeps the current puppet in the store, wrapping the nullable value in Optional, and fetches the
 * available puppets from the service.
 */
package com.velnemex.core.managers

import com.velnemex.core.models.Optional
import com.velnemex.core.models.entities.settings.Puppet
import com.velnemex.core.services.PuppetService
import com.velnemex.core.stores.PuppetStore

import io.reactivex.Single

class PuppetHandlerImpl(private val puppetService: PuppetService, private val puppetStore: PuppetStore) :
    PuppetHandler {

    override fun getCurrentPuppet(): Puppet? = puppetStore.currentPuppet.get().get()
    override fun setCurrentPuppet(value: Puppet?) = puppetStore.currentPuppet.set(Optional(value))
    /**
     * Any service error becomes an empty list, so subscribers see success with no puppets instead
     * of an error.
     */
    override fun availablePuppets(): Single<List<Puppet>> =
        puppetService.getPuppets().onErrorReturnItem(ArrayList())

    override fun removeCurrentPuppet() {
        puppetStore.currentPuppet.delete()
    }

}

/*
 * Implements PuppetService by returning the injected PuppetApi's Single for the puppet list
 * unchanged, with no mapping.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.settings.Puppet
import com.velnemex.core.network.api.PuppetApi

import io.reactivex.Single

class PuppetServiceImpl(private val puppetApi: PuppetApi) : PuppetService {
    override fun getPuppets(): Single<List<Puppet>> = puppetApi.getPuppets()
}

/*
 * Declares one operation that loads the list of puppets asynchronously.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.settings.Puppet

import io.reactivex.Single

interface PuppetService {
    fun getPuppets(): Single<List<Puppet>>
}

/*
 * Fetches the me/puppets list with one GET, emitted once as a List.
 */
package com.velnemex.core.network.api

import com.velnemex.core.models.entities.settings.Puppet
import io.reactivex.Single
import retrofit2.http.GET

interface PuppetApi {

    @GET("me/puppets")
    fun getPuppets(): Single<List<Puppet>>
}

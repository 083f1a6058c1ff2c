/*
 * Builds an authenticated API client from an admin access token when constructed and exposes one
 * call that fetches the list of puppets as an RxJava Single.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.settings.Puppet
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.core.network.api.AuthenticatedApi
import io.reactivex.Single

/**
 * Admin service.
 *
 * @constructor
 *
 * @param accessToken Admin access token.
 *
 */
class AdminService(accessToken: String) {

    /**
     * Created once per instance, so every call reuses the token given to the constructor.
     */
    private val authenticatedApi = VelnemexRestClient.createAuthenticatedApi(
        AuthenticatedApi::class.java,
        accessToken
    )

    /**
     * Get all puppets.
     *
     */
    fun getPuppets(): Single<List<Puppet>> {
        return authenticatedApi.getPuppets()
    }
}

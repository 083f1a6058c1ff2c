/*
 * Registers and updates the app install through the unauthenticated router. create posts the
 * install and yields its key, and update puts a changed install under an existing key.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.Install
import com.velnemex.data.model.api.InstallKey
import com.velnemex.data.service.remote.router.UnauthenticatedRouter
import io.reactivex.Completable
import io.reactivex.Single

class InstallService(private val unauthenticatedRouter: UnauthenticatedRouter) : InstallServiceContract {

    override fun create(install: Install): Single<InstallKey> {
        return unauthenticatedRouter.postInstall(install)
    }

    override fun update(install: Install, installKey: String): Completable {
        // The router takes the key first, the reverse of this method's parameter order.
        return unauthenticatedRouter.putInstall(installKey, install)
    }
}

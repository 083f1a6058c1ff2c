/*
 * Declares install registration, which returns a key, and an update that completes without a
 * value.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.Install
import com.velnemex.data.model.api.InstallKey
import io.reactivex.Completable
import io.reactivex.Single

interface InstallServiceContract {
    fun create(install: Install): Single<InstallKey>
    fun update(install: Install, installKey: String): Completable
}

/*
 * Contract for registering an install, which returns its key, and later updating that install by
 * the key string.
 */
package com.velnemex.core.services

import com.velnemex.data.model.api.Install
import com.velnemex.core.models.entities.installs.InstallKey

import io.reactivex.Completable
import io.reactivex.Single

interface IInstallService {
	fun create(install: Install): Single<InstallKey>

	fun update(
			install: Install,
			installKey: String
	): Completable
}

/*
 * Registers and updates installs through an unauthenticated API client, built by default from the
 * rest client factory or passed in.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.installs.Install
import com.velnemex.core.models.entities.installs.InstallKey
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.core.network.api.UnauthenticatedApi

import io.reactivex.Completable
import io.reactivex.Single

class InstallService(private val unauthenticatedApi: UnauthenticatedApi = VelnemexRestClient.createUnauthenticatedApi(UnauthenticatedApi::class.java)) : IInstallService {

	override fun create(install: Install): Single<InstallKey> = unauthenticatedApi.createInstall(install)

	/**
	 * The API call takes the key first, reversing this method's parameter order.
	 */
	override fun update(
			install: Install,
			installKey: String
	): Completable = unauthenticatedApi.updateInstall(installKey, install)
}

/*
 * Builds a connect API client for the given email and password at construction; logIn returns that
 * client's session request as a Single.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.user.UserSession
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.core.network.api.ConnectApi

import io.reactivex.Single

class ConnectService(email: String, password: String) {
	private val connectApi: ConnectApi = VelnemexRestClient.createConnectApi(ConnectApi::class.java, email, password)

	fun logIn(): Single<UserSession> {
		return connectApi.logIn()
	}
}

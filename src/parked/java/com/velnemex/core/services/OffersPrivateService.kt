/*
 * Calls token-bound offer endpoints through one client built at construction, first reducing
 * inputs to query values: coordinates are formatted, scopes and ids become comma-separated
 * strings, and absent inputs stay null.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.geofencing.Geofencer
import com.velnemex.core.models.entities.offers.Nav
import com.velnemex.core.models.entities.offers.override.OfferOverride
import com.velnemex.core.models.entities.offers.social.NodeSocial
import com.velnemex.core.models.entities.user.UserLocation
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.core.network.api.AuthenticatedApi
import com.velnemex.extensions.formatted

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class OffersPrivateService(accessToken: String?) {

	private val authenticatedApi: AuthenticatedApi = VelnemexRestClient.createAuthenticatedApi(AuthenticatedApi::class.java, accessToken)

	fun getNodeSocial(): Observable<NodeSocial> {
		return authenticatedApi
			.getNodesSocial()
			.onErrorReturn { listOf() }
			.flatMapObservable { nodeSocial -> Observable.fromIterable(nodeSocial) }
	}

	fun getNav(userLocation: UserLocation?, offersScopes: Array<String>?): Single<Nav> {
		// Coordinates are formatted with the #.#### pattern; a null location leaves latitude,
		// longitude and accuracy null.
		val latitude = userLocation?.latitude?.formatted("#.####")
		val longitude = userLocation?.longitude?.formatted("#.####")
		return authenticatedApi.getNav(
			latitude = latitude,
			longitude = longitude,
			accuracy = userLocation?.accuracy,
			scopes = offersScopes?.joinToString(",")
		)
	}

	fun getOverrides(offersScopes: Array<String>?, demoEnabled: Boolean?): Single<List<OfferOverride>> {
		// Only true is sent; false and null both pass null for the demo flag.
		return authenticatedApi.getOverrides(offersScopes?.joinToString(","), if (demoEnabled == true) demoEnabled else null)
	}

	fun getGeofences(geofencerIds: Set<Int>, latitude: Double, longitude: Double): Single<List<Geofencer>> {
		// Ids are sorted before joining, so the same set always gives the same string, e.g. {7, 3}
		// becomes "3,7".
		return authenticatedApi.getGeofences(geofencerIds.sorted().joinToString(","), latitude, longitude)
	}

	fun clipOffer(offerId: Long): Completable {
		return authenticatedApi.clipOffer(offerId)
	}

	fun unclipOffer(offerId: Long): Completable {
		return authenticatedApi.unclipOffer(offerId)
	}
}

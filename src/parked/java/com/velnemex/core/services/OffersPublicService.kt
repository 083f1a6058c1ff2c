/*
 * Reads public offer data: nodes and offers by id set from one CDN client, and interactive teasers
 * from a client aimed at a caller-given URL. getRemoteNode loads a node, then swaps in its offer
 * fetched by id.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.offers.InteractiveTeaser
import com.velnemex.core.models.entities.offers.Offer
import com.velnemex.core.models.entities.offers.nodes.Node
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.core.network.api.UnauthenticatedApi

import io.reactivex.Single

class OffersPublicService {
	private val unauthenticatedApiCDN: UnauthenticatedApi = VelnemexRestClient.createUnauthenticatedApi(UnauthenticatedApi::class.java, isCdn = true)

	fun getAggregatedNodes(nodesIds: Set<Long>, latestFingerprint: String): Single<List<Node>> {
		return unauthenticatedApiCDN.getAggregatedNodes(nodesIds.sorted().joinToString(","), latestFingerprint)
	}

	fun getAggregatedOffers(offerIds: Set<Long>, latestFingerprint: String): Single<List<Offer>> {
		return unauthenticatedApiCDN.getAggregatedOffers(offerIds.sorted().joinToString(","), latestFingerprint)
	}

	fun getTeaserInteractive(urlEndpoint: String, path: String): Single<InteractiveTeaser> {
		val unauthenticatedApi = VelnemexRestClient.createUnauthenticatedApi(UnauthenticatedApi::class.java, baseUrl = urlEndpoint)
		return unauthenticatedApi.getTeaserInteractive(path)
	}

	fun getRemoteNode(nodeId: Long): Single<Node> {
		return unauthenticatedApiCDN.getNode(nodeId.toString()).flatMap { node ->
			completeNodeWithOffer(node)
		}
	}

	private fun completeNodeWithOffer(node: Node): Single<Node> {
		// The node must carry an offer; if it is null the !! throws inside flatMap and the Single
		// errors.
		val offerId: Long = node.offer!!.id

		return getRemoteOffer(offerId).map { offer ->
			node.offer = offer
			node.offerId = offer.id
			node
		}
	}

	fun getRemoteOffer(offerId: Long): Single<Offer> {
		// A single id is sent as the id alone with an empty fingerprint; the first returned offer
		// is used.
		return getAggregatedOffers(setOf(offerId), "").map { offers ->
			offers.firstOrNull()
		}
	}
}

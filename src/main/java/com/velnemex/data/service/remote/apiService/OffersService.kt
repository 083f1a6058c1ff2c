/*
 * Implements the offers contract by turning its arguments into the string and number forms the
 * three routers take, then passing each call on. Clip, navigation, social and override calls go
 * through the offers router; teaser, node and aggregated lookups use the unauthenticated routers.
 * A remote node is completed by fetching its offer through the aggregated-offers call and writing
 * it back onto the node.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.NodeSocial
import com.velnemex.data.model.api.UserLocation
import com.velnemex.data.service.remote.router.OffersRouter
import com.velnemex.data.service.remote.router.UnauthenticatedCDNRouter
import com.velnemex.data.service.remote.router.UnauthenticatedRouter
import com.velnemex.extension.formatted
import io.reactivex.Observable
import com.velnemex.data.model.api.Offer
import io.reactivex.Single

class OffersService(
    private val offersRouter: OffersRouter,
    private val unauthenticatedRouter: UnauthenticatedRouter,
    private val unauthenticatedCDNRouter: UnauthenticatedCDNRouter
) : OffersServiceContract {

    /**
     * Pattern given to formatted for latitude and longitude in getNav.
     */
    private val locationFormatting = "#.####"

    override fun clipOffer(offerId: Long) = offersRouter.postOfferClip(offerId)

    /**
     * A null location or scope array sends null for each derived parameter; accuracy is truncated
     * by toInt, and scopes are comma-joined, e.g. ["a","b"] becomes "a,b".
     */
    override fun getNav(
        userLocation: UserLocation?,
        offersScopes: Array<String>?
    ) = offersRouter.getNav(
        userLocation?.latitude?.formatted(locationFormatting),
        userLocation?.longitude?.formatted(locationFormatting),
        userLocation?.accuracy?.toInt(),
        offersScopes?.joinToString(",")
    )

    /**
     * A failed request becomes an empty list, so the Observable completes with no items instead of
     * erroring; otherwise each list element is emitted separately.
     */
    override fun getNodeSocial(): Observable<NodeSocial> = offersRouter.getNodesSocial()
        .onErrorReturn { emptyList() }
        .flatMapObservable { Observable.fromIterable(it) }

    override fun getOverrides(
        offersScopes: Array<String>?,
        demoEnabled: Boolean?
    ) = offersRouter.getOverrides(
        offersScopes?.joinToString(","),
        demoEnabled.takeIf { true == it }
    )

    override fun unclipOffer(offerId: Long) = offersRouter.postOfferUnclip(offerId)

    override fun getTeaserInteractive(url: String) = unauthenticatedRouter.getTeaserInteractive(url)

    /**
     * Sorting makes the id parameter independent of set order, e.g. {7,3} and {3,7} both become
     * "3,7".
     */
    override fun getAggregatedNodes(nodesIds: Set<Long>, latestFingerprint: String) =
        unauthenticatedCDNRouter.getAggregatedNodes(nodesIds.sorted().joinToString(","), latestFingerprint)

    override fun getAggregatedOffers(offerIds: Set<Long>, latestFingerprint: String) =
        unauthenticatedCDNRouter.getAggregatedOffers(
            offerIds.sorted().joinToString(","),
            latestFingerprint
        )

    override fun getRemoteNode(nodeId: Long) = unauthenticatedCDNRouter.getNode(nodeId.toString())
        .flatMap { completeNodeWithOffer(it) }

    /**
     * first() throws on an empty list, which map turns into an error on the Single.
     */
    override fun getRemoteOffer(offerId: Long): Single<Offer> =
        getAggregatedOffers(setOf(offerId), "")
            .map { it.first() }

    private fun completeNodeWithOffer(node: Node): Single<Node> {
        // A node without an offer throws here, before any offer request is made.
        val partialOffer = node.offer!!
        return getRemoteOffer(partialOffer.id)
            .map { remoteOffer ->
                node.offer = remoteOffer
                node.offerId = remoteOffer.id
                node
            }
    }
}

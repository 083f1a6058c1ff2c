/*
 * Declares the remote offers operations as RxJava types. Clip, unclip and report-style actions
 * return Completable because they carry no result. Single lookups return one response, and node
 * social data is exposed as an Observable of items.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.InteractiveTeaser
import com.velnemex.data.model.api.Nav
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.NodeSocial
import com.velnemex.data.model.api.Offer
import com.velnemex.data.model.api.OfferOverride
import com.velnemex.data.model.api.UserLocation
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface OffersServiceContract {
    fun clipOffer(offerId: Long): Completable
    fun getNav(userLocation: UserLocation?, offersScopes: Array<String>?): Single<Nav>
    fun getNodeSocial(): Observable<NodeSocial>
    fun getOverrides(
        offersScopes: Array<String>?,
        demoEnabled: Boolean?
    ): Single<List<OfferOverride>>

    fun unclipOffer(offerId: Long): Completable
    fun getTeaserInteractive(url: String): Single<InteractiveTeaser>

    /**
     * Both aggregated calls take a set of ids plus the latest fingerprint, which OffersService
     * passes to the CDN router unchanged.
     */
    fun getAggregatedNodes(nodesIds: Set<Long>, latestFingerprint: String): Single<List<Node>>
    fun getAggregatedOffers(offerIds: Set<Long>, latestFingerprint: String): Single<List<Offer>>
    fun getRemoteNode(nodeId: Long): Single<Node>
    fun getRemoteOffer(offerId: Long): Single<Offer>
}

/*
 * Contract for offer data organised as tabs, carousel items, nodes and offers. Nodes and offers
 * can be read locally, remotely as a Single, or through getNode and getOffer, which also return
 * Singles. Local node reads either throw NodeNotFoundException or return null in the OrNull
 * variants. A refresh-state Observable and invalidate cover reloading, and clipping calls return
 * Completables.
 */
package com.velnemex.core.managers

import android.util.Pair

import com.velnemex.core.errors.NodeNotFoundException
import com.velnemex.core.errors.TabNotFoundException
import com.velnemex.core.models.entities.offers.CarouselItem
import com.velnemex.core.models.entities.offers.Offer
import com.velnemex.core.models.entities.offers.nodes.Node
import com.velnemex.core.models.entities.offers.nodes.Tab
import com.velnemex.core.models.validation.DataRefreshingState
import com.velnemex.features.home.presenters.INodeListView

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface IOffersManager {
    fun refreshOffersListFromServer(isBackgroundFetch: Boolean): Completable

    fun getNodeCount(): Long
    fun getAllTabs(): List<Tab>
    fun getAllCarouselItems(): List<CarouselItem>
    /**
     * Throws TabNotFoundException instead of returning null for an unknown id.
     */
    @Throws(TabNotFoundException::class)
    fun getTab(tabId: Long): Tab
    fun setAllNodeFeaturingState(nodeFeaturingState: INodeListView.NodeFeaturingState)
    fun setNodeFeaturingState(nodeId: Long, nodeFeaturingState: INodeListView.NodeFeaturingState)

    // region Offers refresh invalidation mechanism
    fun observeOffersRefreshState(): Observable<DataRefreshingState>
    fun invalidate()
    // endregion invalidation mechanism

    // region Offer retrieval
    fun getTabNameList(excludeHomePageTab: Boolean): List<Pair<Long, String>>
    @Throws(NodeNotFoundException::class)
    fun getLocalNode(nodeId: Long): Node
    fun getRemoteNode(nodeId: Long): Single<Node>
    fun getNode(nodeId: Long): Single<Node>
    fun getLocalNodeOrNull(nodeId: Long): Node?
    fun getLocalOfferOrNull(offerId: Long): Offer?
    fun getRemoteOffer(offerId: Long): Single<Offer>
    fun getOffer(offerId: Long): Single<Offer>
    // endregion

    // region Offer clipping/unclipping
    fun clipOffer(offerId: Long, immediate: Boolean = false): Completable
    fun unclipOffer(offerId: Long, immediate: Boolean = false): Completable
    // endregion

    fun getClippedNodesFromStorage(): List<Node>?
    fun refreshOverrides(): Completable

    fun saveNode(node: Node): Completable
}

/*
 * Declares what an offers manager must provide: nodes and offers by id, either as synchronous
 * local lookups or as Single values, refresh, favorite and save operations as Completable, and
 * tab, carousel and storage queries as plain lists. It also covers per-node and global featuring
 * state, the takeover, and an Observable of the refresh state. Callers depend on this one contract
 * and never on a concrete manager.
 */
package com.velnemex.data.manager

import android.util.Pair

import com.velnemex.data.model.api.CarouselItem
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.Offer
import com.velnemex.data.model.api.Tab
import com.velnemex.data.model.api.Takeover
import com.velnemex.data.model.database.DataRefreshingState
import com.velnemex.ui.feature.node.model.FeaturingState

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface OffersManagerContract {

    fun getNode(nodeId: Long): Single<Node>
    fun getLocalNodeOrNull(nodeId: Long): Node?
    fun getLocalNodeOrThrows(nodeId: Long): Node
    fun getRemoteNode(nodeId: Long): Single<Node>

    fun getLocalOfferOrNull(offerId: Long): Offer?
    fun getOffer(offerId: Long): Single<Offer>
    fun getRemoteOffer(offerId: Long): Single<Offer>

    fun refreshOffersListFromServer(isBackgroundFetch: Boolean): Completable
    fun refreshOffersListFromServerWithInvalidate(isBackgroundFetch: Boolean): Completable

    /**
     * The immediate flag defaults to false, so callers may omit it; the same default applies to
     * removal below.
     */
    fun addOfferToFavorite(offerId: Long, immediate: Boolean = false): Completable

    fun removeOfferFromFavorite(offerId: Long, immediate: Boolean = false): Completable

    fun refreshOverrides(): Completable

    fun getNodeCount(): Long

    fun getTab(tabId: Long): Tab?

    fun getAllTabs(): List<Tab>

    fun getAllCarouselItems(): List<CarouselItem>

    fun getTabNameList(excludeHomePageTab: Boolean): List<Pair<Long, String>>

    fun getNodeFeaturingState(nodeId: Long): FeaturingState

    fun setAllNodeFeaturingState(nodeFeaturingState: FeaturingState)

    fun setNodeFeaturingState(nodeId: Long, nodeFeaturingState: FeaturingState)

    fun getOffersFromStorage(): List<Offer>

    fun getTakeover(): Takeover?

    fun getClippedNodesFromStorage(): List<Node>

    fun saveNode(node: Node): Completable

    fun observeOffersRefreshState(): Observable<DataRefreshingState>

    /**
     * Interfaces hold no state, so each implementation must supply its own storage for this
     * mutable property.
     */
    var lastTotalGain: String?

    fun invalidate()
}

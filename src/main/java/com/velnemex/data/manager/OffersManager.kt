/*
 * Keeps a local database of tabs, sections, nodes, offers, teasers and overrides in step with the
 * remote offers service, and serves single nodes and offers from it with a remote fallback. A
 * refresh runs inside one store transaction: the navigation is fetched and saved tab by tab, which
 * fills the mutable download pools; nodes and offers in those pools are then fetched, overrides
 * applied, and ids missing from the new navigation deleted. The pools, order counters, takeover
 * and in-flight refresh subject are shared fields, so only one refresh should run at a time.
 * Favorites and featuring state are updated separately, and changes are announced through
 * ApplicationStore subjects.
 */
package com.velnemex.data.manager

import android.content.Context
import android.util.Log
import android.util.Pair

import com.velnemex.data.model.api.DrawerItems
import com.velnemex.data.model.api.Nav
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.NodeTile
import com.velnemex.data.model.api.Offer
import com.velnemex.data.model.api.Optional
import com.velnemex.data.model.api.Section
import com.velnemex.data.model.api.Tab
import com.velnemex.data.model.api.Takeover
import com.velnemex.data.model.api.UserFlagName
import com.velnemex.data.model.api.UserLocation
import com.velnemex.data.model.database.DataRefreshingState
import com.velnemex.data.model.database.DbNode
import com.velnemex.data.model.exception.NodeNotFoundException
import com.velnemex.data.repository.cashbackboost.CashbackBoostRepositoryContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.NodeFeaturingStateStore
import com.velnemex.data.service.local.database.store.OffersStore
import com.velnemex.data.service.local.database.store.SubjectBindingStoreImpl.TransactionState
import com.velnemex.data.service.remote.apiService.OffersServiceContract
import com.velnemex.di.ApplicationStore
import com.velnemex.helper.ImageHelper
import com.velnemex.helper.PropertiesFactoryHelper
import com.velnemex.helper.RefreshHelper
import com.velnemex.ui.feature.node.model.FeaturingState

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.Date
import java.util.concurrent.TimeUnit

class OffersManager(private val context: Context,
                    private var offersService: OffersServiceContract,
                    internal val offersStore: OffersStore,
                    private val dataStore: DataStore,
                    private val scheduler: Scheduler,
                    private val nodeFeaturingStateStore: NodeFeaturingStateStore,
                    private val locationManager: LocationManagerContract,
                    private val cashbackBoostRepository: CashbackBoostRepositoryContract,
                    private val gamificationManager: GamificationManager) : OffersManagerContract {

    companion object {
        val TAG: String = "OffersManager"
    }

    /**
     * Node ids (offer and corner tiles) whose full data must be fetched; null until
     * createNavArchitecture creates it, and while null every add through ?. is skipped.
     */
    private var nodesToDownload: MutableSet<Long>? = null
    /**
     * Node ids of expired favorites whose offer is no longer stored; filled by manageOverrides and
     * reset only when createNavArchitecture runs, so calling refreshOverrides on its own keeps
     * earlier entries.
     */
    private var expiredFavoritesNodesToDownload = mutableSetOf<Long>()
    private var offersToDownload: MutableSet<Long>? = null
    private var interactiveTeasersToDownload: MutableList<String>? = null
    private var staticTeasersToDownload: MutableList<String>? = null
    /**
     * Set to every stored node id at the start of refreshOfferList; managePoolToDownload removes
     * each id found in the new navigation, and whatever remains is deleted when the navigation
     * save completes.
     */
    private var nodesToBeDeleted: MutableSet<Long>? = null
    /**
     * Non-null exactly while a refresh started by refreshOffersListFromServer is running; callers
     * arriving meanwhile join it instead of starting another, and offersRefreshingState reports
     * REFRESHING.
     */
    private var refreshOffersBehaviourSubject: BehaviorSubject<List<Tab>>? = null
    private var takeover: Takeover? = null

    //region Reorder Node from API
    private var tabOrder: Int = 0
    private var sectionOrder: Int = 0
    private var nodeOrder: Int = 0
    //endregion

    //region Delete after offersList v2 scope
    @Suppress("DEPRECATION")
    @Deprecated(message = "Remove after offersList v2")
    private var offersRefreshInvalidate = false

    /**
     * True when a refresh was forced by invalidate(), the store has no nodes, no successful
     * refresh date exists, or RefreshHelper judges the last refresh too old; any one of these is
     * enough.
     */
    private val isInvalidate: Boolean
        get() {
            val lastRefreshDate = dataStore.offersLastRefreshDate.get().get()
            return offersRefreshInvalidate
            || getNodeCount() == 0L
            || (lastRefreshDate == null
                || RefreshHelper.isOffersRefreshNeeded(lastRefreshDate.time))
        }
    // endregion

    // region DataRefreshingStateContractImplementation
    internal val offersRefreshingState: DataRefreshingState
        get() {
            // An in-flight refresh takes precedence over the state derived from the last success
            // and failure dates.
            if (refreshOffersBehaviourSubject != null) {
                return DataRefreshingState.REFRESHING
            }
            return RefreshHelper.getOffersRefreshState(offersStore.offersLastRefreshDate.get().get(),
                    offersStore.offerLastRefreshFailDate.get().get())
        }
    // endregion

    // region OffersManagerContractImplementation
    val homeTab: Tab?
        get() = offersStore.homeTab

    override fun getNodeCount(): Long = offersStore.nodesCount

    //region Last Total Gain
    override var lastTotalGain: String? = null
    //endregion

    override fun getLocalNodeOrThrows(nodeId: Long): Node {
        // Lookup and conversion happen under the offersStore lock; a missing row becomes
        // NodeNotFoundException instead of a null.
        synchronized(offersStore) {
            offersStore.getDbNode(nodeId)?.run {
                return Node.fromDbNode(this)
            } ?: throw NodeNotFoundException(nodeId)
        }
    }

    /**
     * Converts only NodeNotFoundException into null; other exceptions still propagate.
     */
    override fun getLocalNodeOrNull(nodeId: Long): Node? {
        return try {
            getLocalNodeOrThrows(nodeId)
        } catch (e: NodeNotFoundException) {
            null
        }
    }

    override fun getRemoteNode(nodeId: Long): Single<Node> {
        return offersService.getRemoteNode(nodeId)
    }

    override fun getNode(nodeId: Long): Single<Node> {
        // The local lookup runs when getNode is called, not when the Single is subscribed, so a
        // node stored after this call is not seen by this Single.
        val node = getLocalNodeOrNull(nodeId)
        return (if (node != null) Single.just(node) else null) ?: getRemoteNode(nodeId)
    }

    /**
     * The store write happens on the io scheduler once subscribed, and completion is signalled
     * only after saveCompleteNode returns.
     */
    override fun saveNode(node: Node): Completable = Completable.create { completableSubscriber ->
        offersStore.saveCompleteNode(node)
        completableSubscriber.onComplete()
    }.subscribeOn(Schedulers.io())

    override fun getLocalOfferOrNull(offerId: Long): Offer? {
        // Returns null when the store has no row for this id.
        synchronized(offersStore) {
            offersStore.getOffer(offerId)?.run {
                return Offer.fromDbOffer(this)
            }
        }
        return null
    }

    override fun getRemoteOffer(offerId: Long): Single<Offer> {
        return offersService.getRemoteOffer(offerId)
    }

    override fun getOffer(offerId: Long): Single<Offer> {
        val offer = getLocalOfferOrNull(offerId)
        return (if (offer != null) Single.just(offer) else null) ?: getRemoteOffer(offerId)
    }

    override fun getClippedNodesFromStorage(): List<Node> = offersStore.getClippedNodes()

    override fun getOffersFromStorage(): List<Offer> = offersStore.getAllOffers()

    override fun getAllTabs() = offersStore.tabs

    override fun getAllCarouselItems() = offersStore.carouselItems

    override fun getTab(tabId: Long) = offersStore.getTab(tabId)

    override fun getTabNameList(excludeHomePageTab: Boolean): List<Pair<Long, String>> =
            offersStore.getTabNameList(excludeHomePageTab)

    /**
     * With immediate true the clipped state is written and announced before the network call; with
     * false it is written only after the call completes, so a failed call leaves the stored state
     * unchanged.
     */
    override fun addOfferToFavorite(offerId: Long, immediate: Boolean): Completable {
        return Completable
                .defer {
                    // immediately display hearted state, eventually network will confirm or not if
                    // it fails, the offer will be refreshed and hearted state removed.
                    if (immediate) {
                        offersStore.saveOfferClippedState(offerId, true)
                        ApplicationStore.subjectBindingStore.refreshFavorites.onNext(true)
                    }
                    offersService.clipOffer(offerId)
                }
                .doOnComplete {
                    if (!immediate) {
                        // display hearted state after network call confirm added to favorite..
                        offersStore.saveOfferClippedState(offerId, true)
                        ApplicationStore.subjectBindingStore.refreshFavorites.onNext(true)
                    }
                }
    }

    /**
     * The lock is held only while the Completable is built; the deferred work and the completion
     * handler run later, on subscription, outside it.
     */
    override fun removeOfferFromFavorite(offerId: Long, immediate: Boolean): Completable = synchronized(offersStore) {
        Completable
                .defer {
                    if (immediate) {
                        // immediately remove favorite state, eventually network will confirm or
                        // not if it fails, the offer will be refreshed and hearted state displayed
                        offersStore.saveOfferClippedState(offerId, false)
                        ApplicationStore.subjectBindingStore.refreshFavorites.onNext(true)
                    }
                    offersService.unclipOffer(offerId)
                }
                .doOnComplete {
                    // After a successful unclip, a node shown as an expired favorite is removed
                    // entirely instead of just losing its clipped flag, whatever the immediate
                    // value is.
                    val deletedOfferNode = offersStore.getNodeForOfferId(offerId)
                    when (deletedOfferNode.tile) {
                        NodeTile.EXPIRED_FAVORITES -> deleteNode(deletedOfferNode.id)
                        else -> {
                            if (!immediate) {
                                // do not display any favorite state, wait network to be done.
                                offersStore.saveOfferClippedState(offerId, false)
                                ApplicationStore.subjectBindingStore.refreshFavorites.onNext(true)
                            }
                        }
                    }
                }
    }

    override fun getNodeFeaturingState(nodeId: Long) = nodeFeaturingStateStore.getNodeFeaturingState(nodeId)

    /**
     * Featuring state only moves to a higher rank: if the stored rank is 2, a new state of rank 1
     * or 2 is ignored and one of rank 3 is saved.
     */
    override fun setNodeFeaturingState(nodeId: Long, nodeFeaturingState: FeaturingState) {
        val oldFeaturingState = nodeFeaturingStateStore.getNodeFeaturingState(nodeId)

        if (oldFeaturingState.rank < nodeFeaturingState.rank) {
            nodeFeaturingStateStore.saveNodeFeaturingState(nodeId, nodeFeaturingState)
        }
    }

    override fun setAllNodeFeaturingState(nodeFeaturingState: FeaturingState) {
        // NEW clears every saved featuring state instead of writing one per node; any other state
        // is written for every node id currently stored.
        if (nodeFeaturingState == FeaturingState.NEW) {
            nodeFeaturingStateStore.cleanNodeFeaturingState()
        } else {
            offersStore.allNodeIds.forEach {
                nodeFeaturingStateStore.saveNodeFeaturingState(it.toLong(), nodeFeaturingState)
            }
        }
    }

    override fun getTakeover(): Takeover? = takeover

    //endregion

    // region local database management for remote navigation
    private fun startTransaction(): Completable {
        // TransactionStart is emitted when this method is called, while the store transaction
        // itself begins only when the returned Completable is subscribed on scheduler.
        ApplicationStore.subjectBindingStore.observeTransactions
                .onNext(TransactionState.TransactionStart)
        return Completable
                .fromAction { offersStore.startTransaction() }
                .subscribeOn(scheduler)
    }

    /**
     * TransactionEnd is emitted only after the store transaction has finished successfully.
     */
    private fun finishTransaction(): Completable = Completable
            .fromAction { offersStore.finishTransaction() }
            .subscribeOn(scheduler)
            .doOnComplete { ApplicationStore.subjectBindingStore.observeTransactions.onNext(TransactionState.TransactionEnd) }

    private fun saveCarousel(nav: Nav) {
        // map is used only for its side effect of saving each item; nothing is saved when
        // carouselItems is null.
        nav.carouselItems?.map {
            offersStore.saveCarouselItem(it)
        }

        // refreshCarousel is emitted even when no carousel items were saved.
        ApplicationStore.subjectBindingStore.run {
            refreshCarousel.onNext(true)
        }
    }

    /**
     * concatMap handles the sections of one tab fully before moving to the next tab, so tabs are
     * saved first and get orders 1, 2, 3 in API order.
     */
    private fun saveTab(nav: Nav): Observable<Node> {
        tabOrder = 0
        return Observable.fromIterable(nav.tabs)
                .doOnNext { tab ->
                    tabOrder++
                    tab.order = tabOrder
                    offersStore.saveTab(tab)
                }
                .concatMap { saveSection(it) }
    }

    /**
     * Each section is saved with its tab before its nodes are saved, so nodes can be linked to a
     * stored section.
     */
    private fun saveSection(tab: Tab): Observable<Node> {
        sectionOrder = 0
        return Observable.fromIterable(tab.sections)
                .observeOn(scheduler)
                .doOnNext { section ->
                    sectionOrder++
                            .also { section.order = sectionOrder }

                    offersStore.saveSection(section, tab)

                }
                .flatMap { saveNode(it) }
    }

    /**
     * The pool check runs before savePartialNode for every node, so the fingerprint comparison in
     * managePoolToDownload sees the row stored before this partial save.
     */
    private fun saveNode(section: Section): Observable<Node> {
        nodeOrder = 0
        return Observable.fromIterable<Node>(section.nodes)
                .observeOn(scheduler)
                .doOnNext { node ->
                    node?.run {
                        managePoolToDownload(node)
                    }
                }
                .doOnNext { node ->
                    node?.run {
                        nodeOrder++
                                .also { node.order = nodeOrder }

                        offersStore.savePartialNode(node, section)
                    }
                }
    }

    /**
     * A background fetch skips the location lookup; when no location is available the empty Maybe
     * falls through to getNav with a null location, so the nav request is made either way.
     */
    private fun createNavArchitecture(isBackgroundFetch: Boolean): Completable =
            (Maybe.defer { if (isBackgroundFetch) Maybe.empty<UserLocation>()
            else locationManager.getCurrentUserLocationRx() }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMapSingleElement { offersService.getNav(it, dataStore.offersVisibility.get().toArrayString()) }
            .switchIfEmpty(Single.defer { offersService.getNav(null, dataStore.offersVisibility.get().toArrayString()) }))
            .observeOn(scheduler)
            .doOnSuccess { nav -> // Here we do:
                // Clear all the tables before new inserts
                // Remove all cashback boost campaigns
                nodesToDownload = mutableSetOf()
                // Download pools are recreated empty on each navigation response, so entries from
                // a previous refresh never carry over.
                expiredFavoritesNodesToDownload = mutableSetOf()
                offersToDownload = mutableSetOf()
                interactiveTeasersToDownload = mutableListOf()
                staticTeasersToDownload = mutableListOf()

                // Stored data and cashback boost campaigns are wiped before anything from the new
                // navigation is saved; the surrounding transaction lets a failed refresh roll this
                // back.
                offersStore.clearAllDb()
                cashbackBoostRepository.deleteAllCashbackBoostCampaign()
                dataStore.isCaptureVersion.delete()

                //Save user capture version
                nav.userFlags?.let { userFlagList ->
                    userFlagList.forEach { userFlag ->
                        when (userFlag.name) {
                            // A missing isActivated value is stored as false.
                            UserFlagName.PROOF_CAPTURE_V1 -> dataStore.isCaptureVersion.set(userFlag.isActivated ?: false)
                            else -> { }
                        }

                    }

                    // User flags are kept only when the list is non-empty; an empty or null list
                    // deletes the stored value.
                    if (userFlagList.isNotEmpty()) {
                        dataStore.userFlags.set(Optional(nav.userFlags))
                    } else {
                        dataStore.userFlags.delete()
                    }
                } ?: dataStore.userFlags.delete()

            }
            .doOnSuccess { nav -> // Drawer Items
                dataStore.drawerItems.run {
                    // Drawer items are stored only when present and non-empty; otherwise the
                    // stored value is removed.
                    if (!nav.drawerItems.isNullOrEmpty()) {
                        set(DrawerItems(nav.drawerItems))
                    } else {
                        delete()
                    }
                }
            }
            .doOnSuccess { nav -> saveCarousel(nav) }
            .doOnSuccess { nav -> takeover = nav.takeover }// Save the takeover from nav
            .flatMapObservable { nav -> saveTab(nav) }
            .doOnError { Log.e(TAG, it.message, it) }
            .doOnComplete { offersStore.removeNodes(nodesToBeDeleted ?: mutableSetOf()) }
            .ignoreElements()
    // endregion


    //region OfferList manager
    private fun manageNodes(): Completable = updateNodes()
            .flatMapObservable { nodes -> Observable.fromIterable(nodes) }
            .observeOn(scheduler)
            .doOnNext { node ->
                if (offersStore.saveCompleteNode(node)) {
                    // fill interactive teaser to download pool
                    node?.teaser?.interactiveTeaser?.url?.let { url ->
                        val teaser = offersStore.getTeaser(url)
                        // An interactive teaser is queued only when the store already has a teaser
                        // row for this url that is not yet downloaded.
                        if (teaser != null && !teaser.isDownloaded) {
                            offersStore.savePartialTeaser(node, url)
                            // The pools are null before the first navigation is saved, in which
                            // case these adds do nothing.
                            interactiveTeasersToDownload?.add(url)
                        }
                    }

                    // fill static teaser url to download pool
                    node?.teaser?.staticTeaser?.url?.let { url ->
                        staticTeasersToDownload?.add(url)
                    }

                    preloadNodeImages(node)
                }
            }
            .ignoreElements()

    /**
     * Fetches full offers for offersToDownload and stores each one; null elements in the response
     * are skipped.
     */
    private fun manageOffers(): Completable = updateOffers()
            .flatMapObservable { offers -> Observable.fromIterable(offers) }
            .observeOn(scheduler)
            .doOnNext{ offer ->
                offer?.run { offersStore.saveCompleteOffer(this) }
            }
            .ignoreElements()

    /**
     * Downloads are started and left running; this Completable completes right after starting
     * them, and download errors are only logged, so they never fail the refresh.
     */
    private fun manageTeasers(): Completable = Completable
            .fromAction {
                Observable.fromIterable(staticTeasersToDownload)
                        .flatMapCompletable { downloadStaticTeaser(it) }
                        .subscribeOn(Schedulers.io())
                        .subscribe({ },
                                   { Log.e(TAG, it.message, it) })

                Observable.fromIterable(interactiveTeasersToDownload)
                        .flatMapCompletable { url -> downloadInteractiveTeaser(url) }
                        .subscribeOn(Schedulers.io())
                        .subscribe({ },
                                   { Log.e(TAG, it.message, it) })
            }

    /**
     * Caches the image and discards the result; errors are logged and then passed on to the
     * caller.
     */
    internal fun downloadStaticTeaser(url: String): Completable =
            ImageHelper.downloadImageInCache(context, url)
                    .doOnError { Log.e(TAG, it.message, it) }
                    .flatMapCompletable { Completable.complete() }

    /**
     * The teaser payload is stored on scheduler; errors are logged and then swallowed so one
     * failing url does not stop the other downloads in manageTeasers.
     */
    internal fun downloadInteractiveTeaser(url: String): Completable =
            Single.defer { offersService.getTeaserInteractive(url) }
                    .observeOn(scheduler)
                    .doOnSuccess { offersStore.saveCompleteTeaser(url, it) }
                    .ignoreElement()
                    .doOnError { Log.e(TAG, it.message, it) }
                    .onErrorComplete()


    /**
     * Decides what a node from the navigation needs: it is kept from deletion, queued for a full
     * fetch when it is an offer or corner tile that is unknown or has a changed fingerprint, and
     * its offer or child nodes are checked the same way.
     */
    private fun managePoolToDownload(node: Node) {
        // Runs before the null check, so the id is kept from deletion even when it is not
        // otherwise processed.
        nodesToBeDeleted?.remove(node.id)

        if (node.id != null) {
            val databaseNode: DbNode? = offersStore.getDbNode(node.id!!.toLong())
            if (listOf(NodeTile.OFFER, NodeTile.CORNER).contains(node.tile)
                    && (databaseNode == null || node.fingerprint != databaseNode.fingerprint)) {
                nodesToDownload?.add(node.id)
            }

            // A node with no tile is kept from deletion but nothing else is queued for it.
            when (node.tile ?: return) {
                NodeTile.OFFER -> {
                    node.offer?.run {
                        // An offer is queued when no stored offer exists or its fingerprint
                        // differs from the stored one.
                        offersStore.getOffer(this.id).let { storedOffer ->
                            if (storedOffer == null || this.fingerprint != storedOffer.fingerprint) {
                                offersToDownload?.add(this.id)
                            }
                        }
                    }
                }
                NodeTile.CORNER -> {
                    node.corner?.run {
                        // Child nodes of a corner are processed recursively, so they are also kept
                        // from deletion and queued when needed.
                        nodes?.forEach { managePoolToDownload(it) }
                    }
                }
                NodeTile.SELF_PROMO -> {
                    // Self-promo nodes have no full fetch, so their images are cached straight
                    // away.
                    preloadNodeImages(node)
                }
                else -> { }
            }
        }
    }
    //endregion

    //region Overrides manager
    override fun refreshOverrides(): Completable = Completable
            .defer {
                // The transaction is started inside defer so it begins on subscription on
                // scheduler; completion commits and announces refreshOffers, while error or
                // disposal rolls back.
                offersStore.startTransaction()
                manageOverrides()
            }
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .doOnComplete {
                offersStore.finishTransaction()
                ApplicationStore.subjectBindingStore.refreshOffers.onNext(true)
            }
            .doOnError { offersStore.rollback() }
            .doOnDispose {
                // Disposal rolls back on scheduler in a separate subscription; failures there are
                // only logged.
                Completable
                        .defer {
                            offersStore.rollback()
                            Completable.complete()
                        }
                        .subscribeOn(scheduler)
                        .subscribe({ },
                                   { Log.e(TAG, it.message, it) })
            }

    /**
     * Uses the demo mode flag and the visibility scopes from dataStore for the overrides request.
     */
    private fun manageOverrides(): Completable {
        val isDemoMode = dataStore.demoMode.get()
        val scopes = dataStore.offersVisibility.get().toArrayString()
        return offersService.getOverrides(scopes, isDemoMode)
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapObservable {
                    // Existing overrides are cleared only when the response holds at least one
                    // override; a null or empty response leaves them unchanged.
                    if (!it.isNullOrEmpty()) {
                        offersStore.removeAllOverrides()
                        Observable.fromIterable(it)
                    } else Observable.empty()
                }
                .observeOn(scheduler)
                .doOnNext { offerOverride ->

                    val storedOffer = offersStore.getOffer(offerOverride.id)
                    // An override is stored only for an offer already present; otherwise the
                    // override is checked as a possible expired favorite.
                    if (storedOffer != null) {
                        offersStore.saveOverride(offerOverride)
                    } else {
                        // A node is queued only when the override is marked favorite and the
                        // current date is after its expiry date.
                        if (offerOverride.favorites != null
                            && offerOverride.favorites?.isFavorite == true
                            && PropertiesFactoryHelper.getCurrentDate() > offerOverride.favorites?.expiredAt) {
                            offerOverride.nodeId?.let { expiredFavoritesNodesToDownload.add(it) }
                        }
                        // We want to manage here expired favorites:
                        // - if the offer is not existing in our current offer node
                        // - we need to check that the favorite state is true
                        // - we need to check the favorites expired date:
                        //   => it expired: that's the case we want to manage
                    }
                }
                .takeLast(1)
                .flatMap({
                    // takeLast(1) makes this run once, after every override has been processed;
                    // with no overrides at all nothing is emitted and no node fetch happens.
                    if (expiredFavoritesNodesToDownload.isEmpty()) {
                        Observable.empty<Node?>()
                    } else {
                        offersService.getAggregatedNodes(expiredFavoritesNodesToDownload.filterNotNull().toSet(), "")
                                .observeOn(scheduler)
                                .flatMapObservable { Observable.fromIterable(it) }
                                .doOnNext { offersStore.saveCompleteNode(it) }
                    }
                })
                .ignoreElements()
    }
    //endregion

    //region Node Services
    private fun updateNodes(): Single<List<Node>> = Single.defer {
                // Returns an empty list without a network call when the pool is null or empty;
                // null ids are dropped and duplicates merged before the request.
                nodesToDownload?.filterNotNull()?.takeIf { it.isNotEmpty() }?.toSet()?.run {
                    offersService.getAggregatedNodes(this, offersStore.latestNodeFingerprint ?: "")
                } ?: Single.just(emptyList())
            }
            .subscribeOn(scheduler)

    private fun updateOffers(): Single<List<Offer>> = Single.defer {
                // Same rule as updateNodes: a null or empty offer pool yields an empty list with
                // no request.
                offersToDownload?.takeIf { it.isNotEmpty() }?.toSet()?.run {
                    offersService.getAggregatedOffers(this, offersStore.latestOfferFingerprint ?: "")
                } ?: Single.just(emptyList())
            }
            .subscribeOn(scheduler)


    //region Preload Node images (cache optimisation)
    private fun preloadNodeImages(node: Node?) {
        if (node != null) {
            node.landscapeImageUrl?.let {
                ImageHelper.downloadImageInCache(context, it)
                        .subscribeOn(Schedulers.io())
                        .subscribe({ },
                                   { Log.e(TAG, it.message, it) })
            }

            node.portraitImageUrl?.let {
                ImageHelper.downloadImageInCache(context, it)
                        .subscribeOn(Schedulers.io())
                        .subscribe({ },
                                   { Log.e(TAG, it.message, it) })
            }

            node.corner?.header?.image?.let {
                ImageHelper.downloadImageInCache(context, it)
                        .subscribeOn(Schedulers.io())
                        .subscribe({ },
                                   { Log.e(TAG, it.message, it) })
            }
        }
    }
    //endregion

    //endregion

    //region NodesSocial Services
    private fun manageNodesSocial(): Completable =
            Observable.defer { offersService.getNodeSocial().subscribeOn(Schedulers.io()) }
                    .doOnError { Log.e(TAG, it.message, it) }
                    .observeOn(scheduler)
                    .doOnNext { offersStore.saveNodeSocial(it) }
                    .ignoreElements()

    //endregion

    override fun refreshOffersListFromServer(isBackgroundFetch: Boolean): Completable {
        // While a refresh is running, the caller gets a Completable that ends when the running
        // refresh ends; the subject is driven only by the original subscription.
        return refreshOffersBehaviourSubject?.run {
            Log.d(TAG, "connect to pending fetch offers")
            return ignoreElements() ?: Completable.error(Throwable("Should not happen"))
        } ?: run {
            // Without invalidate() or an empty or stale store, the call completes at once with no
            // request.
            if (!isInvalidate) {
                Log.d(TAG, "fetch offers from server: refresh is not needed : not enough time spent since the last refresh")
                return Completable.complete()
            }

            Log.d(TAG, "fetch offers from server: launch request")
            val previousDate = offersStore.offersLastRefreshDate.get().get()
            // Index 0 keeps the last successful refresh date from before this run; index 1 is the
            // value written back when the run ends.
            val lastSuccessDates = arrayOfNulls<Date>(2)
            lastSuccessDates[0] = previousDate
            lastSuccessDates[1] = previousDate

            this.refreshOffersBehaviourSubject = BehaviorSubject.create()
            // The last refresh date is set to now before the request so observers see a refresh
            // happening; doFinally replaces it with the real result.
            offersStore.offersLastRefreshDate.set(Optional(PropertiesFactoryHelper.getCurrentDate()))
            return refreshOfferList(isBackgroundFetch).doOnError { error ->
                offersStore.offerLastRefreshFailDate.set(Optional(PropertiesFactoryHelper.getCurrentDate()))
                refreshOffersBehaviourSubject?.onError(error)
                // Example: previous value P, start time S; on failure index 1 becomes P, so
                // doFinally restores P instead of keeping S, and the fail date is set to now.
                lastSuccessDates[1] = lastSuccessDates[0]
            }.doOnComplete {
                refreshOffersBehaviourSubject?.onComplete()
                // On success doFinally stores the completion time instead of the start time S.
                lastSuccessDates[1] = PropertiesFactoryHelper.getCurrentDate()
            }.doFinally {
                // Clears the in-flight subject on success, error and disposal alike so the next
                // call can start a new refresh.
                refreshOffersBehaviourSubject = null
                offersStore.offersLastRefreshDate.set(Optional(lastSuccessDates[1]))
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun invalidate() {
        // Forces the next refresh past the isInvalidate check; the flag is cleared when a refresh
        // completes or is disposed, but not when it fails.
        offersRefreshInvalidate = true
    }

    override fun refreshOffersListFromServerWithInvalidate(isBackgroundFetch: Boolean): Completable {
        invalidate()
        return refreshOffersListFromServer(isBackgroundFetch)
    }

    override fun observeOffersRefreshState(): Observable<DataRefreshingState> {
        // Only emits once a last refresh date exists; each new date is turned into the current
        // refreshing state.
        return offersStore.offersLastRefreshDate.asObservable()
                .filter { it.get() != null }
                .map{ offersRefreshingState }
                .flatMap { refreshingState ->
                    when (refreshingState) {
                        // Recent states are re-read at every interval; takeUntil lets the first
                        // different state through and then stops polling, while other states are
                        // emitted once.
                        DataRefreshingState.RECENTLY_FRESH,
                        DataRefreshingState.RECENTLY_FAILED -> Observable
                            .interval(RefreshHelper.OFFERS_RECENTLY_UPDATE_STATE_DURATION, TimeUnit.MILLISECONDS)
                            .map { offersRefreshingState }
                            .startWith(refreshingState)
                            .takeUntil { it != refreshingState }
                        else -> Observable.just(refreshingState)
                    }
                }
    }

    //endregion

    //region OfferList Manager
    private fun refreshOfferList(isBackgroundFetch: Boolean): Completable {
        return Completable.defer { // Reset the previous nodes to be deleted pool
            // Every currently stored node id starts as a deletion candidate before the navigation
            // is saved.
            nodesToBeDeleted = offersStore.allNodeIds.toMutableSet()

            if (isBackgroundFetch) {
                // concat keeps this order: nodes and offers depend on pools filled by the
                // navigation save, and overrides need the offers already stored to decide what to
                // save.
                Completable.concat(listOf(startTransaction(),
                        createNavArchitecture(true),
                        manageNodes(),
                        manageOffers(),
                        manageOverrides(),
                        finishTransaction())
                )
            } else {
                // The foreground refresh also fetches social data inside the transaction, then
                // downloads teasers and refreshes gamification after the transaction is finished.
                Completable.concat(listOf(startTransaction(),
                        createNavArchitecture(false),
                        manageNodes(),
                        manageOffers(),
                        manageOverrides(),
                        manageNodesSocial(),
                        finishTransaction(),
                        manageTeasers(),
                        gamificationManager.refreshGamification()))
            }
        }.doOnError { error ->
            offersStore.rollback()
            // Any failing step rolls back the whole transaction, including the earlier database
            // clear, and announces TransactionFail.
            ApplicationStore.subjectBindingStore.observeTransactions.onNext(TransactionState.TransactionFail)
        }.doOnComplete {
            // On the first successful refresh every stored node is marked VISITED, so the initial
            // content is not shown as new.
            val hasViewedOffers = dataStore.isNodeFeaturingStateInitialized
            if (!hasViewedOffers.get()) {
                setAllNodeFeaturingState(FeaturingState.VISITED)
                hasViewedOffers.set(true)
            }

            ApplicationStore.subjectBindingStore.refreshOffers.onNext(true)
            offersRefreshInvalidate = false
        }.doOnDispose {
            offersRefreshInvalidate = false
            // Disposal clears the forced flag and rolls back on scheduler in a separate
            // subscription whose errors are only logged.
            Completable
                    .defer {
                        offersStore.rollback()
                        Completable.complete()
                    }
                    .subscribeOn(scheduler)
                    .subscribe({ },
                               { Log.e(TAG, it.message, it) })
        }
    }

    /**
     * A null id removes nothing.
     */
    private fun deleteNode(nodeId: Long?) {
        nodeId?.let { offersStore.removeNodes(mutableSetOf(it)) }
    }

    //endregion
}

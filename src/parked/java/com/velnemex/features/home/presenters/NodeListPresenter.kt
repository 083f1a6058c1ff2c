/*
 * Loads the node list shown on one screen, either for a tab or for a single node's corner, caches
 * the result, pushes it to the view, reloads it on refresh signals and handles clicks on nodes.
 * onViewCreated runs the first load through getDataFromDatabase on the io scheduler, stores it in
 * data and shows it on the main thread. initOffersRefreshListener then repeats that load on each
 * later refreshOffers emission. onNodeClicked runs gates and navigation, marks the node VISITED
 * and emits on refreshOffers, which feeds back into that listener. The refresh subscription is
 * kept outside mCompositeDisposableUI, so onDestroy must be called to end it.
 */
package com.velnemex.features.home.presenters

import android.text.Html
import com.velnemex.R
import com.velnemex.SharedApplication
import com.velnemex.core.errors.NodeNotFoundException
import com.velnemex.core.errors.TabNotFoundException
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.IOffersRefreshStateProvider
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.offers.TeaserType
import com.velnemex.core.models.entities.offers.nodes.Corner
import com.velnemex.core.models.entities.offers.nodes.NodeTile
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.DataStore
import com.velnemex.extensions.logDebug
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.home.fragments.NodeListFragment
import com.velnemex.helpers.ApplicationHelper
import com.velnemex.helpers.analytics.TrackingHelper
import com.velnemex.core.models.entities.offers.Section
import com.velnemex.features.node.views.NodeCategory
import com.velnemex.helpers.NodeDataUIHelper
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class NodeListPresenter(view: INodeListView, val id: Long, val source: TrackingSource,
                        val usageType: NodeListFragment.UsageType, private val offersRefreshStateProvider: IOffersRefreshStateProvider) :
        BasePresenter<INodeListView>() {
    /**
     * Cached screen data, written from the io thread by doOnSuccess and doOnNext; when it is set,
     * a recreated view is filled without a new query.
     */
    private var data: INodeListView.Data? = null

    /**
     * Held apart from mCompositeDisposableUI, so the refresh listener outlives the UI disposables
     * and ends only in onDestroy.
     */
    private var refreshCacheDisposable: Disposable? = null

    init {
        this.mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // Only the first view creation queries the database; later ones reuse the cached data.
        // Errors other than the two handled exceptions are rethrown from the error callback.
        if (data == null) {
            getDataFromDatabase(id, usageType)
                    .doOnSuccess { data = it }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onSuccess = { mView.showData(it) },
                            onError = {
                                when (it) {
                                    is TabNotFoundException -> mView.onTabNotFound()
                                    is NodeNotFoundException -> mView.showErrorState(it)
                                    else -> throw it
                                }
                            }
                    )
                    .addTo(mCompositeDisposableUI)
        } else
            mView.showData(data!!)

        // This runs on every view creation. The check inside keeps a single refreshOffers
        // subscription, but the CORNER state-bar subscription is made anew each time.
        initOffersRefreshListener(id, usageType)
    }

    override fun onViewResumed() {
        super.onViewResumed()

        // TAB has no branch here, so for tabs nothing is tracked or logged.
        when (usageType) {
            NodeListFragment.UsageType.CORNER -> TrackingHelper.logEvent<Event.Action.OfferInStore.CornerDisplayed>(
                    Event.Action.OfferInStore.CornerDisplayed(id, source.eventSource))
            NodeListFragment.UsageType.SHOPS -> logDebug("no tracking for this usageType: " + usageType, "NodeListPresenter")
        }
    }

    fun onDestroy() {
        refreshCacheDisposable?.dispose()
    }

    private fun initOffersRefreshListener(id: Long, usageType: NodeListFragment.UsageType) {
        // A new subscription is made only when none exists or the previous one was disposed.
        if (refreshCacheDisposable == null || refreshCacheDisposable!!.isDisposed) {
            // skip(1) drops the first emission after subscribing, because onViewCreated does its
            // own initial load. Each later emission reloads with the same id and usageType,
            // refreshes the cache and redraws the view.
            refreshCacheDisposable = ApplicationStore.getInstance().subjectBindingStore.refreshOffers
                    .subscribeOn(Schedulers.io())
                    .skip(1)
                    .flatMapSingle { getDataFromDatabase(id, usageType) }
                    .doOnNext { data = it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onNext = { mView.showData(it) },
                            onError = {
                                when (it) {
                                    is TabNotFoundException -> mView.onTabNotFound()
                                    is NodeNotFoundException -> mView.showErrorState(it)
                                    else -> throw it
                                }
                            }
                    )
        }

        // Only corner screens show the in-app refresh state bar.
        if (usageType == NodeListFragment.UsageType.CORNER) {
            offersRefreshStateProvider.observeOffersRefreshState()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onNext = { mView.updateInAppStateBar(it) }
                    )
                    .addTo(mCompositeDisposableUI)
        }
    }

    fun onNodeDisplayed(nodeId: Long) {
        // Fire-and-forget: the disposable is not kept, and failures are only printed.
        Completable.fromAction {
            ApplicationManager.getInstance().offersManager.setNodeFeaturingState(nodeId,
                    INodeListView.NodeFeaturingState.DISPLAYED)
        }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = { it.printStackTrace() }
                )
    }

    fun onNodeClicked(nodeId: Long) {
        // The version is read on the calling thread before the chain starts. A null version skips
        // the version gate.
        val appVersion: String? = ApplicationHelper.getSimpleAppVersion()
        Single.fromCallable {
            ApplicationManager.getInstance().offersManager.getNode(nodeId)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapMaybe { node ->
                    if (appVersion != null && !node.isAccessibleForVersion(appVersion)) {
                        // The view calls in these gates run on the main thread because of the
                        // observeOn above. Each gate returns an empty Maybe, so neither navigation
                        // nor the VISITED mark below runs. The order is: version, then preview,
                        // then a skip-detail e-shop offer while no session exists.
                        mView.showMustUpdateApp()
                        Maybe.empty()
                    } else if (node.isPreview) {
                        mView.showOfferPreviewMessage()
                        Maybe.empty()
                    } else if (node.offer?.skipDetail == true
                            && node.offer!!.eShop?.url != null
                            && !DataStore.sessionExist()
                    ) {
                        mView.showMustLogInAlert()
                        Maybe.empty()
                    } else {
                        // A "confirm" restriction uses a dialog whose Single result is turned into
                        // a Maybe, and "entry" uses a date picker that already returns a Maybe.
                        // Any other type ends the click with nothing.
                        if (node.isAgeRestrictionNeeded) {
                            val restriction = node.ageRestriction
                            (when (restriction.type) {
                                "confirm" -> mView.showAgeRestrictionThroughDialog(restriction.minAge).toMaybe()
                                "entry" -> mView.showAgeRestrictionThroughDatePicker(restriction.minAge)
                                else -> Maybe.empty()
                            })
                                    .observeOn(Schedulers.io())
                                    .flatMap {
                                        // Only a true answer stamps the selection time and saves
                                        // the node before passing it on. A false answer ends the
                                        // chain.
                                        if (it) {
                                            /* set offer age requierement sign-in date */
                                            node.lastAgeRestrictionSelectionDate = System.currentTimeMillis()

                                            // toSingleDefault(node) re-emits the node once the
                                            // save completes, so navigation goes on with the
                                            // updated node.
                                            return@flatMap ApplicationManager.getInstance().offersManager.saveNode(node)
                                                    .toSingleDefault(node)
                                                    .toMaybe()
                                        } else Maybe.empty()
                                    }
                        } else
                            Maybe.just(node)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { node ->
                    if (node.teaser?.type == TeaserType.STATIC) {
                        // Teaser type takes priority over tile type, checked in the order static,
                        // video, interactive. A node with neither a teaser nor an OFFER or CORNER
                        // tile is not navigated to, but it is still marked VISITED below.
                        mView.goToStaticTeaser(node.id)
                    } else if (node.teaser?.type == TeaserType.VIDEO) {
                        mView.goToVideoTeaser(node.id)
                    } else if (node.teaser?.type == TeaserType.INTERACTIVE) {
                        mView.goToInteractiveTeaser(node.id)
                    } else if (node.tile == NodeTile.OFFER) {
                        if (node.offer?.skipDetail == true
                                && node.offer!!.eShop?.url != null
                        ) {
                            // Reaching this branch implies a session exists, since the same
                            // skip-detail and URL condition without a session was stopped earlier.
                            mView.goToWebView(
                                    node.offer!!.eShop!!.url,
                                    node.offer!!.eShop!!.navbarHidden
                            )
                        } else {
                            mView.goToOffer(node.id, node.heading)
                        }
                    } else if (node.tile == NodeTile.CORNER) {
                        mView.goToCorner(node.id)
                    }
                }
                .observeOn(Schedulers.io())
                .doOnSuccess {
                    // After navigation, the node is marked VISITED on io. The true pushed to
                    // refreshOffers then makes the refresh listener reload this list.
                    ApplicationManager.getInstance().offersManager.setNodeFeaturingState(it.id,
                            INodeListView.NodeFeaturingState.VISITED)
                    ApplicationStore.getInstance().subjectBindingStore.refreshOffers.onNext(true)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            if (it is NodeNotFoundException) {
                                // Only a missing node gets an error state; every error is printed.
                                mView.showErrorState(it)
                            }
                            it.printStackTrace()
                        }
                )
    }

    //region DATABASE
    private fun getDataFromDatabase(id: Long, usageType: NodeListFragment.UsageType): Single<INodeListView.Data> {
        // CORNER and SHOPS both load through getNodeDataFromDatabase; only TAB reads a tab.
        return if (usageType == NodeListFragment.UsageType.TAB)
            getTabDataFromDatabase(id)
        else
            getNodeDataFromDatabase(id)
    }

    private fun getTabDataFromDatabase(tabId: Long): Single<INodeListView.Data> {
        // The membership goal is fetched first, and its name (or null when the Optional holds
        // nothing) goes to the category sorter.
        return ApplicationManager.getInstance().gamificationManager.currentMembershipStatusGoal
                .subscribeOn(Schedulers.io())
                .map { userGoalOptional ->
                    val tabOut = ApplicationManager.getInstance().offersManager.getTab(tabId)
                    val newData: INodeListView.Data = INodeListView.Data()
                    newData.isHome = tabOut.homePage
                    newData.id = tabOut.id
                    // Tab screens allow pull-to-refresh, while node screens disable it.
                    newData.enablePullToRefresh = true
                    // The tab's hide flags for finished, used and early-displayed offers are
                    // passed through to the sorter.
                    newData.categoriesData = NodeDataUIHelper.sortByCategories(
                            tabOut.sections,
                            tabOut.isFinishedOffersHidden,
                            tabOut.isUsedOffersHidden,
                            tabOut.isEarlyDisplayedOffersHidden,
                            userGoalOptional.get()?.name
                    )
                    newData.tabName = tabOut.headline
                    // The header URL is written only when present, otherwise the default in Data
                    // stays.
                    tabOut.headerImageUrl?.let {
                        newData.headerImageUrl = it
                    }
                    return@map newData
                }
    }

    private fun getNodeDataFromDatabase(nodeId: Long): Single<INodeListView.Data> {
        return ApplicationManager.getInstance().gamificationManager.currentMembershipStatusGoal
                .subscribeOn(Schedulers.io())
                .map { currentGoalOptional ->
                    val node = ApplicationManager.getInstance().offersManager.getNode(nodeId)
                    val context = SharedApplication.getInstance().applicationContext
                    val corner: Corner = node.corner
                    val newData: INodeListView.Data = INodeListView.Data()
                    newData.headline = node.heading
                    newData.enablePullToRefresh = false
                    // The corner's nodes are wrapped in one synthetic Section so the shorter
                    // sortByCategories overload, without hide flags, can sort them.
                    val sections: List<Section> = listOf(
                            Section().also {
                                it.nodes = corner.nodes
                            }
                    )
                    newData.categoriesData = NodeDataUIHelper.sortByCategories(
                            sections, currentGoalOptional.get()?.name
                    )
                    corner.cornerHeader?.image?.let {
                        newData.headerImageUrl = it
                    }

                    // Inside apply, this is the possibly null cornerFooter. A footer is built only
                    // when sorting yields exactly one ONGOING category and the corner has more
                    // than one node. For example, three ongoing nodes and no footer format the
                    // string resource with 3.
                    corner.cornerFooter.apply {
                        if (newData.categoriesData.size == 1 && newData.categoriesData[0].category == NodeCategory.ONGOING
                                && corner.nodes.size > 1) {
                            newData.footerData = INodeListView.FooterData()
                            if (this != null) {
                                // The label first goes through convertCustomIcon, then is parsed
                                // as HTML and reduced to plain text.
                                newData.footerData.description = Html.fromHtml(NodeDataUIHelper.convertCustomIcon(this.label)).toString()
                            } else {
                                newData.footerData.description = context.getString(R.string.offer_detail_info_campaign_label, corner.nodes.size)
                            }
                        }
                    }

                    return@map newData
                }

    }
    //endregion
}

package com.velnemex.ui.feature.node.presenter

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.NodeTile
import com.velnemex.data.model.exception.NodeNotFoundException
import com.velnemex.data.repository.cashbackboost.CashbackBoostRepositoryContract
import com.velnemex.data.repository.cashbackboost.Result
import com.velnemex.data.repository.cashbackboost.succeeded
import com.velnemex.di.ApplicationStore
import com.velnemex.ui.feature.node.datasource.NodeViewPagerAdapter
import com.velnemex.ui.feature.node.model.FeaturingState
import com.velnemex.nisxp.node.utils.LifecycleEvent
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

private const val TAG : String = "NodeViewModel"

class NodeViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver, KoinComponent {

    internal lateinit var _actionOffer: MutableLiveData<LifecycleEvent<Action>>
    internal lateinit var offersManager: OffersManagerContract
    private lateinit var _pages: MutableLiveData<List<PageType>>
    private lateinit var pageItems: MutableList<PageType>
    private var cashbackBoost: CashbackBoost? = null
    private lateinit var cashbackBoostRepository: CashbackBoostRepositoryContract
    private lateinit var nodeViewPagerAdapter: NodeViewPagerAdapter

    enum class PageType(val id: Int) {
        TEASER(0),
        CORNER(1),
        OFFER_DETAIL(2)
    }

    suspend fun updateLastAgeRestrictionSelectionDate(node: Node, showTeaserIfExist: Boolean) {
        // Set before saving so the stored node carries the new date.
        node.lastAgeRestrictionSelectionDate = System.currentTimeMillis()
        withContext(Dispatchers.IO) {
            offersManager.saveNode(node)
        }
        if (node.tile == NodeTile.OFFER) {
            when {
                (node.offer?.skipDetail == true && node.teaser == null) || !showTeaserIfExist -> node.offer?.eShop?.url?.let {
                    showEshop(node.offer?.eShop?.heading, it, node.offer!!.eShop!!.navbarHidden, true)
                }
            }
        }
    }

    suspend fun configureData(node: Node, showTeaserIfExist: Boolean) {
        // Previews are never marked as visited and build no pages.
        if (node.isPreview) {
            return
        }
        offersManager.setNodeFeaturingState(node.id!!, FeaturingState.VISITED)
        ApplicationStore.subjectBindingStore.refreshOffers.onNext(true)

        if (showTeaserIfExist && node.teaser != null) {
            pageItems.add(PageType.TEASER)
            createTeaserData(node)
        } else
            when {
                // Skip the detail page and open the eShop directly
                (node.offer?.skipDetail == true) -> {
                    node.offer?.eShop?.url?.let {
                        if (!node.isAgeRestrictionNeeded) {
                            showEshop(node.offer?.eShop?.heading, it, node.offer!!.eShop!!.navbarHidden, true)
                        }
                        // This returns from configureData only when an eShop URL exists, so no
                        // pages are built. With no URL, the page setup below still runs.
                        return
                    }
                }
            }
        initializeCashbackBoost()
        when {
            node.tile!!.isCorner -> {
                pageItems.add(PageType.CORNER)
                createCornerData(node)
            }
            node.tile!!.isOffer -> createOfferDetailData(node)
            else -> {
                val exception = NodeNotFoundException(node.id)
                FirebaseCrashlytics.getInstance().recordException(exception)
                _actionOffer.value = LifecycleEvent(Action.ShowError(exception))
                return
            }
        }

        createOfferExtra(node)

        // OFFER_DETAIL is always added last, after the optional TEASER or CORNER page.
        pageItems.add(PageType.OFFER_DETAIL)
        _pages.value = pageItems
        nodeViewPagerAdapter.notifyDataSetChanged()
    }

    private suspend fun initializeCashbackBoost() {
        // A thrown error and a non-success result both leave cashbackBoost null, replacing any
        // earlier value.
        cashbackBoost = try {
            cashbackBoostRepository.retrieveCashbackBoostCampaign()
        } catch (exception: Exception) {
            Log.d(TAG,"Cannot retrieve Cashback Boost Campaign", exception)
            null
        }.let { result ->
            if (result?.succeeded == true) (result as Result.Success<CashbackBoost>).data
            else null
        }
    }

    private fun createOfferExtra(node: Node) {
        // Runs on IO in viewModelScope and is not awaited, so the pages are published without
        // waiting for it.
        viewModelScope.async(Dispatchers.IO, block = createOfferExtraBlock(node, this))
    }

    suspend fun getNodeFromNodeId(nodeId: Long): FetchResult<Node> {
        val fetchResult: FetchResult<Node> = try {
            val node = withContext(Dispatchers.IO) {
                offersManager.getNode(nodeId).await()
            }
            FetchResult.FetchSuccess(node)
        } catch (exception: Exception) {
            FetchResult.FetchError(exception.message, exception)
        }
        // The result is already computed, so this resumes at once; a failed fetch comes back as
        // FetchError and is never thrown.
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(fetchResult)
        }
    }

}

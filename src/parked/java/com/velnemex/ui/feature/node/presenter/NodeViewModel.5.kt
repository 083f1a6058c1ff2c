package com.velnemex.ui.feature.node.presenter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.TrackingEventType.Action.OfferInStore.OfferClipped
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.exception.NodeNotFoundException
import com.velnemex.data.service.local.database.store.SubjectBindingStoreImpl
import com.velnemex.extension.announce
import com.velnemex.helper.AnnouncementType
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.nisxp.node.utils.LifecycleEvent
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class NodeViewModel(
    application: Application,
    private val trackingHelper: TrackingHelperContract,
    val offersManager: OffersManagerContract,
    val nodeBoxViewModel: NodeBoxViewModelContract,
    private val nodeAdapterViewModel: NodeAdapterViewModelContract,
    private val _actionOffer: MutableLiveData<LifecycleEvent<Action>>
) : AndroidViewModel(application),
    LifecycleObserver, KoinComponent {

    /**
     * Only NodeNotFoundException becomes a FetchError; any other failure, network included,
     * propagates to the caller.
     */
    suspend fun getNodeFromRemote(nodeId: Long): FetchResult<Node> {
        val fetchResult = try {
            val remoteNodeTmp = withContext(Dispatchers.IO) {
                offersManager.getRemoteNode(nodeId).await()
            }
            FetchResult.FetchSuccess(remoteNodeTmp)
        } catch (e: NodeNotFoundException) {
            FetchResult.FetchError(e.message, e)
        }
        // Hands the result back through a cancellable suspension point
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(fetchResult)
        }
    }

    suspend fun getLocalNodeWithRefresh(nodeId: Long): FetchResult<Node> {
        val fetchResult = try {
            val localNode = offersManager.getLocalNodeOrNull(nodeId)
            if (localNode != null) {
                FetchResult.FetchSuccess(localNode)
            } else {
                // Must run on the main thread: LiveData.value throws on any other thread, so
                // callers must not switch off Main before calling.
                _actionOffer.value = LifecycleEvent(Action.ShowLoading)
                withContext(Dispatchers.IO) {
                    // Invalidate comes before the refresh so the second local lookup reads
                    // refreshed data.
                    offersManager.invalidate()
                    offersManager.refreshOffersListFromServer(false)
                }.await()
                // Still null after a full refresh means the node is absent, so it is reported as
                // an error rather than retried.
                val refreshedNode = offersManager.getLocalNodeOrNull(nodeId)
                if (refreshedNode != null) {
                    FetchResult.FetchSuccess(refreshedNode)
                } else {
                    "No local node $nodeId".let { error ->
                        FetchResult.FetchError(error, Exception(error))
                    }
                }
            }
        } catch (e: Exception) {
            FetchResult.FetchError(e.message, e)
        } finally {
            // Runs on every exit, including a local hit and a failed refresh, so HideLoading is
            // posted even when ShowLoading never was.
            _actionOffer.value = LifecycleEvent(Action.HideLoading)
        }
        // Hands the result back through a cancellable suspension point
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(fetchResult)
        }
    }

    suspend fun addOfferToFavorite(
        offerId: Long,
        trackingOrigin: OfferClipped.Type
    ): SubjectBindingStoreImpl {
        return withContext(Dispatchers.IO) {
            // Logged before the add is attempted, so the event is recorded even when the add
            // fails.
            trackingHelper.logEvent(
                OfferClipped(
                    offerId = offerId,
                    trackingOrigin
                )
            )
            // Failures are only printed. The announcement plays only on success, and the caller is
            // not told the add failed.
            try {
                offersManager.addOfferToFavorite(
                    offerId,
                    true
                ).await()
                AnnouncementType.Text(
                    StringSource.Res(R.string.selection_clipped_accessibility_announcement),
                    false
                ).announce()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs whether or not the server call succeeded, and its result is what the caller
            // receives.
            withContext(Dispatchers.Default) {
                nodeAdapterViewModel.addOfferToFavoriteInBackground(offerId)
            }
        }
    }

    fun logTrackingEvent(event: TrackingEventType) {
        trackingHelper.logEvent(event)
    }

    /**
     * Unlike adding, no tracking event is logged here.
     */
    suspend fun removeOfferFromFavorite(offerId: Long): SubjectBindingStoreImpl {
        return withContext(Dispatchers.IO) {
            try {
                offersManager.removeOfferFromFavorite(
                    offerId,
                    true
                ).await()
                AnnouncementType.Text(
                    StringSource.Res(R.string.selection_unclipped_accessibility_announcement),
                    false
                ).announce()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Default) {
                nodeAdapterViewModel.removeOfferFromFavoriteInBackground(offerId)
            }
        }
    }
}

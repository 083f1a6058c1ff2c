/*
 * Drives a share screen. initialize stores the Share, logs its screen event and posts an
 * UpdateData action listing the share targets the device can handle. A click then logs a success
 * event keyed by the share's tracking screen name and posts a Sharing action carrying the payload
 * that target uses. Actions reach the view through actionShare, each wrapped in LifecycleEvent.
 * initialize is expected to run before any click, since the More branch requires a non-null share.
 */
package com.velnemex.ui.feature.share.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.ShareManagerContract
import com.velnemex.data.model.api.Share
import com.velnemex.data.model.api.ShareTrackingEvent
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.share.datasource.ShareItemClickListener
import com.velnemex.ui.feature.share.model.ShareData
import com.velnemex.ui.feature.share.model.ShareItem
import com.velnemex.ui.feature.share.model.ShareType
import com.velnemex.nisxp.node.utils.LifecycleEvent

class ShareViewModel(private val trackingHelper: TrackingHelperContract, private val shareManager: ShareManagerContract) : ViewModel(), DefaultLifecycleObserver, ShareItemClickListener {

    /**
     * Candidate targets; their order here has no effect because initialize sorts them by rank.
     */
    private val mainSharingTypes: List<ShareType> = listOf(ShareType.Message, ShareType.Facebook, ShareType.FacebookMessenger, ShareType.WhatsApp, ShareType.Instagram, ShareType.Other())
    private val _actionShare = MutableLiveData<LifecycleEvent<Action>>()
    /**
     * Set by initialize and read by both the click handler and trackEventSharingSuccess.
     */
    private var currentShare: Share? = null

    val actionShare: LiveData<LifecycleEvent<Action>>
        get() = _actionShare

    /**
     * Tracking runs before the action is posted, for every share type.
     */
    override fun onShareItemClick(shareItem: ShareItem) {
        trackEventSharingSuccess(shareItem.type)
        when (shareItem.type) {
            // Message, Messenger and WhatsApp send privateMessage.message, Facebook the public URL
            // and Instagram the image URL, each falling back to an empty string when missing; any
            // other type, including Other, hands over the whole Share as More.
            ShareType.Message -> _actionShare.value = LifecycleEvent(Action.Sharing.Message(currentShare?.privateMessage?.message ?: ""))
            ShareType.Facebook -> _actionShare.value = LifecycleEvent(Action.Sharing.Facebook(currentShare?.common?.publicUrl ?: ""))
            ShareType.FacebookMessenger -> _actionShare.value = LifecycleEvent(Action.Sharing.FacebookMessenger(currentShare?.privateMessage?.message ?: ""))
            ShareType.WhatsApp -> _actionShare.value = LifecycleEvent(Action.Sharing.WhatsApp(currentShare?.privateMessage?.message ?: ""))
            ShareType.Instagram -> _actionShare.value = LifecycleEvent(Action.Sharing.Instagram(currentShare?.common?.imageUrl ?: ""))
            else -> _actionShare.value = LifecycleEvent(Action.Sharing.More(currentShare!!))
        }
    }

    fun initialize(share: Share) {
        // Logs only when trackingEvent, its name and that name's eventScreen are all non-null.
        share.trackingEvent?.name?.eventScreen?.let { logEvent(it) }
        currentShare = share
        // Only the share types the device can handle, ordered by rank
        val shareItems = mainSharingTypes
            .sortedBy { it.rank }
            .filter { shareManager.isHandlingShareType(it) }
            .map { ShareItem(it.title, it.background, it.icon, it.tint, it.shadowTint, it) }
        // A null outline is shown as empty text rather than skipped.
        _actionShare.value = LifecycleEvent(Action.UpdateData(ShareData(StringSource.String(currentShare?.outline ?: ""), shareItems)))
    }

    private fun trackEventSharingSuccess(shareType: ShareType) {
        // Referral and Offer include the target's trackingName, CashBackBoost logs a fixed event,
        // and a null or other name logs nothing.
        when (currentShare?.trackingEvent?.name) {
            ShareTrackingEvent.TrackingScreenEventName.CashBackBoost -> {
                logEvent(TrackingEventType.Action.CashBackBoost.ShareSuccess)
            }
            ShareTrackingEvent.TrackingScreenEventName.Referral -> {
                logEvent(TrackingEventType.Action.Referral.ShareSuccess(shareType.trackingName))
            }
            ShareTrackingEvent.TrackingScreenEventName.Offer -> {
                logEvent(TrackingEventType.Action.OfferInStore.ShareOfferSuccess(shareType.trackingName))
            }
            else -> {
            }
        }
    }

    /**
     * Commands posted to actionShare; each Sharing subtype carries just the payload its target
     * needs.
     */
    sealed class Action {
        class UpdateData(val shareData: ShareData) : Action()
        object BackClick : Action()

        sealed class Sharing : Action() {
            class Message(val message: String) : Sharing()
            class Facebook(val link: String) : Sharing()
            class FacebookMessenger(val message: String) : Sharing()
            class WhatsApp(val message: String) : Sharing()
            class Instagram(val imageUrl: String) : Sharing()
            class More(val share: Share) : Sharing()
        }
    }

    /**
     * Forwards straight to trackingHelper and is also used by initialize for the screen event.
     */
    fun logEvent(event: TrackingEventType) {
        trackingHelper.logEvent(event)
    }
}

/*
 * Drives the sharing screen for one Share. On view creation it sorts a fixed table of channels by
 * rank, drops the ones the share manager cannot handle, and sends the remaining buttons with the
 * share outline to the view. Each button's click lambda logs a success event when the share's
 * tracking event names a referral or offer, then asks the view to share the channel's message,
 * public URL or image URL.
 */
package com.velnemex.features.commons.presenters

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.IShareManager
import com.velnemex.core.models.entities.share.Share
import com.velnemex.data.model.api.ShareTrackingEvent
import com.velnemex.core.models.entities.share.ShareType
import com.velnemex.core.models.entities.share.ThirdPartyApp
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.helpers.DeviceHelper
import com.velnemex.helpers.analytics.TrackingHelper

class SharePresenter(
    view: IShareView,
    private val share: Share,
    private val shareManager: IShareManager = ApplicationManager.getInstance().shareManager) : BasePresenter<IShareView>() {

    /**
     * Channel table pairing each share type with its click handler; the lambdas read mView only
     * when clicked, after init has set it.
     */
    private val mainSharingChannel: List<Pair<ShareType, () -> Unit>> = listOf(
            ShareType.Message to {
                // trackingEvent may be null when a button is clicked; tracking then logs
                // nothing.
                trackEventSharingSuccess(share.trackingEvent, ShareType.Message)
                mView.shareOnMessage(share.privateMessage.message)
            },
            ShareType.Facebook to {
                trackEventSharingSuccess(share.trackingEvent, ShareType.Facebook)
                mView.shareOnFacebook(share.common.publicUrl)
            },
            ShareType.FacebookMessenger to {
                trackEventSharingSuccess(share.trackingEvent, ShareType.FacebookMessenger)
                mView.shareOnFacebookMessenger(share.privateMessage.message)
            },
            ShareType.WhatsApp to {
                trackEventSharingSuccess(share.trackingEvent, ShareType.WhatsApp)
                mView.shareOnWhatsApp(share.privateMessage.message)
            },
            ShareType.Instagram to {
                trackEventSharingSuccess(share.trackingEvent, ShareType.Instagram)
                mView.shareOnInstagram(share.common.imageUrl)
            },
            ShareType.Other("More options") to { mView.goToMoreSharingApps(share) }
    )

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // sortedBy is stable, so types with equal rank keep the table's order; e.g. ranks 2, 1, 2
        // for Message, Facebook, WhatsApp give Facebook, Message, WhatsApp.
        mainSharingChannel.sortedBy { it.first.rank }
                .mapNotNull { it ->
                    it.getShareTypeData()
                }.toList().also { buttonDataList ->
                    IShareView.ShareData(share.outline, buttonDataList)
                            .also { shareData -> mView.showContent(shareData) }
                }
    }


    /**
     * Returns null for types the share manager does not handle, which mapNotNull then drops;
     * otherwise copies the type's styling into a button.
     */
    private fun Pair<ShareType, () -> Unit>.getShareTypeData() =
            if (shareManager.isHandlingShareType(this.first)) IShareView.ButtonData(
                    title = this.first.title,
                    clickAction = this.second,
                    background = this.first.background,
                    icon = this.first.icon,
                    tint = this.first.tint,
                    shadowTint = this.first.shadowTint
            )
            else null

    fun onViewClicked() {
        mView.goToBack()
    }

    fun onError(throwable: Throwable) {
        mView.showError(throwable)
    }

    /**
     * Prefers the full Messenger app over Lite; returns null when neither is installed.
     */
    fun getFacebookMessengerPackage(): String? {
        return if (DeviceHelper.isAppInstalled(ThirdPartyApp.FacebookMessenger.packageName))
            ThirdPartyApp.FacebookMessenger.packageName
        else if (DeviceHelper.isAppInstalled(ThirdPartyApp.FacebookMessengerLite.packageName))
            ThirdPartyApp.FacebookMessengerLite.packageName
        else
            null
    }

    private fun trackEventSharingSuccess(trackingEvent: ShareTrackingEvent?, shareType: ShareType) {
        // Names are matched case-insensitively; e.g. "Referral" logs a referral success, while any
        // other non-empty name logs nothing.
        if (trackingEvent?.name.isNullOrEmpty().not()) {
            if (trackingEvent?.name.equals("referral", ignoreCase = true)) {
                TrackingHelper.logEvent(Event.Action.Referral.ShareSuccess(shareType))
            } else if (trackingEvent?.name.equals("offer", ignoreCase = true)) {
                TrackingHelper.logEvent(Event.Action.OfferInStore.ShareOfferSuccess(shareType))
            }
        }
    }
}

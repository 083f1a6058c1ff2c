package com.velnemex.core.models.entities.tracking

import android.os.Parcelable
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.share.ShareType
import kotlinx.parcelize.Parcelize

sealed class Event : Parcelable {

    sealed class Action : Event() {

        sealed class OfferInStore : Action() {
            /**
             * Objects have no state, so parceling restores this same single instance.
             */
            @Parcelize
            object ScrollThroughPortraitTiles : OfferInStore()

            @Parcelize
            object ClickOnReportAProblem : OfferInStore()

            @Parcelize
            object ClickOnShareOffer : OfferInStore()

            @Parcelize
            object ActivateGeoloc : OfferInStore()

            @Parcelize
            object SearchAddress : OfferInStore()

            @Parcelize
            class ClickAccessShops(val mode: String) : OfferInStore()

            @Parcelize
            class ShopReportsSelection(val reportType: String) : OfferInStore()

            @Parcelize
            class SwipeThroughVariations(val headline: String) : OfferInStore()

            @Parcelize
            class AccessOffersFolder(
                val folderName: String,
                val accessMethod: AccessMethod,
            ) : OfferInStore()

            /**
             * ShareType must likewise be a type Parcelize can write.
             */
            @Parcelize
            class ShareOfferSuccess(val shareType: ShareType) : OfferInStore()

            /**
             * Parcelize writes enum values such as these without extra code.
             */
            enum class AccessMethod {
                DEFAULT,
                ALT_GEOLOC,
                ALT_DEFAULT,
                EMPTY_STATE_WITHOUT_GEOLOC,
                EMPTY_STATE_WITH_GEOLOC,
            }

            /**
             * Nullable fields may be absent at the click site and are parceled as null.
             */
            sealed class ClickOnTile : OfferInStore() {
                @Parcelize
                class Offer(
                    val nodeId: Long,
                    val offerId: Long,
                    val heading: String?,
                    val tabName: String?,
                    val position: Int?,
                    val mroRank: Long?,
                    val view: String?,
                ) : ClickOnTile()

                @Parcelize
                class Corner(
                    val nodeId: Long,
                    val heading: String?,
                    val tabName: String?,
                    val position: Int?,
                    val mroRank: Long?,
                    val view: String?,
                ) : ClickOnTile()

                /**
                 * Deeplink must be a type Parcelize can write, or this class will not compile.
                 */
                @Parcelize
                class SelfPromo(
                    val nodeId: Long,
                    val deeplink: Deeplink,
                    val tabName: String?,
                ) : ClickOnTile()
            }
        }
    }

    enum class ErrorLevel {
        INFO,
        ERROR,
    }
}

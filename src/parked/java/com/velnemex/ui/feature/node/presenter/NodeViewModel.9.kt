package com.velnemex.ui.feature.node.presenter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.Share
import org.koin.core.component.KoinComponent

class NodeViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver, KoinComponent {

    // ============================================================================================
    //  Public / Internal inner class
    // ============================================================================================

    // Actions that the view model emits to its screen.
    sealed interface Action {
        /**
         * Data objects carry no payload, so every emission of one of these is the same instance.
         */
        data object ShowLoading : Action
        data class ShowError(val error: Exception) : Action
        data class ShowAgeRestriction(val node: Node, val showTeaserIfExist: Boolean) : Action
        data object ShowPreviewMessage : Action
        data object ShowEligibility : Action
        data object ShowSubmission : Action
        data class Map(val offerId: Long, val heading: String) : Action
        data class WebStore(val webStoreUrl: String) : Action
        data class ZoomOnProductImage(val index: Int, val otherImageUrls: List<String>) : Action
        /**
         * The share can be null, and the action is still emitted with it.
         */
        data class ShareClick(val share: Share?) : Action
        data class Reviews(val offerId: Long, val headerImageUrls: Pair<String, String>, val from: FromScreen) : Action {
            enum class FromScreen {
                FROM_OFFER_DETAILS, FROM_RATING;

                /**
                 * With only two constants, exactly one of these two checks is true for any value.
                 */
                fun isFromOfferDetails() = (this == FROM_OFFER_DETAILS)
                fun isFromRating() = (this == FROM_RATING)
            }
        }

        data object OfferDetail : Action
        data object ShowMustUpdateApp : Action
    }

    // Identifies which page is shown.
    enum class PageType(val id: Int) {
        /**
         * Each id is set explicitly, so reordering these constants changes their ordinals but
         * never their ids.
         */
        TEASER(0),
        CORNER(1),
        OFFER_DETAIL(2)
    }
}

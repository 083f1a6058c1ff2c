/*
 * Defines the contract a presenter uses to drive an offer detail screen. The presenter pushes one
 * full Data snapshot through showContent, refreshes wallet and in-app state separately, and asks
 * for navigation through the goTo methods and popBackStack. Data holds each screen section as its
 * own nested class, and almost every section defaults to null, so a presenter fills in only the
 * sections it has. Click behaviour travels inside the data as lambdas or listeners, so the view
 * can run callbacks without a reference back to the presenter. The caller learns when map setup
 * finishes through the Completable returned by intializeMap.
 */
package com.velnemex.features.node.presenter

import android.util.SparseArray
import android.view.View
import com.velnemex.core.models.entities.offers.Breakdown
import com.velnemex.core.models.entities.offers.EShop
import com.velnemex.core.models.entities.offers.nodes.Node
import com.velnemex.core.models.entities.ui.LottieJson
import com.velnemex.core.models.entities.ui.TutorialType
import com.velnemex.core.models.validation.DataRefreshingState
import com.velnemex.features.commons.interfaces.IStoreAvailabilityView
import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.IView
import com.velnemex.features.offerReviews.fragments.OfferReviewsFragment
import com.velnemex.sparrow.organisms.OfferReviewsSampleView
import io.reactivex.Completable

interface IOfferDetailView : IView, IErrorView, IStoreAvailabilityView {
    fun showContent(data: Data)
    fun updateWallet(walletData: WalletData)
    fun updateInAppStateBar(state: DataRefreshingState)
    fun goToWebStore(url: String)
    /**
     * reviewId has a default but comes before required parameters, so a caller that leaves it out
     * must pass the later arguments by name.
     */
    fun goToOfferReviews(
        offerId: Long,
        reviewId: Long? = null,
        source: OfferReviewsFragment.Source,
        heading: String,
        productUrl: String
    )
    fun goToSpecificConditionsWebsite(url: String, header: String)
    fun intializeMap(offerId: Long): Completable
    fun showPreOptInLocation()
    fun popBackStack()

    /**
     * Only headline and isWalletVisible have no default, so the smallest valid Data is
     * Data(headline = ..., isWalletVisible = ...), with every other section null.
     */
    data class Data(
        val headline: HeadlineData,
        val slideShow: SlideShowData? = null,
        val reusability: ReusabilityData? = null,
        val description: DescriptionData? = null,
        val averageRating: AverageRatingData? = null,
        val refundProgress: RefundProgressData? = null,
        val map: MapData? = null,
        val social: SocialData? = null,
        val isWalletVisible: Boolean,
        val nbClippedCouponFormatted: String? = null,
        val conditions: ConditionsData? = null,
        val dateConditions: DateConditionsData? = null,
        val warning: WarningData? = null,
        val warningDialog: WarningDialogData? = null,
        val usability: UsabilityData? = null,
        val readMore: ReadMoreData? = null,
        val tutorial: TutorialData? = null,
        val webStore: WebStoreData? = null,
        val button: ButtonData? = null
    )

    data class HeadlineData(val text: String)

    data class SlideShowData(
        val node: Node,
        val usabilityAnimations: List<LottieJson>?
    )

    data class ReusabilityData(val countdown: String)

    data class DescriptionData(val header: String? = null, val content: String)

    /**
     * The generated equals compares action by reference, so two values with the same text but
     * separately created lambdas are not equal.
     */
    data class AverageRatingData(
        val averageFormatted: String,
        val reviewCountFormatted: String,
        val action: () -> Unit
    )

    /**
     * WalletData reaches the view through updateWallet rather than through Data, so wallet state
     * can change without rebuilding the whole screen.
     */
    data class WalletData(val isInWallet: Boolean, val isAnonymous: Boolean)

    /**
     * doneIterations and maxIterations may be null, but progressTotal is always set, so
     * progressTotal is the only progress figure a consumer can count on.
     */
    data class RefundProgressData(
        val header: String,
        val content: String?,
        val doneIterations: Int?,
        val maxIterations: Int?,
        val progressTotal: Int,
        val stepsConfiguration: SparseArray<String>,
        val breakdownList: List<Breakdown>
    )

    data class MapData(
        val offerId: Long,
        val offerHeading: String,
        val displayStoreAvailabilityReport: Boolean,
        val displayStoreAvailabilityReportListener: View.OnClickListener
    )

    data class SocialData(
        val reviews: List<OfferReviewsSampleView.Data.Review>,
        val action: () -> Unit
    )

    data class ConditionsData(
        val content: String,
        val header: String? = null,
        val link: LinkData? = null
    )

    /**
     * LinkData pairs a label with the action to run for it, and is used as the optional link of
     * ConditionsData.
     */
    data class LinkData(val action: () -> Unit, val label: String)

    data class DateConditionsData(val content: String, val header: String?)
    data class TutorialData(val tutorialType: TutorialType.OfferTutorial)

    data class WarningData(
        val content: String,
        val header: String? = null,
        val image: String? = null
    )

    data class WarningDialogData(
        val heading: String,
        val imageUrl: String?,
        val content: String
    )

    data class UsabilityData(val goalName: String, val goalColor: Int)

    data class ReadMoreData(val content: String, val header: String? = null)

    /**
     * Each pair couples a display string with the callback to run for that entry, and the list
     * keeps the order the presenter supplies.
     */
    data class WebStoreData(val webStoreList: List<Pair<String, () -> Unit>>)

    data class ButtonData(val eShop: EShop, val label: String)
}

package com.velnemex.ui.feature.node.presenter

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.Node
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.extension.TAG
import com.velnemex.extension.id
import com.velnemex.extension.observeOnMain
import com.velnemex.extension.subscribeOnBackground
import com.velnemex.helper.BrazeHelper
import com.velnemex.sdk.core.model.sharedentities.ShmCoupon
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.ui.feature.node.datasource.CornerTilesAdapter
import com.velnemex.ui.feature.node.datasource.CornerTilesData
import com.velnemex.ui.feature.node.model.CornerData
import com.velnemex.ui.feature.node.model.TeaserData
import com.velnemex.nisxp.node.utils.LifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class NodeViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver, KoinComponent {

    /**
     * One-shot UI events, posted to _actionOffer wrapped in LifecycleEvent.
     */
    sealed interface Action {
        data object HideLoading: Action
        data class ConditionLink(val conditionLinkUrl: String): Action
        data object Corner: Action
        data object Eligibility: Action
        data object CGU: Action
        data object Back: Action
        data class Eshop(val heading: String?, val url: String, val hideToolbar: Boolean, val needCloseActivity: Boolean): Action
        data class FirstSubmission(val profileIsCompleted: Boolean,
                                   val hasPaymentMode: Boolean): Action
        data class ActivationFailAlert(val offerName: String): Action
        data object AskLocation: Action
        data object GamificationHome: Action
    }

    companion object {
        /**
         * Only the first emitted submission is checked, so the first-submission action fires at
         * most once per call.
         */
        private const val MAX_SUBMISSION_TO_CHECK = 1L
    }

    private lateinit var compositeDisposable: CompositeDisposable

    private lateinit var stringProvider: StringProviderContract
    internal lateinit var _actionOffer : MutableLiveData<LifecycleEvent<Action>>

    private lateinit var _brandLogoIsVisible: MutableLiveData<Boolean>
    private lateinit var _cornerData: MutableLiveData<CornerData>
    private lateinit var _teaserData: MutableLiveData<TeaserData>

    internal lateinit var offersManager: OffersManagerContract
    private lateinit var cornerTilesAdapter: CornerTilesAdapter
    private lateinit var trackingHelper: TrackingHelperContract
    private lateinit var userStore: UserStoreContract

    /**
     * Requires non-null name, teaser and tile, otherwise this throws. A static teaser with no
     * centering flag is treated as centered.
     */
    private fun createTeaserData(node: Node) {
        _teaserData.value = TeaserData(name = node.name!!,
            buttonText = getTeaserButtonText(node),
            nodeRating = node.offer?.offerSocial?.ratings?.averageRating?.toInt(),
            staticTeaserData = Pair(node.teaser!!.staticTeaser?.url, node.teaser!!.staticTeaser?.isCentered ?: true),
            videoTeaserUrl = node.teaser!!.videoTeaser?.url,
            interactiveTeaser = node.teaser!!.interactiveTeaser?.htmlContent,
            isCornerTeaser = node.tile!!.isCorner,
            skipDetail = node.offer?.skipDetail == true,
            eShopUrl = node.offer?.eShop?.url)
    }

    /**
     * The teaser's own button text takes priority. Without it, corner tiles and offer tiles get
     * different default labels.
     */
    private fun getTeaserButtonText(node: Node): String {
        return if (node.teaser?.teaserButton?.text != null) {
            node.teaser?.teaserButton?.text ?: ""
        } else {
            if (node.tile?.isCorner == true) {
                stringProvider.getString(R.string.teaser_corner_button)
            } else {
                stringProvider.getString(R.string.teaser_offer_button)
            }
        }
    }

    private fun refreshCorners(offerId: Long, clipped: Boolean) {
        // This is -1 when there is no corner data or the offer is not among its tiles, and then
        // nothing is updated.
        val findIndex = _cornerData.value?.cornerOfferTiles?.indexOfFirst { it.offerId == offerId } ?: -1

        if (findIndex >= 0) {
            val cornerOfferTile = _cornerData.value?.cornerOfferTiles?.get(findIndex)
            cornerOfferTile?.setFavorite(clipped)
            // The whole tile list is handed over, but only the changed row is redrawn.
            cornerTilesAdapter.setData(
                CornerTilesData(
                    _cornerData.value?.cornerOfferTiles ?: emptyList()
                )
            )
            cornerTilesAdapter.notifyItemChanged(findIndex)
        }
    }

    fun hideBrandLogo() {
        _brandLogoIsVisible.value = false
    }

    fun showBrandLogo() {
        _brandLogoIsVisible.value = true
    }

    fun submissionSuccess(submission: ShmSubmission) {
        // Braze is told only when the first coupon has an offer. The other coupons are not
        // inspected.
        if (submission.coupons.size > 0 && (submission.coupons[0] as ShmCoupon).offer != null) {
            BrazeHelper.submissionSent((submission.coupons[0] as ShmCoupon).offer!!.id)
        }

        // Order matters here. Completion is notified first, and only on success are offers
        // invalidated and submissions reloaded. The first-submission action is raised only if the
        // first submission reports it is the first.
        submissionRepository
            .notifySubmissionCompleted(submission)
            .doOnComplete {
                offersManager.invalidate()
                // This runs on the IO dispatcher in parallel with the rest of the Rx chain, which
                // does not wait for it.
                viewModelScope.launch(Dispatchers.IO) {
                    onSubmissionCompleted()
                }
            }
            .andThen(submissionRepository.getSubmissions())
            .flatMap { it.fixRotationValue() }
            .take(MAX_SUBMISSION_TO_CHECK)
            .filter { it.isFirstSubmission() }
            .subscribeOnBackground()
            .observeOnMain()
            .subscribeBy (
                onNext = {
                    Log.d(TAG, "submissionSuccess: first submission")

                    trackingHelper.logEvent(TrackingEventType.Action.Submission.FirstSubmission)
                    _actionOffer.value = LifecycleEvent(Action.FirstSubmission(userStore.user.isCompleted ?: false, userStore.user.hasPaymentMode))
                },
                onError = {
                    throw it
                }
            ).addTo(compositeDisposable)
    }
}

package com.velnemex.ui.feature.node.presenter

import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.data.repository.SubmissionRepositoryContract
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.repository.cashbackboost.CashbackBoostRepositoryContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.GamificationStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.helper.ApplicationHelperContract
import com.velnemex.helper.DeviceHelperContract
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.sparrow.views.OfferActionBarView
import com.velnemex.sparrow.views.WebStoreRecyclerView
import com.velnemex.ui.feature.node.datasource.CornerTilesAdapter
import com.velnemex.ui.feature.node.datasource.NodeViewPagerAdapter
import com.velnemex.ui.feature.node.model.CornerData
import com.velnemex.ui.feature.node.model.OfferDetail
import com.velnemex.ui.feature.node.model.OfferExtra
import com.velnemex.ui.feature.node.model.TeaserData
import com.velnemex.ui.feature.offertags.OfferTagsBuilderContract
import com.velnemex.nisxp.node.utils.LifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.Locale
import kotlin.properties.Delegates
import kotlinx.coroutines.async
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NodeViewModel(
    application: Application,
    private val trackingHelper: TrackingHelperContract,
    private val offersManager: OffersManagerContract,
    private val stringProvider: StringProviderContract,
    private val cashbackBoostRepository: CashbackBoostRepositoryContract,
    private val dataStore: DataStore,
    private val userStore: UserStoreContract,
    private val userFlagHelper: UserFlagHelperContract,
    private val gamificationManager: GamificationManager,
    private val userRepository: UserRepositoryContract,
    private val offerTagsBuilder: OfferTagsBuilderContract,
) : AndroidViewModel(application), LifecycleObserver, KoinComponent {

    /**
     * Each type has its own fixed id; keep the ids distinct when adding types.
     */
    enum class PageType(val id: Int) {
        TEASER(0),
        CORNER(1),
        OFFER_DETAIL(2)
    }

    private var cashbackBoost: CashbackBoost? = null

    var lifecycleOwner: LifecycleOwner? = null

    // region DI
    private val deviceHelper: DeviceHelperContract by inject()
    /**
     * Koin resolves these on first access, not at construction.
     */
    private val applicationHelper: ApplicationHelperContract by inject()
    private val submissionRepository: SubmissionRepositoryContract by inject()
    private val gamificationStore: GamificationStore by lazy { GamificationStore.getInstance() }
    /**
     * Read once, on first use, from the market at that moment; later market changes are not picked
     * up here.
     */
    private val locale : Locale by lazy { userRepository.getMarket().locale }
    // end region DI

    private val compositeDisposable = CompositeDisposable()

    /**
     * Resolved on each access from the Application, so no Activity context is held.
     */
    private val appContext: Context
        get() = getApplication<Application>().applicationContext

    private val _pages = MutableLiveData<List<PageType>>()
    val pages: LiveData<List<PageType>> = _pages
    /**
     * Separate from _pages: changing this list does not notify observers of pages.
     */
    val pageItems: MutableList<PageType> = ArrayList()

    //region actionOffer
    private val _actionOffer = MutableLiveData<LifecycleEvent<Action>>()
    val actionOffer: LiveData<LifecycleEvent<Action>> = _actionOffer
    //endregion

    //region boolean pipe
    private val _brandLogoIsVisible = MutableLiveData<Boolean>().apply { value = true }
    val brandLogoIsVisible: LiveData<Boolean> = _brandLogoIsVisible

    /**
     * The overlay and the submission button start hidden and the brand logo starts visible until
     * something changes them.
     */
    private val _submissionOverlayIsVisible = MutableLiveData<Boolean>().apply { value = false }
    val submissionOverlayIsVisible: LiveData<Boolean> = _submissionOverlayIsVisible

    private val _submissionButtonIsVisible = MutableLiveData<Boolean>().apply { value = false }
    val submissionButtonIsVisible: LiveData<Boolean> = _submissionButtonIsVisible
    //endregion

    //region corners
    private var currentNodeId: Long by Delegates.notNull()

    //endregion

    //region model
    private val _cornerData = MutableLiveData<CornerData>()
    val cornerData: LiveData<CornerData> = _cornerData

    private val _offerDetail = MutableLiveData<OfferDetail?>()
    val offerDetail: LiveData<OfferDetail?> = _offerDetail

    private val _actionBarConfig = MutableLiveData<OfferActionBarView.OfferActionBarData>()
    val actionBarConfig: LiveData<OfferActionBarView.OfferActionBarData> = _actionBarConfig

    private val _cornerActionBarConfig = MutableLiveData<OfferActionBarView.CornerActionBarData>()
    val cornerActionBarConfig: LiveData<OfferActionBarView.CornerActionBarData> = _cornerActionBarConfig

    private val _teaserData = MutableLiveData<TeaserData>()
    val teaserData: LiveData<TeaserData> = _teaserData

    private val _offerExtra = MutableLiveData<OfferExtra>()
    val offerExtra: LiveData<OfferExtra> = _offerExtra
    //endregion

    //region kas
    val nodeViewPagerAdapter: NodeViewPagerAdapter = NodeViewPagerAdapter(this)
    val cornerTilesAdapter: CornerTilesAdapter = CornerTilesAdapter(this)
    val cornerGreyedOutTilesAdapter: CornerTilesAdapter = CornerTilesAdapter(this)
    //endregion kas

    // Toggles the clip state of the displayed offer and refreshes the corners accordingly
    private val previewClipUnclipClick: (Boolean) -> Unit
        get() = { previousClipState ->
            if (previousClipState) {
                // Runs fire-and-forget in viewModelScope: the Deferred is never awaited, so the
                // favorite flag and corners below change before the server call ends, and the call
                // is cancelled if this view model is cleared.
                viewModelScope.async {
                    // Requires offerDetail to hold a value when the toggle runs; the !! throws
                    // otherwise.
                    offersManager.unclipOffer(offerDetail.value!!.id)
                }
            } else {
                viewModelScope.async {
                    offersManager.clipOffer(offerDetail.value!!.id)
                }
            }
            _offerDetail.value!!.isFavorite = !previousClipState
            refreshCorners(offerDetail.value!!.id, clipped = !previousClipState)
        }

    //region click
    val onWebStoreClick: (WebStoreRecyclerView.WebStore) -> Unit = {
        _actionOffer.value = LifecycleEvent(Action.WebStore(it.url))
    }

    /**
     * Uses setValue, so it must be called on the main thread, like every other direct .value write
     * in this class.
     */
    val submissionButtonVisibility: (Boolean) -> Unit = {
        _submissionButtonIsVisible.value = it
    }

    /**
     * The tracking event is logged before the action is emitted, so it is recorded even if no
     * observer handles the action.
     */
    val firstButtonClick = View.OnClickListener {
        trackingHelper.logEvent(TrackingEventType.Action.Verify.ClickOnCheckEligibility())
        _actionOffer.value = LifecycleEvent(Action.ShowEligibility)
    }
    val secondButtonClick = View.OnClickListener {
        trackingHelper.logEvent(TrackingEventType.Action.Submission.ClickOnRequestMyCashback)
        _actionOffer.value = LifecycleEvent(Action.ShowSubmission)
    }
    val submissionOverlayClick = View.OnClickListener {
        hideSubmissionOverlay()
    }
    //endregion click

    //region tracking
    private var currentTrackingSource: TrackingSource?= null
    //endregion

    fun hideSubmissionOverlay() {
        // Only hides the overlay; the submission button's visibility is left unchanged.
        _submissionOverlayIsVisible.value = false
    }
}

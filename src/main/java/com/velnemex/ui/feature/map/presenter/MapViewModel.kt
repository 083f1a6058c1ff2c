/*
 * Drives a map screen that lists the stores for one offer around a chosen position and lets the
 * user report a problem with the offer or a store. Positions come from a saved address, the device
 * location, the market default, a geocoded search or a camera move. Each position triggers a shop
 * fetch whose distance-sorted result fills MapStoresAdapter at once and reaches the map through
 * actionMap only after the map reports it is loaded. viewState switches between normal browsing
 * and report mode, which changes the header text, the adapter arrows and what a store tap means.
 * initialize must run first, because every fetch and report alert uses the offer id it stores.
 */
package com.velnemex.ui.feature.map.presenter

import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Location

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.LocationManagerContract
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.manager.ReportManager
import com.velnemex.data.model.api.OfferShopsReport
import com.velnemex.data.model.api.Optional
import com.velnemex.data.model.api.ReportChoice
import com.velnemex.data.model.api.ReportPost
import com.velnemex.data.model.api.ReportedType
import com.velnemex.data.model.localStorage.SearchAddress
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.data.service.remote.apiService.ShopsServiceContract
import com.velnemex.domain.appearanceTheme.model.AppearanceThemeDomain
import com.velnemex.domain.appearanceTheme.useCase.GetAppearanceThemeUseCase
import com.velnemex.extension.awaitAtLeast
import com.velnemex.extension.awaitNonNull
import com.velnemex.extension.locationName
import com.velnemex.helper.AppearanceThemeHelper
import com.velnemex.helper.DeviceHelperContract
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.map.datasource.MapStoresAdapter
import com.velnemex.ui.feature.map.model.Store
import com.velnemex.ui.feature.map.view.MapView
import com.velnemex.nisxp.node.utils.LifecycleEvent

import java.io.IOException

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.suspendCancellableCoroutine

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Constructor parameters are injected by the caller, while ReportManager and DeviceHelperContract
 * are resolved lazily through Koin on first use.
 */
class MapViewModel(
    application: Application,
    private val trackingHelper: TrackingHelperContract,
    private val dataStore: DataStore,
    private val userStore: UserStoreContract,
    private val marketHandler: MarketRepositoryContract,
    private val geocoder: GeocoderContract,
    private val locationManager: LocationManagerContract,
    private val shopsService: ShopsServiceContract,
    private val getAppearanceTheme: GetAppearanceThemeUseCase,
    private val appearanceThemeHelper: AppearanceThemeHelper,
) : AndroidViewModel(application), DefaultLifecycleObserver, KoinComponent {
    /**
     * The initial Loading value means an observer attaching before any fetch still sees a loading
     * state; each push overwrites the value, so LiveData holds only the latest action.
     */
    private val _actionMap = MutableLiveData<LifecycleEvent<Action>>().apply { this.value = LifecycleEvent(Action.Map.Loading) }
    val actionMap: LiveData<LifecycleEvent<Action>> = _actionMap
    private val _viewState = MutableLiveData<ViewState>().apply { this.value = ViewState.DEFAULT }
    val viewState: LiveData<ViewState> = _viewState
    private val _headerText = MutableLiveData<String>().apply { this.value = "" }
    val headerText: LiveData<String> = _headerText
    /**
     * Read once on first access; closing the legend later through onCancelMapLegendClick writes
     * the store but does not change this cached value.
     */
    val shouldShowMapLegend by lazy {
        !dataStore.mapLegendHasBeenClosed.get()
    }
    val marketItem by lazy {
        userStore.user.marketItem
    }
    /**
     * Cached on first access in initialize; addresses saved later by saveAddress do not refresh
     * it.
     */
    private val lastAddressSelected by lazy {
        dataStore.lastAddressSelected.get()
    }
    private val reportManager by inject<ReportManager>()

    // Only the first non-blank value is kept and shown as header
    var defaultHeaderText: String? = null
        set(value) {
            // Example: setting "" and then "Shops" shows "Shops"; a later "Offers" is ignored,
            // while a null or blank value still reaches the header.
            if (field.isNullOrBlank()) {
                field = value
                _headerText.value = value
            }
        }
    private val deviceHelper by inject<DeviceHelperContract>()
    /**
     * Stays -1 until initialize stores the offer; it is sent with every shop request and each
     * report-problem alert.
     */
    private var mainOfferId: Long = -1
    // The SHOP report still waiting for its store; the next SHOP report cancels it unsent.
    private var pendingShopReport: Job? = null
    // The store load still in flight; the next load cancels it, so an older area's stores are not shown.
    private var storesLoad: Job? = null
    /**
     * Resources come from the application context, so no screen context is held by the ViewModel.
     */
    private val appContext: Context
        get() = getApplication<Application>().applicationContext

    val mapStoresAdapter = MapStoresAdapter(this)

    /**
     * Runs only if this object is registered as an observer of a lifecycle that reaches the
     * created state.
     */
    override fun onCreate(owner: LifecycleOwner) {
        logEvent(TrackingEventType.Screen.OfferInStore.Shops)
    }

    fun initialize(offerId: Long) {
        log("initialize : offerId = $offerId")
        mainOfferId = offerId

        // The start position is chosen in order: saved address (also filling the search box), else
        // the current user location, else the market default location; when Play services are
        // missing nothing loads.
        viewModelScope.launch {
            if (checkIfMapIsDisplayable()) {
                val latLon = lastAddressSelected?.let { address ->
                    pushAction(Action.SearchBoxText(address.name))
                    address.latitude to address.longitude
                } ?: run {
                    logEvent(TrackingEventType.Screen.OfferInStore.EmptyShops)
                    marketHandler.getMarket().defaultLocation.let { location ->
                        locationManager.getCurrentUserLocation()?.let { userLocation ->
                            userLocation.latitude to userLocation.longitude
                        } ?: (location.latitude to location.longitude)
                    }
                }

                updateStoresInLocation(latLon.first, latLon.second)
            }
        }
    }

    /**
     * The coordinates are wrapped in a bare Address so that selectAddress fills the search box,
     * saves the position and reloads the stores; with no known location nothing happens.
     */
    fun moveMapToUserLocation() {
        log("moveMapToUserLocation")
        viewModelScope.launch {
            val userLocation = locationManager.getCurrentUserLocation()
            if (userLocation != null) {
                log("getCurrentUserLocation = $userLocation")
                val theAddress = Address(null)
                theAddress.latitude = userLocation.latitude
                theAddress.longitude = userLocation.longitude

                selectAddress(theAddress)
            }
        }
    }

    /**
     * Each call cancels the load still in flight, so after rapid camera moves only the stores of
     * the last position are pushed.
     */
    private fun updateStoresInLocation(locationLatitude: Double, locationLongitude: Double) {
        storesLoad?.cancel()
        storesLoad = viewModelScope.launch {
            // Loading is pushed before every fetch, replacing any earlier Success or Error shown
            // for another area.
            pushAction(Action.Map.Loading)

            val stores = getStoresAtLocation(locationLatitude, locationLongitude, mainOfferId)
            // The adapter list updates right away, even while the map is still loading.
            mapStoresAdapter.updateStores(stores)

            // Stores are only pushed to the map once it is loaded
            mapStatusLiveData.awaitAtLeast(MapStatus.LoadedAndReadyToUSe)
            // Success is pushed before UpdateMapStores; if the fetch fails, the job is cancelled
            // before this point and the error pushed by getStoresAtLocation stays as the latest
            // action.
            pushAction(Action.Map.Success)
            pushAction(Action.UpdateMapStores(stores))
        }
    }

    /**
     * LiveData setValue must run on the main thread, so background code has to switch to
     * Dispatchers.Main before calling this.
     */
    internal fun pushAction(action: Action) {
        log("pushAction : action = $action")
        _actionMap.value = LifecycleEvent(action)
    }

    /**
     * The header and arrows change before viewState is set, so observers of viewState already find
     * the matching header; DEFAULT restores defaultHeaderText, which may be null.
     */
    internal fun switchViewStateTo(newState: ViewState) {
        log("switchViewStateTo : newState = $newState")
        when (newState) {
            ViewState.DEFAULT -> {
                _headerText.value = defaultHeaderText
                mapStoresAdapter.isArrowsVisible = false
            }
            ViewState.REPORT_PROBLEM -> {
                _headerText.value = appContext.resources.getString(R.string.report_problem_title_label)
                mapStoresAdapter.isArrowsVisible = true
            }
        }
        _viewState.value = newState
    }

    private fun checkIfMapIsDisplayable(): Boolean {
        log("checkIfMapIsDisplayable")

        // Without Play services an error is pushed and false stops any load.
        if (!deviceHelper.isGooglePlayServicesAvailable()) {
            log("common_play_services_error_label")
            pushAction(Action.Map.Error(R.string.common_play_services_error_label))
            return false
        }

        // Disabled location only shows an error and still returns true, so the Loading pushed by
        // the following fetch replaces this error.
        if (!locationManager.isLocationEnabled()) {
            log("common_shops_not_displayed_no_network_label")
            pushAction(Action.Map.Error(R.string.common_shops_not_displayed_no_network_label))
        }

        return true
    }

    /**
     * Shops are fetched on IO, but the caller resumes on its own dispatcher. The result is sorted
     * by ascending distance in meters, while each Store keeps its original server index. Example:
     * shops at 300 m and 120 m come back as [120 m (index 1), 300 m (index 0)]. A failed fetch
     * shows the no-network error and cancels the caller instead of returning.
     */
    private suspend fun getStoresAtLocation(
        latitude: Double,
        longitude: Double,
        offerId: Long,
    ): List<Store> {
        return suspendCancellableCoroutine { continuation ->
            log("getStoresAtLocation : latitude = $latitude : longitude = $longitude : offerId = $offerId")
            // This fetch runs as its own job in viewModelScope, not as a child of the caller, so
            // cancelling storesLoad does not stop it; resuming the already cancelled continuation
            // is then ignored.
            viewModelScope.launch(Dispatchers.IO) {
                val shops = try {
                    shopsService.getShops(latitude, longitude, offerId.toString()).await()
                } catch (e: Exception) {
                    // The error action is posted through Dispatchers.Main because pushAction sets
                    // LiveData on the main thread.
                    launch(Dispatchers.Main) { pushAction(Action.Map.Error(R.string.common_shops_not_displayed_no_network_label)) }
                    // Cancelling the continuation makes the suspended caller throw
                    // CancellationException, so updateStoresInLocation ends without pushing
                    // Success or stores.
                    continuation.cancel()
                    return@launch
                }
                val stores =
                    shops.mapIndexed { index, shop ->
                        val distanceArray = FloatArray(1)

                        // distanceBetween writes the distance in meters into slot 0 of the array.
                        Location.distanceBetween(
                            latitude,
                            longitude,
                            shop.latitude,
                            shop.longitude,
                            distanceArray,
                        )

                        // index is the position in the server list and is kept after sorting.
                        Store(
                            shop.id,
                            shop.latitude,
                            shop.longitude,
                            shop.shopChain.name,
                            shop.shopChain.image,
                            shop.address,
                            shop.city,
                            shop.isVerifiedForOffer(offerId),
                            index,
                            distanceArray[0].toDouble(),
                        )
                    }

                continuation.resume(stores.sortedBy { it.distanceFromUser })
            }
        }
    }

    fun logEvent(event: TrackingEventType) {
        trackingHelper.logEvent(event)
    }

    fun onBackClick() {
        log("onBackClick")
        // The `!!` relies on viewState starting at DEFAULT; back in report mode only leaves report
        // mode instead of closing.
        when (viewState.value!!) {
            ViewState.DEFAULT -> pushAction(Action.Close)
            ViewState.REPORT_PROBLEM -> switchViewStateTo(ViewState.DEFAULT)
            else -> {}
        }
    }

    fun handleReportChoice(
        offerShopsReport: OfferShopsReport,
        reportChoice: ReportChoice,
    ) {
        log("handleReportChoice")
        logEvent(TrackingEventType.Action.OfferInStore.ShopReportsSelection(reportChoice.templateKey))
        // A SHOP report waits for the user to pick a store before it is sent; every other type is
        // sent immediately and leads to the help center popup.
        if (reportChoice.reportedType == ReportedType.SHOP) {
            switchViewStateTo(ViewState.REPORT_PROBLEM)
            pendingShopReport?.cancel()
            // Leaving report mode with back does not cancel this job, which keeps waiting for a
            // store id.
            pendingShopReport = viewModelScope.launch {
                // The picked store id is written into the choice object before it is wrapped in
                // the post.
                reportChoice.reportedId = reportedStoreIdLiveData.awaitNonNull()
                sendReport(
                    ReportPost(
                        offerShopsReport,
                        reportChoice,
                    ),
                )
                logEvent(TrackingEventType.Screen.OfferInStore.ReportShopConfirmation)
                // sendReport only launches the request, so the confirmation appears before the
                // report has actually been sent.
                pushAction(Action.ShowReportConfirmationAlertPopUp)
                switchViewStateTo(ViewState.DEFAULT)
            }
        } else {
            sendReport(
                ReportPost(
                    offerShopsReport,
                    reportChoice,
                ),
            )
            pushAction(Action.ShowHelpCenterAlertPopUp)
        }
    }

    fun onReportProblemClick() {
        log("onReportProblemClick")
        pushAction(Action.DisplayReportProblemAlert(mainOfferId))
    }

    fun log(
        message: String,
        e: Throwable? = null,
    ) {
        // Intentionally does nothing
    }

    internal fun sendReport(reportPost: ReportPost) {
        log("sendReport : reportPost = $reportPost")
        viewModelScope.launch(Dispatchers.IO) {
            // onErrorComplete turns a failed request into normal completion, so a failed report is
            // dropped without any action.
            reportManager.sendReport(reportPost).onErrorComplete().await()
        }
    }

    fun onSearchAddress(term: String) {
        log("onSearchAddress : term = $term")
        logEvent(TrackingEventType.Action.OfferInStore.SearchAddress)
        val results =
            try {
                // The geocoder runs on the calling thread; an IOException is treated like an empty
                // result.
                geocoder.getFromLocationName(term)
            } catch (e: IOException) {
                log("onSearchAddress", e)
                null
            }

        if (results.isNullOrEmpty()) {
            pushAction(
                Action.ToastAlert(
                    StringSource.Res(R.string.map_search_address_error_toast),
                ),
            )
        } else {
            val size = results.size
            // Example: one match is selected directly, while three matches open an address choice
            // alert listing all three.
            if (size == 1) {
                selectAddress(results[0])
            } else {
                pushAction(Action.DisplayAddressChoiceAlert(results))
            }
        }
    }

    fun selectAddress(address: Address) {
        log("selectAddress : address = $address")
        // Saving and reloading run as separate coroutines, so the store load does not wait for the
        // save.
        pushAction(Action.SearchBoxText(address.locationName))
        saveAddress(address)
        updateStoresInLocation(address.latitude, address.longitude)
    }

    /**
     * Set by store taps in report mode and awaited by the pending SHOP report; it is not cleared
     * after a report.
     */
    internal val reportedStoreIdLiveData = MutableLiveData<Long?>()

    private val mapStatusLiveData =
        MutableLiveData<MapStatus>().apply { value = MapStatus.Init }

    val onMapClickListener =
        object : MapView.OnMapClickListener {
            override fun onMapIsLoaded() {
                log("onMapIsLoaded isLoaded")
                // This is the status that updateStoresInLocation waits for before pushing stores
                // to the map.
                mapStatusLiveData.value = MapStatus.LoadedAndReadyToUSe
            }

            override fun onMapIsReady() {
                log("onMapIsReady isReady")
                // A Ready callback arriving after the loaded callback sets the status back to
                // Ready.
                mapStatusLiveData.value = MapStatus.Ready
            }

            override fun onMarkerClick(store: Store) {
                log("onMarkerClick Store = $store")
                mapStoresAdapter.highlightStoreInList(store)
            }

            override fun onInfoWindowClick(store: Store) {
                log("onInfoWindowClick Store = $store")
                when (viewState.value!!) {
                    ViewState.DEFAULT -> mapStoresAdapter.highlightStoreInList(store)
                    // In report mode an info window tap picks the store to report instead of
                    // highlighting it.
                    ViewState.REPORT_PROBLEM -> reportedStoreIdLiveData.value = store.id
                    else -> {}
                }
            }

            override fun onUserMovedCamera(
                latitude: Double,
                longitude: Double,
            ) {
                log("onUserMovedCamera: $latitude : $longitude")
                // Each camera move starts a new load and cancels the one in flight.
                updateStoresInLocation(latitude, longitude)
            }
        }

    /**
     * Constants are declared in the order the map reaches them, from creation to fully loaded.
     */
    private enum class MapStatus {
        Init,
        Ready,
        LoadedAndReadyToUSe,
    }

    val onCancelMapLegendClick: () -> Unit = {
        log("click on = : onCancelMapLegendClick")
        dataStore.mapLegendHasBeenClosed.set(true)
    }

    val onStoreItemClick: (Store) -> Unit = {
        log("click on = : onStoreItemClick")
        when (viewState.value) {
            ViewState.DEFAULT -> {
                pushAction(Action.MoveCameraTo(latLon = (it.latitude to it.longitude)))
                pushAction(Action.ShowInfoOf(it))
            }
            ViewState.REPORT_PROBLEM -> {
                reportedStoreIdLiveData.value = it.id
            }
            null -> {}
        }
    }

    /**
     * Read and written straight through the data store on each access, with no caching.
     */
    var shouldOpenSettings: Boolean
        get() = dataStore.locationPermissionUndefined.get()
        set(value) {
            dataStore.locationPermissionUndefined.set(value)
        }

    enum class ViewState {
        DEFAULT,
        REPORT_PROBLEM,
    }

    /**
     * AUTO follows the current system night mode, while LIGHT and DARK are fixed.
     */
    fun isAppInDarkTheme(): Boolean = when (getAppearanceTheme.execute()) {
        AppearanceThemeDomain.AUTO -> appearanceThemeHelper.isCurrentSystemInNightMode()
        AppearanceThemeDomain.LIGHT -> false
        AppearanceThemeDomain.DARK -> true
    }

    /**
     * One-shot instructions for the view, each delivered through actionMap.
     */
    sealed class Action {
        data class SearchBoxText(val text: String) : Action()

        data class DisplayAddressChoiceAlert(val addressChoices: List<Address>) : Action()

        data class MoveCameraTo(val latLon: Pair<Double, Double>) : Action()

        data object Close : Action()

        data class DisplayReportProblemAlert(val offerId: Long) : Action()

        data class ToastAlert(val message: StringSource) : Action()

        data object ShowReportConfirmationAlertPopUp : Action()

        data object ShowHelpCenterAlertPopUp : Action()

        data class UpdateMapStores(val stores: List<Store>) : Action()

        data class ShowInfoOf(val store: Store) : Action()

        sealed class Map : Action() {
            data object Loading : Map()

            data object Success : Map()

            /**
             * Every Error pushed here sets messageRes and leaves message null.
             */
            data class Error(val messageRes: Int = -1, val message: String? = null) : Map()
        }
    }

    private fun saveAddress(address: Address) {
        log("saveAddress : address = $address")
        viewModelScope.launch(Dispatchers.IO) {
            // A failing server call is only logged, and the address is still saved locally
            // afterwards.
            try {
                shopsService.storeGivenLocation(address.latitude, address.longitude).await()
            } catch (e: Exception) {
                log(e.message ?: "")
            }
            dataStore.lastAddressSelected =
                Optional(SearchAddress(address.locationName, address.longitude, address.latitude))
        }
    }
}

@file:OptIn(KoinInternalApi::class)

package com.velnemex.features.shops.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.gms.maps.model.LatLng
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.SnappingLinearLayoutManager
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.data.model.api.OfferShopsReport
import com.velnemex.data.model.api.Report
import com.velnemex.data.model.api.ReportChoice
import com.velnemex.data.model.api.Shop
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.core.models.validation.PermissionStatus
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.data.service.local.database.store.DataPersistenceStoreContract
import com.velnemex.data.service.local.database.store.LocationStoreContract
import com.velnemex.databinding.FragmentShopsBinding
import com.velnemex.extensions.appContext
import com.velnemex.extension.locationName
import com.velnemex.extension.setOnCameraIdleRxListener
import com.velnemex.extension.setOnMapLoadedRxCallback
import com.velnemex.extension.showFragment
import com.velnemex.extensions.toAndroidPairList
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.shops.binders.ShopViewHolder
import com.velnemex.features.shops.binders.ShopsBinder
import com.velnemex.ui.feature.map.presenter.GeocoderContract
import com.velnemex.features.shops.presenters.IShopsView
import com.velnemex.features.shops.presenters.ShopsWithSearchBarPresenter
import com.velnemex.helper.ActivityHelper
import com.velnemex.helpers.LocationHelper
import com.velnemex.helpers.PermissionsHelper
import com.velnemex.ui.shared.view.AlertPopUp
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.shared.view.BottomAlertDialogFragment
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.ui.feature.map.view.ViewAddressAlert
import com.velnemex.ui.feature.map.view.ViewProblemAlert
import com.velnemex.ui.feature.map.view.MapActivity
import com.velnemex.ui.feature.profile.help.HelpCenterNavigatorActivity
import com.velnemex.sparrow.utils.BannerToastBuilder
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.inject

/**
 * [ShopsFragment] displays a map with a list of offer-associated shops.
 * Behaviour can be configured with different flags.
 * It is also possible to override some parameters like infoWindow click behavior.
 */
open class ShopsFragment(
        val offerId: Long? = null,
        open val heading: String? = null
) : BaseFragment(true), IShopsView {

    private lateinit var viewBinding: FragmentShopsBinding

    private val dataStore: DataPersistenceStoreContract by inject()

    /** The map displayed and managed by this fragment. */
    protected lateinit var shopsMapFragment: ShopsMapFragment

    /** Indicates whether the fragment was opened for a given offer. */
    protected open var fromOfferDetail: Boolean = false

    /** The shop list displayed over the map. */
    protected var adapter: MultiTypeRecyclerViewAdapter? = null

    /** Bottom sheet displayed when the Report a problem button is clicked. */
    private var dialog: BottomAlertDialogFragment? = null

    /** Disposable for the map-loading stream */
    private var mapDisposable: Disposable? = null

    /** A flag that indicates if the header subtitle should be displayed. */
    protected open val showSubHeader = false

    /** The presenter */
    private lateinit var presenter: ShopsWithSearchBarPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentShopsBinding.inflate(inflater, container, false)
        // The view is not attached to the container here. The fragment manager adds it.
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup the headline
        if (showHeadline()) {
            // A null heading still shows the header, with an empty title.
            setHeaderText(heading ?: currentArguments.getString("heading") ?: "")
        }

        //Add the divider to shop list
        viewBinding.shopsRecyclerView.apply {
            layoutManager = SnappingLinearLayoutManager(requireContext())
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        // Get the shop map fragment
        shopsMapFragment = viewBinding.shopsMapView.getMapFragment(this)!!

        // Register shop click listener on the map
        shopsMapFragment.setOnShopClickListener(onMapShopClickListener)

        // This is true only when an offerId is passed to the constructor. An offer id read from
        // the arguments below still leaves it false.
        fromOfferDetail = offerId != null
        // The picker stores the argument as a String, the navigation action (ShopsFragmentArgs) as a
        // Long; both are parsed here. When it is absent the value is null. A non-numeric value
        // throws NumberFormatException.
        val offerIdValue: Long? = offerId ?: currentArguments.get(ShopPickerFragment.OFFER_ID_KEY)?.toString()?.toLong()

        // Initialize the presenter
        presenter = ShopsWithSearchBarPresenter(
                this,
                offerIdValue,
                getKoinScope().get<GeocoderContract>(),
                getKoinScope().get<TrackingHelperContract>(),
                getKoinScope().get<LocationStoreContract>(),
                getKoinScope().get<StringProviderContract>()
        )

        presenter.onViewCreated()

        // Handle search button click
        viewBinding.shopMapSearchBar.setOnEditorActionListener { _, _, _ ->
            presenter.onSearchAddress(viewBinding.shopMapSearchBar.getSearchText())
            // Any editor action starts a search. Returning true consumes the event.
            true
        }

        // Set the search bar hint
        viewBinding.shopMapSearchBar.setLabelHint(resources.getString(R.string.map_search_bar_label))

        //Handle Map legend
        configureMapLegend()
    }

    /**
     * Changes the title text of the map header view.
     *
     * @param text the new header title text
     */
    protected fun setHeaderText(text: String) {
        viewBinding.mapHeaderView.apply {
            setTitle(text)
            visibility = View.VISIBLE
        }
        viewBinding.mapSubHeaderView.visibility = if (showSubHeader) View.VISIBLE else View.GONE
    }

    /**
     * Hides the overlay explaining how to use the map for the first time, and makes the legend button appear.
     */
    override fun hideFirstTimeUserOverlay() {
        viewBinding.shopMapViewFirstTimeUserOverlay.visibility = View.GONE
        viewBinding.shopsMapShowMapLegend.visibility = View.VISIBLE
    }

    /**
     * Displays the overlay explaining how to use the map for the first time, and makes the legend button hide.
     */
    override fun showFirstTimeUserOverlay() {
        viewBinding.shopMapViewFirstTimeUserOverlay.visibility = View.VISIBLE
        viewBinding.shopsMapShowMapLegend.visibility = View.GONE
    }

    /**
     * Changes the search bar text.
     *
     * @param text the new searchInput bar text
     */
    override fun setSearchBarText(text: String) {
        viewBinding.shopMapSearchBar.setText(text)
    }

    /**
     * Displays a banner with an error message if an error occurred when the user performed an address search.
     *
     * @param errorMessage the message to be displayed
     */
    override fun showAddressSearchError(errorMessage: String) {
        BannerToastBuilder.build(
                errorMessage,
                requireContext(),
                R.style.SparrowBanner_Error
        ).show()
    }

    /**
     * Launches the configuration of the map legend:
     * Update texts, add close button and listeners.
     */
    private fun configureMapLegend() {
        viewBinding.shopMapMapLegend.apply {
            // Starts hidden and off-screen until it is shown
            visibility = View.INVISIBLE
            // 500f and alpha 0 are the hidden state, matching hideMapLegend. INVISIBLE is set only
            // here.
            translationY = 500f
            alpha = 0f
            configure(
                    resources.getString(R.string.offer_map_verified_label),
                    resources.getString(R.string.offer_map_pending_verification_label),
                    resources.getString(R.string.offer_map_caption_verification_label)
            )
            setOnCancelClickListener {
                // The legend windows has been closed
                dataStore.mapLegendHasBeenClosed.set(true)
                hideMapLegend()
            }
        }

        // Button in the bottom left to display the bottom legend
        viewBinding.shopsMapShowMapLegend.setOnClickListener { showMapLegend() }

        // Check if the legend has to be displayed
        if (!dataStore.mapLegendHasBeenClosed.get()) {
            // The user has not closed the legend, we can show it
            showMapLegend()
        }
    }

    /**
     * Animates the bottom legend to show it.
     */
    private fun showMapLegend() {
        // Visibility is restored first because the legend starts INVISIBLE. The animation alone
        // would leave it unseen.
        viewBinding.shopMapMapLegend.visibility = View.VISIBLE
        viewBinding.shopMapMapLegend.animate().translationY(0f).alpha(1f)
    }

    /**
     * Animates the bottom legend to hide it.
     */
    private fun hideMapLegend() {
        // The view stays VISIBLE but fully transparent and shifted down after this.
        viewBinding.shopMapMapLegend.animate().translationY(500f).alpha(0f)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so a permission granted in the settings recolors the button
        // on return.
        configureMyLocationButton()

        //Check if map is displayable
        mapDisposable = presenter.isMapDisplayable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { result ->
                    when (result) {
                        is IShopsView.Data.Map -> {
                            // Only the Map result continues past the filter below. Error results
                            // stop the chain after updating the overlay.
                            viewBinding.shopsMapNormalGroup.visibility = View.VISIBLE
                            // The report button is shown only when showLegend() is true. Error
                            // states hide it.
                            viewBinding.shopsMapReportClickableView.visibility = if (showLegend()) View.VISIBLE else View.GONE
                            viewBinding.shopsMapReportClickableView.setOnClickListener(result.reportProblemListener)
                            viewBinding.shopsMapErrorGroup.visibility = View.GONE
                        }
                        is IShopsView.Data.InformationError -> {
                            viewBinding.shopsMapNormalGroup.visibility = View.GONE
                            viewBinding.shopsMapReportClickableView.visibility = View.GONE
                            viewBinding.shopsMapErrorGroup.visibility = View.VISIBLE
                            viewBinding.shopsMapErrorOverlay.showErrorState(result.errorMessage)
                        }
                        is IShopsView.Data.ActionError -> {
                            viewBinding.shopsMapNormalGroup.visibility = View.GONE
                            viewBinding.shopsMapReportClickableView.visibility = View.GONE
                            viewBinding.shopsMapErrorGroup.visibility = View.VISIBLE
                            viewBinding.shopsMapErrorOverlay
                                    .showDisabledState(result.errorButtonText, result.errorButtonAction)
                        }
                    }
                }
                .filter { it is IShopsView.Data.Map }
                .doOnSuccess { viewBinding.shopsMapView.showLoader() }
                .observeOn(Schedulers.io())
                .flatMapSingle {
                    //Use the last location if any, otherwise the user or default location
                    presenter.lastLocation?.let { Single.just(it) }
                            ?: LocationHelper.getUserOrDefaultLocation(requireActivity())
                                    .map {
                                        // The provider string is only a label on the Location.
                                        // Just latitude and longitude are copied, and firstOrError
                                        // keeps the first emission only.
                                        Location("gps").apply {
                                            latitude = it.latitude
                                            longitude = it.longitude
                                        }
                                    }
                                    .firstOrError()
                                    .doOnSuccess {
                                        // userLocation is set only on this fallback path. When
                                        // lastLocation is already known, the user location is not
                                        // refreshed here.
                                        presenter.userLocation = it
                                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { shopsMapFragment.moveCamera(it.latitude, it.longitude, false) }
                .flatMap { shopsMapFragment.map }
                .doOnSuccess { googleMap ->
                    getInfoWindowDrawableRes()?.let {
                        shopsMapFragment.setInfoWindowDrawableRes(it)
                    }
                    // The offer count is shown in info windows only when the map is not tied to
                    // one offer.
                    shopsMapFragment.setInfoWindowDisplayOfferNumber(!fromOfferDetail)
                    shopsMapFragment.enableMapInteraction(googleMap, true)
                    shopsMapFragment.disableMyLocationButton(googleMap)

                    if (ContextCompat.checkSelfPermission(requireContext(),
                                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(requireContext(),
                                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // isMyLocationEnabled requires a location permission, hence the check for
                        // either coarse or fine. Without either, the map's location layer stays
                        // off.
                        googleMap.isMyLocationEnabled = true

                        // If the location service is not enabled (from the user side), suggest the user to turn it on
                        googleMap.setOnMyLocationButtonClickListener {
                            val locationHelper = LocationHelper()
                            if (!locationHelper.isServiceEnabled) {
                                locationHelper.askToEnableLocation()
                            }
                            // Returning false keeps the map's default behaviour of centering on
                            // the user after this check.
                            false
                        }
                    }

                    // Register map click listener so we can execute the action we want
                    googleMap.setOnMarkerClickListener { marker ->
                        shopsMapFragment.onMarkerClick(marker)
                    }
                }
                .flatMap { googleMap ->
                    //Wait for the map to be loaded
                    googleMap.setOnMapLoadedRxCallback { }
                }
                .zipWith(presenter.initShops(requireActivity()), BiFunction { googleMap, shops ->
                    googleMap to shops
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { (_, shops) ->
                    refreshShops(ArrayList(shops), offerId)
                    // The loader shown before the initial load is hidden once the first shops are
                    // on the map and in the list.
                    viewBinding.shopsMapView.hideLoader()
                }
                .map { it.first }
                .flatMapObservable {
                    //Loads the shops again on camera idle to display the shops in the current visible area
                    it.setOnCameraIdleRxListener()
                }
                .flatMapSingle {
                    // A fresh camera center is read on every idle event.
                    shopsMapFragment.cameraCenterPosition
                }
                .flatMap { centerPosition: Location ->
                    val center = LatLng(centerPosition.latitude, centerPosition.longitude)
                    val mapBounds = shopsMapFragment.bounds
                    // The reload is skipped only when a previous center exists, the map reports
                    // bounds, and the new center lies inside them. On the first camera idle after
                    // the initial load, lastLocation is still null if the fallback location was
                    // used, so that idle always reloads.
                    if (presenter.lastLocation != null && mapBounds != null && mapBounds.contains(center)) {
                        //Prevents to reload all the shops if we are still in the same region
                        Observable.empty()
                    } else {
                        //Else we reload all the shops
                        viewBinding.shopsMapView.showLoader()
                        // This is stored before the reload runs, so later idles inside the same
                        // bounds are skipped. It is also the starting point that onResume reuses
                        // instead of fetching the user location again.
                        presenter.lastLocation = centerPosition

                        // Set or refresh user location
                        LocationHelper.getUserOrDefaultLocation(requireActivity())
                                .map {
                                    // The user location must be fetched before onLocationChanged
                                    // runs. If that stream ends empty (firstOrError) or fails, the
                                    // error ends the whole chain and only its stack trace is
                                    // printed. Camera moves then load no more shops until the next
                                    // onResume.
                                    Location("gps").apply {
                                        latitude = it.latitude
                                        longitude = it.longitude
                                    }
                                }
                                .firstOrError()
                                .doOnSuccess { presenter.userLocation = it }
                                .ignoreElement()
                                .andThen(presenter.onLocationChanged(centerPosition).toObservable())
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The copy gives refreshShops the ArrayList it expects.
                    refreshShops(ArrayList(it), offerId)
                    viewBinding.shopsMapView.hideLoader()
                }
                .ignoreElements()
                .subscribe(
                        {},
                        { it.printStackTrace() }
                )
    }

    /**
     * The map chain is dropped on every pause, and onResume builds a new one.
     */
    override fun onPause() {
        mapDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        super.onPause()
    }

    override fun onDestroyView() {
        // The presenter is released before the base class tears the view down.
        presenter.onViewDestroyed()

        super.onDestroyView()
    }

    /**
     * Refreshes shops when a new list is found. Replaces the old list with the new one in the list and on the map.
     *
     * @param shops the new shop list
     */
    override fun refreshShops(shops: ArrayList<Shop>, offerId: Long?) {
        shopsMapFragment.refreshShopsWithBoundsUpdate(shops, offerId)

        val type2Binder = mapOf(CellType.SHOP to ShopsBinder(fromOfferDetail, offerId))
        val typedList = shops.map { CellType.SHOP to it }
        // The adapter is created once. On later calls type2Binder is rebuilt but unused, so the
        // ShopsBinder keeps the fromOfferDetail and offerId from the first refresh.
        if (adapter == null) {
            adapter = MultiTypeRecyclerViewAdapter(type2Binder, typedList.toAndroidPairList(), onListShopClickListener)
        } else {
            adapter?.updateItems(typedList.toAndroidPairList())
        }
        // The adapter is reassigned on every refresh, including after only its items were updated.
        viewBinding.shopsRecyclerView.adapter = adapter
    }

    override fun fitMapViewToShops(nearestShop: Shop) {
        shopsMapFragment.fitMapViewToShopList()
    }

    override fun showStoreAvailabilityReport(offerId: Long) {
        trackingHelper.logEvent(TrackingEventType.Action.OfferInStore.ClickOnReportAProblem)
        startStoreAvailabilityReport(offerId)
    }

    private fun startStoreAvailabilityReport(offerId: Long) {
        val report = OfferShopsReport(offerId)
        val alertContentDisplayable = ViewProblemAlert(requireContext())
                .configure(
                        resources.getString(R.string.offer_detail_report_problem_popup_title_label),
                        report.choices
                ) { reportChoice -> handleReportChoice(report, reportChoice) }
        dialog = BottomAlertDialogFragment.display(
                childFragmentManager,
                alertContentDisplayable,
                trackingEventPage = TrackingEventType.Screen.OfferInStore.ReportShop
        )
    }

    /**
     * Handles the report problem choice.
     * @see handleReportWithOtherReason
     * @see handleReportWithShop
     */
    private fun handleReportChoice(report: OfferShopsReport, reportChoice: ReportChoice) {
        // The choice is tracked and the sheet dismissed before the report is handled.
        trackingHelper.logEvent(TrackingEventType.Action.OfferInStore.ShopReportsSelection(reportChoice.templateKey))
        dismissAlertChoice()
        // The coroutine belongs to the fragment lifecycle, so a report still pending when the
        // fragment is destroyed is cancelled.
        lifecycleScope.launch {
            dispatchReportChoice(reportChoice, report)
        }
    }

    internal suspend fun handleReportWithShop(report: Report, reportChoice: ReportChoice) {
        withContext(Dispatchers.IO) {
            confirmShopReport(reportChoice, report)
        }
    }

    internal suspend fun handleReportWithOtherReason(report: Report, reportChoice: ReportChoice) {
        // This suspends until the popup returns. Any answer other than YES sends nothing.
        val result = AlertPopUp.displayDeprecated(
                childFragmentManager,
                null,
                StringSource.Res(R.string.offer_detail_report_problem_other_popup_title_label),
                StringSource.Res(R.string.offer_detail_report_problem_other_popup_helpcenter_label),
                StringSource.Res(R.string.offer_detail_report_problem_other_popup_yes_button),
                StringSource.Res(R.string.offer_detail_report_problem_other_popup_no_button)
        )

        when (result) {
            AlertPopUpResult.YES -> {
                // The help center opens only when the host is a MapActivity. The report is sent on
                // YES in every case.
                requireActivity().let {
                    (it as? MapActivity)?.startActivity(HelpCenterNavigatorActivity.newIntent(it))
                }
                withContext(Dispatchers.IO) {
                    sendReportWithOtherReason(report, reportChoice).await()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Listen to map shop selection.
     */
    protected open var onMapShopClickListener: ShopsMapFragment.OnShopClickListener = object : ShopsMapFragment.OnShopClickListener {

        override fun onMarkerClick(shop: Shop) {
            highlightShopInList(shop)
        }

        override fun onInfoWindowClick(shop: Shop) {
            // From an offer detail, tapping an info window does nothing. The list arrow below
            // opens the detail in every case.
            if (!fromOfferDetail) {
                viewBinding.containerTemp.visibility = View.VISIBLE
                requireActivity().showFragment(
                        ShopDetailFragment(shop),
                        false,
                        R.id.containerTemp
                )
            }
        }

    }

    /**
     * Open the shop detail fragment when list shop cell arrow clicked
     */
    protected open var onListShopClickListener: ShopViewHolder.OnClickListener = object : ShopViewHolder.OnClickListener {

        override fun onArrowClicked(shop: Shop) {
            viewBinding.containerTemp.visibility = View.VISIBLE
            requireActivity().showFragment(
                    ShopDetailFragment(shop),
                    false,
                    R.id.containerTemp
            )
        }

        override fun onItemClick(shop: Any) {
            if (shop is Shop) {
                // The camera is animated here, unlike the instant moves used when loading or
                // selecting an address.
                shopsMapFragment.moveCamera(shop.latitude, shop.longitude, true)
                shopsMapFragment.showInfoWindow(shop)
            }
        }
    }

    /**
     * Returns true if the "Report a Problem" button must be displayed on the map, false if otherwise.
     */
    protected open fun showLegend() = true

    /**
     * Returns true if the headline must be displayed on the map, false if otherwise.
     */
    protected open fun showHeadline() = true

    /**
     * Returns the drawable resource for on the map.
     *
     * @return the drawable for the marker info on the map.
     */
    protected open fun getInfoWindowDrawableRes(): Int? {
        // The arrow appears only outside an offer detail. Null keeps the map fragment's default.
        return if (!fromOfferDetail) R.drawable.ic_slideshow_arrow_right else null
    }

    /**
     * Smoothly scrolls to the clicked shop in the list and highlights it.
     *
     * @param shop the clicked shop
     */
    protected fun highlightShopInList(shop: Shop) {
        Completable.fromAction {
            // shop.order is used as the adapter position, so it must match the shop's index in the
            // current list.
            viewBinding.shopsRecyclerView.smoothScrollToPosition(shop.order)
        }
                .subscribeOn(AndroidSchedulers.mainThread())
                .delay(200, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // The cast throws if the holder is of another type. The error is only printed.
                    viewBinding.shopsRecyclerView.findViewHolderForAdapterPosition(shop.order)
                            ?.let { it as ShopViewHolder }
                            ?.highlightItem()
                }
                .subscribeBy(onError = { it.printStackTrace() })
                .addTo(compositeDisposable)
    }

    /**
     * Customizes the [android.widget.ImageView] "My Location" button color.
     * Blue if the geolocation permission is set, dark gray if otherwise.
     * Binds a listener to move to the user's current location if the permission is set, launch the authorization request if denied.
     */
    private fun configureMyLocationButton() {
        with(viewBinding.shopsMapAllowGeolocButton) {
            // Posting defers the check until the button is attached. activity must be a
            // FragmentActivity, or the cast throws.
            post {
                when (PermissionsHelper.checkLocationPermission(activity as FragmentActivity)) {
                    PermissionStatus.GRANTED -> {
                        // Blue tint when the permission is granted
                        setColorFilter(ContextCompat.getColor(context, R.color.nisxp_blue))
                        setOnClickListener { moveMapToCurrentLocation() }
                    }
                    else -> {
                        // Dark gray tint when the permission is not granted
                        setColorFilter(ContextCompat.getColor(context, R.color.nisxp_text_primary))
                        setOnClickListener {
                            val rxPermissions = RxPermissions(this@ShopsFragment)
                            val dataStore = ApplicationStore.getInstance().dataStore
                            val permissionValue = dataStore.locationPermissionUndefined.get()
                            // blockingFirst waits on the click thread until the rationale flag is
                            // known.
                            val shouldShowRationale = rxPermissions.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION).blockingFirst()

                            // Permission has already been asked? Direct the user to Settings
                            if (!PermissionsHelper.hasRunTimePermissions() || (!permissionValue && !shouldShowRationale)) {
                                ActivityHelper.launchAppSettingsActivity(requireActivity())
                                return@setOnClickListener
                            }

                            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .subscribe(
                                            { granted ->
                                                dataStore.locationPermissionUndefined.set(false)
                                                if (granted) {
                                                    trackingHelper.logEvent(TrackingEventType.Action.OfferInStore.ActivateGeoloc)
                                                    moveMapToCurrentLocation()
                                                }
                                            },
                                            { it.printStackTrace() }
                                    )
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the user's current location and moves the map's current location.
     * Also clears the searchInput bar and hides the first time user overlay.
     */
    private fun moveMapToCurrentLocation() {
        ApplicationManager.getInstance().locationManager.getCurrentUserLocationRx()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = {
                            shopsMapFragment.moveCamera(it.latitude, it.longitude, true)
                            viewBinding.shopMapSearchBar.setText("")
                            hideFirstTimeUserOverlay()
                        },
                        onError = { it.printStackTrace() }
                )
                .addTo(compositeDisposable)
    }

    override fun selectAddress(address: Address) {
        shopsMapFragment.moveCamera(address.latitude, address.longitude, false)
        viewBinding.shopMapSearchBar.setText(address.locationName)
        hideSoftKeyboard()
        hideFirstTimeUserOverlay()
    }

    override fun displayAlertChoice(addressChoices: ArrayList<Address>, onAddressSelect: (Address) -> Unit) {
        dialog = BottomAlertDialogFragment.display(
                childFragmentManager,
                ViewAddressAlert(requireContext())
                        .configure(
                                resources.getString(R.string.map_search_bar_options_label),
                                addressChoices,
                                onAddressSelect
                        )
        )
    }

    override fun dismissAlertChoice() {
        dialog?.dismiss()
        // Clearing the reference makes repeated calls a no-op.
        dialog = null
    }

    override fun getTrackingScreenViewEvent(): TrackingEventType.Screen.OfferInStore.Shops = TrackingEventType.Screen.OfferInStore.Shops

    override fun getLayout(): Int = 0
}

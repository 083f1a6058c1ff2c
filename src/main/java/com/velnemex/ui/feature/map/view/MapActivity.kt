/*
 * Shows a map of stores for one offer, driven by a MapViewModel that is bound to the layout.
 * onCreate starts the Maps SDK renderer and binds the layout. It then wires the map, the
 * geolocation button and the search bar, and passes the intent extras to the view model. The view
 * model talks back only through Action events observed in initViewModelActions, which turn into
 * map-view calls, alerts and bottom sheets. Choices made in those sheets go back to the view
 * model. Location permission handling splits its state between the current permission check and
 * the view model's shouldOpenSettings flag.
 */
package com.velnemex.ui.feature.map.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Address
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.LocationManager
import com.velnemex.data.model.api.OfferShopsReport
import com.velnemex.databinding.ActivityMapBinding
import com.velnemex.extension.hideSoftKeyboard
import com.velnemex.helper.ActivityHelper
import com.velnemex.helper.DefaultAlert
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.ui.feature.map.model.Store
import com.velnemex.ui.feature.map.presenter.MapViewModel
import com.velnemex.ui.feature.profile.help.HelpCenterNavigatorActivity
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.ui.shared.view.AlertPopUp
import com.velnemex.ui.shared.view.BottomAlertDialogFragment
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import com.velnemex.nisxp.node.utils.EventObserver
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MapActivity : BaseLocalizedActivity(), OnMapsSdkInitializedCallback {

    private lateinit var binding: ActivityMapBinding

    /**
     * Resolved through Koin's viewModel delegate, so the instance is created lazily on first
     * access and scoped to this activity.
     */
    private val mapViewModel: MapViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView so the renderer request is made before the layout's map view
        // exists; the outcome arrives in onMapsSdkInitialized below.
        MapsInitializer.initialize(this, MapsInitializer.Renderer.LATEST, this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_map)
        binding.viewmodel = mapViewModel
        // Without a lifecycle owner, LiveData expressions in the data-bound layout would not
        // update.
        binding.lifecycleOwner = this

        // Lets the view model receive this activity's lifecycle callbacks directly.
        lifecycle.addObserver(mapViewModel)

        // Observers and listeners are attached before initialize is called, so actions posted in
        // response to initialization already have a receiver.
        initMap()
        initViewModelActions()

        // A missing extras bundle and a missing key both end up as -1.
        mapViewModel.initialize(intent.extras?.getLong(KEY_OFFER_ID, -1) ?: -1)
        // Falls back to an empty header text when no heading was passed.
        mapViewModel.defaultHeaderText = intent.extras?.getString(KEY_HEADING_TEXT) ?: ""

        // Read once here, so later changes to the view model's flag are not reflected in the
        // binding.
        binding.shouldShowMapLegend = mapViewModel.shouldShowMapLegend
        binding.showMapLegend.setOnClickListener { binding.mapLegend.showMapLegend() }
        initMapGeoloc()
        initMapSearchBar()
    }

    //region INIT

    private fun initMap() {
        binding.mapView.initialize(
            supportFragmentManager,
            mapViewModel.isAppInDarkTheme(),
            mapViewModel.onMapClickListener
        )
    }

    /**
     * Reads the permission state at call time to pick both the button tint and its click
     * behaviour; it is called again after a grant to switch modes.
     */
    private fun initMapGeoloc() {
        val hasLocationPermission = LocationManager.hasLocationPermission(this)
        if (hasLocationPermission) {
            binding.mapGeolocButton.setColorFilter(getColor(R.color.dayRavenOriginal))
            binding.mapGeolocButton.setOnClickListener {
                mapViewModel.moveMapToUserLocation()
            }
        } else {
            binding.mapGeolocButton.setColorFilter(getColor(R.color.prop20))
            binding.mapGeolocButton.setOnClickListener {
                // The first tap without permission sets the flag and asks the system; every later
                // tap while still denied opens the app settings screen instead of asking again.
                if (mapViewModel.shouldOpenSettings) {
                    ActivityHelper.launchAppSettingsActivity(this)
                } else {
                    mapViewModel.shouldOpenSettings = true
                    requestPermissionLauncher.launch(LocationManager.locationPermissionList)
                }
            }
        }
    }

    private fun initMapSearchBar() {
        binding.mapSearchBar.apply {
            setLabelHint(resources.getString(R.string.map_search_bar_label))
            // Always returns true, so every editor action is consumed; a search is only started
            // when the bar has focus.
            setOnEditorActionListener { _, _, _ ->
                if (this.hasFocus) {
                    mapViewModel.onSearchAddress(this.getSearchText())
                }
                true
            }
        }
    }

    /**
     * Registered as a property initializer, which happens during construction, before the activity
     * is started, as the Activity Result API requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val isGranted = (permissions[Manifest.permission.ACCESS_FINE_LOCATION]
                ?: false) || (permissions[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false)
            if (isGranted) {
                binding.mapView.enableMyLocationLayer()
                mapViewModel.moveMapToUserLocation()
                // Re-runs the setup so the button gets the granted tint and the move-to-location
                // listener.
                initMapGeoloc()
            }
        }

    //endregion

    //region INIT VM ACTIONS

    private fun initViewModelActions() {
        // Maps each view-model Action to one UI call. Loading, Success, Close and the two popup
        // actions are matched by equality as singletons; the others are matched by type to read
        // their data.
        mapViewModel.actionMap.observe(this, EventObserver {
            when (it) {
                is MapViewModel.Action.ToastAlert -> showToastAlert(it.message)
                is MapViewModel.Action.SearchBoxText -> setSearchBoxText(it.text)
                is MapViewModel.Action.MoveCameraTo -> binding.mapView.moveCameraTo(
                    it.latLon.first,
                    it.latLon.second
                )
                is MapViewModel.Action.Map.Error -> showErrorAlert(it.messageRes, it.message)
                MapViewModel.Action.Map.Loading -> binding.mapView.showLoader()
                MapViewModel.Action.Map.Success -> binding.mapView.hideLoader()
                is MapViewModel.Action.UpdateMapStores -> updateMapStores(it.stores)
                is MapViewModel.Action.ShowInfoOf -> binding.mapView.showInfoWindowOf(it.store)
                MapViewModel.Action.ShowHelpCenterAlertPopUp -> showHelpCenterAlertPopUp()
                MapViewModel.Action.ShowReportConfirmationAlertPopUp -> showReportConfirmationAlertPopUp()
                MapViewModel.Action.Close -> finish()
                is MapViewModel.Action.DisplayAddressChoiceAlert -> displayAddressChoiceAlert(it.addressChoices)
                is MapViewModel.Action.DisplayReportProblemAlert -> displayReportProblemAlert(it.offerId)
            }
        })
    }

    /**
     * Either the string resource or the plain message may be null; both are handed to DefaultAlert
     * unchanged.
     */
    private fun showErrorAlert(@StringRes messageRes: Int?, message: String?) {
        lifecycleScope.launch {
            DefaultAlert.showInfo(
                this@MapActivity,
                message = message,
                messageRes = messageRes
            )
        }
    }

    /**
     * Runs in lifecycleScope, so the marker refresh and camera move are cancelled if the activity
     * is destroyed first.
     */
    private fun updateMapStores(stores: List<Store>) {
        lifecycleScope.launch {
            binding.mapView.refreshStoresAndCenterCamera(stores)
        }
    }

    private fun showToastAlert(messageRes: StringSource) {
        InformationAlertView(
            this,
            InformationAlertView.Information(
                message = messageRes,
                icon = ImageSource.Drawable(com.velnemex.sparrow.R.drawable.pq_icon_check),
                backgroundColor = ColorSource.Res(com.velnemex.sparrow.R.color.dayRubyOriginal)
            )
        ).showAsInformationSnackBar(binding.root)
    }

    /**
     * The click is tracked before the sheet is shown. The sheet is 314 dp tall and is reported
     * under the ReportShop screen.
     */
    private fun displayReportProblemAlert(offerId: Long) {
        mapViewModel.logEvent(TrackingEventType.Action.OfferInStore.ClickOnReportAProblem)
        lifecycleScope.launch {
            ViewProblemAlert(this@MapActivity)
                .let { viewProblemAlert ->
                    BottomAlertDialogFragment.display(
                        supportFragmentManager,
                        viewProblemAlert,
                        314.fromDpToPx(),
                        TrackingEventType.Screen.OfferInStore.ReportShop
                    ).also {
                        val report = OfferShopsReport(offerId)
                        // The user's pick among the report's choices is obtained here; only after
                        // configure returns is the sheet dismissed and the choice handed, with its
                        // report, to handleReportChoice.
                        val choice = viewProblemAlert.configure(
                            resources.getString(R.string.offer_detail_report_problem_popup_title_label),
                            report.choices
                        )
                        it.dismiss()
                        mapViewModel.handleReportChoice(report, choice)
                    }
                }
        }
    }

    private fun showReportConfirmationAlertPopUp() {
        lifecycleScope.launch {
            // An acknowledgement-only popup; its result is not read.
            AlertPopUp.displayDeprecated(
                supportFragmentManager,
                null,
                alertTitle = StringSource.Res(com.velnemex.R.string.report_problem_popup_title_label),
                alertSubtitle = StringSource.Res(R.string.report_problem_popup_explanation_label),
                alertMainButtonText = StringSource.Res(R.string.common_ok_button),
            )
        }
    }

    private fun showHelpCenterAlertPopUp() {
        lifecycleScope.launch {
            val result = AlertPopUp.displayDeprecated(
                supportFragmentManager,
                null,
                alertTitle = StringSource.Res(com.velnemex.R.string.offer_detail_report_problem_other_popup_title_label),
                alertSubtitle = StringSource.Res(com.velnemex.R.string.offer_detail_report_problem_other_popup_helpcenter_label),
                alertMainButtonText = StringSource.Res(com.velnemex.R.string.offer_detail_report_problem_other_popup_yes_button),
                alertSecondaryButtonText = StringSource.Res(com.velnemex.R.string.common_cancel_button),
            )
            // Only an explicit YES opens the help center; any other result just closes the popup.
            if (result == AlertPopUpResult.YES) {
                showHelpCenter()
            }
        }
    }

    /**
     * Follows the same sequence as the report sheet, but without a tracking screen. The picked
     * Address is passed to selectAddress after dismissal.
     */
    private fun displayAddressChoiceAlert(addressChoices: List<Address>) {
        lifecycleScope.launch {
            ViewAddressAlert(this@MapActivity)
                .let { viewAddressAlert ->
                    BottomAlertDialogFragment.display(
                        supportFragmentManager,
                        viewAddressAlert,
                        314.fromDpToPx(),
                        null
                    ).also {
                        val choice = viewAddressAlert.configure(
                            resources.getString(R.string.map_search_bar_options_label),
                            addressChoices
                        )
                        it.dismiss()
                        mapViewModel.selectAddress(choice)
                    }
                }
        }
    }

    /**
     * Hiding the keyboard here closes it once the search result text has been written back.
     */
    private fun setSearchBoxText(text: String) {
        binding.mapSearchBar.setText(text)
        this.hideSoftKeyboard(binding.root)
    }

    //endregion

    private fun showHelpCenter() {
        startActivity(HelpCenterNavigatorActivity.newIntent(this))
    }

    /**
     * Does not call super, so pressing back never finishes the activity by itself; the view model
     * decides, and closing happens through Action.Close.
     */
    override fun onBackPressed() {
        mapViewModel.log("onBackPressed")
        mapViewModel.onBackClick()
    }

    /**
     * The renderer result is only logged; both LATEST and LEGACY are accepted.
     */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        mapViewModel.log("onMapsSdkInitialized")
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> mapViewModel.log("The latest version of the renderer is used.")
            MapsInitializer.Renderer.LEGACY -> mapViewModel.log("The legacy version of the renderer is used.")
        }
    }

    companion object {
        private const val KEY_HEADING_TEXT = "keyIdentifier_headingText"
        private const val KEY_OFFER_ID = "keyIdentifier_offerId"

        /**
         * Builds the launch intent with the same keys that onCreate reads, so callers never have
         * to handle the key strings themselves.
         */
        fun newIntent(
            context: Context,
            offerId: Long,
            heading: String
        ): Intent {
            val intent = Intent(context, MapActivity::class.java)
            intent.putExtra(KEY_OFFER_ID, offerId)
            intent.putExtra(KEY_HEADING_TEXT, heading)
            return intent
        }
    }


}

/*
 * Runs the loyalty-card scan screen: a scanner view reads barcodes and passes each one to the
 * presenter, which answers through the view-contract methods to start scanning, ask for camera
 * permission, navigate or show an error. onCreate gives the presenter lazy camera checks, and
 * onViewCreated wires the buttons and the scanner before calling presenter.onViewCreated. Manual
 * entry skips the presenter and navigates straight to the program list. Rx subscriptions go into
 * the base class's compositeDisposable, and navigation goes through the shared
 * LoyaltyCardAddCardCoordinator instance.
 */
package com.velnemex.ui.feature.loyaltyCard.view

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.BarcodeType
import com.velnemex.data.model.api.LoyaltyCardCreation
import com.velnemex.databinding.FragmentLoyaltyCardScanBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.AlertDisplayerContract
import com.velnemex.helper.VelnemexSDKHelper
import com.velnemex.sdk.core.model.permission.PermissionConfiguration
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle
import com.velnemex.sdk.features.permissions.PermissionActivity
import com.velnemex.sdk.helpers.CameraHelper
import com.velnemex.sparrow.actions.alerts.GenericTextFieldAlertData
import com.velnemex.sparrow.actions.alerts.GenericTextFieldAlertView
import com.velnemex.sparrow.extensions.withSafeEndAction
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.loyaltyCard.LoyaltyCardAddCardCoordinator
import com.velnemex.ui.feature.loyaltyCard.model.AddMode
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyCardsScanPresenter
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.view.BottomAlertDialogFragment
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LoyaltyCardsScanFragment :
    BaseFragment(R.layout.fragment_loyalty_card_scan),
    LoyaltyCardsScanViewContract {

    // region Properties
    // Helpers
    private val velnemexSDKHelper: VelnemexSDKHelper by inject()

    // Delegates
    private val alertDisplayer: AlertDisplayerContract by inject { parametersOf(requireContext()) }

    // Views
    private val binding: FragmentLoyaltyCardScanBinding by viewBinding(FragmentLoyaltyCardScanBinding::bind)

    // Presenters
    private val presenter: LoyaltyCardsScanPresenter by inject { parametersOf(this) }

    // endregion

    override val trackingScreenViewEvent: TrackingEventType.Screen.LoyaltyCards.AddScan =
        TrackingEventType.Screen.LoyaltyCards.AddScan

    // region Object init
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The SDK is initialised before the presenter receives the CameraHelper checks, so the
        // checks run against an initialised SDK.
        velnemexSDKHelper.initSDK()
        // Lambdas are passed rather than booleans, so hardware and permission are checked each
        // time the presenter calls them, not once here.
        presenter.setup(
            hasCameraHardware = { CameraHelper.checkCameraHardware() },
            hasCameraPermission = { CameraHelper.checkCameraPermission() }
        )
    }
    // endregion

    // region Fragment lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fragmentLoyaltyCardScanCancel.setOnClickListener {
            // The back press runs only in the animation's end action, so the screen closes after
            // the 100 ms grow instead of straight away.
            scaleAnimation(it) { requireActivity().onBackPressed() }
        }

        // The scanner observes the view lifecycle rather than the fragment's, so it follows the
        // view being destroyed and recreated.
        binding.fragmentLoyaltyCardScanScannerView.isEnabled = true
        viewLifecycleOwner.lifecycle.addObserver(binding.fragmentLoyaltyCardScanScannerView)

        // The throttled listener returns a disposable, which is stored so the listener is released
        // along with the other subscriptions.
        binding.fragmentLoyaltyCardScanBarcodeManualContainer
            .setOnClickListenerWithThrottle { onManualClicked() }
            .addTo(compositeDisposable)

        // The presenter is told last, once the listeners and the scanner are ready for whatever it
        // calls next, such as startScan.
        presenter.onViewCreated()
    }

    /**
     * Scales the view to 1.3x over 100 ms, then snaps it back to 1.0 and runs endAction if one is
     * given.
     */
    private fun scaleAnimation(
        view: View,
        endAction: (() -> Unit)? = null
    ) {
        view.animate()
            .setDuration(100)
            .scaleX(1.3f)
            .scaleY(1.3f)
            .withSafeEndAction(view.context) {
                view.scaleX = 1.0f
                view.scaleY = 1.0f
                endAction?.invoke()
            }
            .start()
    }
    // endregion

    override fun startScan() {
        // Scan work runs on the io scheduler. throttleFirst forwards the first result in each
        // one-second window: reads at 0 s, 0.4 s and 1.2 s forward only the 0 s and 1.2 s results.
        // An error is only printed, and it ends the stream.
        binding.fragmentLoyaltyCardScanScannerView
            .start()
            .subscribeOn(Schedulers.io())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribeBy(
                onNext = { presenter.onScanResult(it) },
                onError = { error -> error.printStackTrace() }
            )
            .addTo(compositeDisposable)
    }

    // region CameraPermissionView
    override fun showCameraPermissionRequest(cameraPermissionConfiguration: PermissionConfiguration) {
        // The result of this launch is handled in permissionActivityLauncher below.
        permissionActivityLauncher.launch(
            PermissionActivity.newIntent(
                activity,
                cameraPermissionConfiguration
            )
        )
    }

    override fun goToProgramList(
        barcode: String,
        barcodeType: BarcodeType,
        addMode: AddMode,
        addToBackStack: Boolean
    ) {
        // The scanner is hidden before the coordinator shows the next screen.
        binding.fragmentLoyaltyCardScanScannerView.visibility = View.GONE
        LoyaltyCardAddCardCoordinator.instance
            .showProgramList(
                barcode = barcode,
                barcodeType = barcodeType,
                addMode = addMode,
                addToBackStack = addToBackStack
            )
    }

    override fun goToCheckScreen(
        loyaltyCardCreation: LoyaltyCardCreation,
        addMode: AddMode
    ) {
        // Hides the scanner for the same reason as in goToProgramList.
        binding.fragmentLoyaltyCardScanScannerView.visibility = View.GONE
        LoyaltyCardAddCardCoordinator.instance
            .showCheckScreen(loyaltyCardCreation, addMode)
    }

    override fun setScanEnabled(enable: Boolean) {
        // Scanning is turned off while the manual-entry dialog is open and turned back on once it
        // closes.
        binding.fragmentLoyaltyCardScanScannerView.isEnabled = enable
    }

    override fun showError(throwable: Throwable): Completable {
        // Returns the displayer's Completable, so the caller can chain work after the alert.
        return alertDisplayer.showError(throwable)
    }

    override fun goToBack() {
        // The safe call does nothing if the fragment is no longer attached.
        activity?.finish()
    }

    /**
     * minLength defaults to 4 and becomes the dialog's minimum input length. The work runs in
     * lifecycleScope and is tied to the fragment's lifecycle.
     */
    private fun onManualClicked(minLength: Int = 4) {
        lifecycleScope.launch {

            setScanEnabled(false)

            // Show the bottom alert dialog
            val alertView = GenericTextFieldAlertView(requireContext())
            val alertFragment =
                BottomAlertDialogFragment.display(requireActivity().supportFragmentManager, alertView)

            // Configure the text field popup
            val data = GenericTextFieldAlertData(
                title = StringSource.Res(R.string.loyalty_cards_scan_manual_entry_popup_title_label),
                hint = StringSource.Res(R.string.loyalty_cards_scan_manual_entry_popup_number_field_label),
                minInputLength = minLength,
                inputType = InputType.TYPE_CLASS_NUMBER,
                confirm = StringSource.Res(R.string.common_confirm_button)
            )
            // The value returned by configure is treated as the typed number; the dialog is
            // dismissed only after that.
            val code = alertView.configure(data)

            // Remove the fragment and process the result
            alertFragment.dismiss()
            setScanEnabled(true)
            // A null or blank entry leaves the user on the scan screen with scanning re-enabled.
            // Any other entry goes to the program list as barcode type UNKNOWN in MANUAL mode,
            // without a back-stack entry. The !! relies on this check.
            if (code.isNullOrBlank().not()) {
                goToProgramList(
                    barcode = code!!,
                    barcodeType = BarcodeType.UNKNOWN,
                    addMode = AddMode.MANUAL,
                    addToBackStack = false
                )
            }
        }
    }

    /**
     * Always returns an empty Maybe, so a subscriber only ever gets completion; real manual entry
     * goes through onManualClicked.
     */
    override fun showManualInput(minLength: Int, maxLength: Int): Maybe<String> = Maybe.empty()
    // endregion

    // Result code 55 resumes scanning, any other result ends the add card flow
    private val permissionActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                // The launcher is registered in a property initializer, so registration happens
                // when the fragment is built, as the Activity Result API requires. A granted
                // result resumes scanning.
                PermissionActivity.PERMISSION_GRANTED_RESULT -> {
                    startScan()
                }
                else -> {
                    // Any other result ends the whole add-card flow, not just this screen.
                    LoyaltyCardAddCardCoordinator.instance.finish()
                }
            }
        }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle to be created.
         */
        fun newInstance(): LoyaltyCardsScanFragment = LoyaltyCardsScanFragment()
    }
}

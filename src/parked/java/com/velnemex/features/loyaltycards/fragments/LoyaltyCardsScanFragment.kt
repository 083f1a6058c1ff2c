/*
 * Runs the camera barcode scan step of adding a loyalty card, with the presenter choosing what
 * happens and this fragment carrying it out through the ILoyaltyCardsScanView callbacks. Setup
 * calls presenter.onViewCreated and each resume calls presenter.onViewResumed; the presenter then
 * calls back startScan, showCameraPermissionRequest, the navigation methods or showError. Scan
 * results reach presenter.onScanResult at most once per second, and a manual entry sheet offers a
 * second path to the program list. Navigation to later steps, and ending the flow, go through the
 * LoyaltyCardAddCardCoordinator singleton.
 */
package com.velnemex.features.loyaltycards.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleObserver
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCardCreation
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.SchedulerProvider
import com.velnemex.features.loyaltycards.AddMode
import com.velnemex.features.loyaltycards.LoyaltyScannerView
import com.velnemex.features.loyaltycards.coordinator.LoyaltyCardAddCardCoordinator
import com.velnemex.features.loyaltycards.presenters.LoyaltyCardsScanPresenter
import com.velnemex.features.loyaltycards.presenters.views.ILoyaltyCardsScanView
import com.velnemex.nisxp.alert.BottomAlertDialogFragment
import com.velnemex.nisxp.alert.view.ViewLoyaltyCardAlert
import com.velnemex.sdk.core.model.permission.PermissionConfiguration
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle
import com.velnemex.sdk.features.permissions.PermissionActivity
import com.velnemex.sdk.helpers.CameraHelper
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LoyaltyCardsScanFragment : BaseFragment(), ILoyaltyCardsScanView {
    /**
     * Registered as a property initializer because Android requires activity result launchers to
     * be registered before the fragment is created; its result is handled by
     * onPermissionActivityResult.
     */
    private val permissionActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { permissionResult ->
            onPermissionActivityResult(permissionResult)
        }
    /**
     * The camera hardware and permission checks are passed as lambdas, so each one runs when the
     * presenter calls it rather than once at construction.
     */
    val presenter: LoyaltyCardsScanPresenter = LoyaltyCardsScanPresenter(
        this,
        SchedulerProvider(),
        ApplicationManager.getInstance().loyaltyCardsManager,
        { CameraHelper.checkCameraHardware() },
        { CameraHelper.checkCameraPermission() })

    override fun getLayout(): Int {
        return R.layout.fragment_loyalty_card_scan
    }

    override fun getTrackingScreenViewEvent(): Event.Screen.LoyaltyCards.AddScan {
        return Event.Screen.LoyaltyCards.AddScan
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back press runs only after the 100 ms scale animation ends, so the animation is seen
        // before leaving.
        requireView().findViewById<ImageView>(R.id.fragmentLoyaltyCardScanCancel)
            .setOnClickListener {
                scaleAnimation(it) {
                    requireActivity().onBackPressed()
                }
            }
        requireView().findViewById<LoyaltyScannerView>(R.id.fragmentLoyaltyCardScanScannerView).isEnabled =
            true
        // Observing the fragment lifecycle lets the scanner view react to lifecycle changes
        // without extra calls here.
        lifecycle.addObserver(requireView().findViewById<LoyaltyScannerView>(R.id.fragmentLoyaltyCardScanScannerView) as LifecycleObserver)
        // The throttled listener's disposable is added to compositeDisposable, the same container
        // that holds the scan subscription.
        requireView().findViewById<View>(R.id.fragmentLoyaltyCardScanBarcodeManualContainer)
            .setOnClickListenerWithThrottle {
                onManualClicked()
            }.addTo(compositeDisposable)
        // Called last, after the listeners and scanner are set up, so presenter callbacks such as
        // setScanEnabled find them ready.
        presenter.onViewCreated()
    }

    private fun scaleAnimation(view: View, endAction: (() -> Unit)? = null) {
        // The view grows to 1.3 times its size, then snaps back to 1 before endAction runs. With a
        // null endAction it only resets.
        view.animate().setDuration(100).scaleX(1.3f).scaleY(1.3f).withEndAction {
            view.scaleX = 1f
            view.scaleY = 1f
            endAction?.invoke()
        }.start()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the permission screen.
        presenter.onViewResumed()
    }

    override fun startScan() {
        // throttleFirst passes the first result in each one-second window. Decodes at 0, 0.4 and
        // 0.9 s forward only the first, and the next one can pass from 1 s on. An error is printed
        // and ends the subscription.
        requireView().findViewById<LoyaltyScannerView>(R.id.fragmentLoyaltyCardScanScannerView)
            .start()
            .subscribeOn(Schedulers.io())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribeBy(onError = { throwable -> throwable.printStackTrace() },
                onNext = { presenter.onScanResult(it) })
            .addTo(compositeDisposable)
    }

    // Result code 55 means the camera permission was granted
    private fun onPermissionActivityResult(result: ActivityResult) {
        // Any other result code ends the whole add-card flow instead of starting the scan.
        if (result.resultCode == 55) {
            startScan()
        } else {
            LoyaltyCardAddCardCoordinator.getInstance().finish()
        }
    }

    override fun showCameraPermissionRequest(cameraPermissionConfiguration: PermissionConfiguration) {
        // PermissionActivity is started through the launcher, so its outcome comes back to
        // onPermissionActivityResult.
        permissionActivityLauncher.launch(
            PermissionActivity.newIntent(
                activity, cameraPermissionConfiguration
            )
        )
    }

    override fun showManualInput(minLength: Int, maxLength: Int): Maybe<String> {
        return Maybe.empty()
    }

    override fun goToProgramList(
        barcode: String,
        barcodeType: BarcodeType,
        addMode: AddMode,
        addToBackStack: Boolean
    ) {
        // The scanner is hidden before the coordinator shows the next screen.
        requireView().findViewById<View>(R.id.fragmentLoyaltyCardScanScannerView).visibility =
            View.GONE
        LoyaltyCardAddCardCoordinator.getInstance().showProgramList(
            barcode, barcodeType, addMode, addToBackStack
        )
    }

    override fun goToCheckScreen(loyaltyCardCreation: LoyaltyCardCreation, addMode: AddMode) {
        // Same hiding as in goToProgramList, before moving to the check screen.
        requireView().findViewById<View>(R.id.fragmentLoyaltyCardScanScannerView).visibility =
            View.GONE
        LoyaltyCardAddCardCoordinator.getInstance()
            .showCheckScreen(loyaltyCardCreation, addMode)
    }

    override fun setScanEnabled(enable: Boolean) {
        // Also used by onManualClicked to pause scanning while the manual sheet is open.
        requireView().findViewById<LoyaltyScannerView>(R.id.fragmentLoyaltyCardScanScannerView).isEnabled =
            enable
    }

    override fun showError(throwable: Throwable): Completable {
        return alertDisplayer.showError(throwable)
    }

    override fun goToBack() {
        // Finishes the host activity, unlike the cancel button, which goes through onBackPressed.
        activity?.finish()
    }

    companion object {
        fun newInstance(): LoyaltyCardsScanFragment {
            return LoyaltyCardsScanFragment()
        }
    }

    /**
     * Uses the Main dispatcher, so the view and fragment calls in onManualClicked run on the main
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    override fun onDestroy() {
        scope.cancel() // Cancel the scope when the fragment is destroyed
        super.onDestroy()
    }

    /**
     * With the default length of 4, the minimum is passed to alert.configure.
     */
    private fun onManualClicked(minKeyboardLength: Int = 4) {
        scope.launch { // Launch a coroutine in the fragment scope
            // Scanning is off while the bottom sheet is shown, so a camera result cannot navigate
            // during manual entry.
            setScanEnabled(false)
            val alert = ViewLoyaltyCardAlert(requireContext())
            val fragment = BottomAlertDialogFragment.display(
                requireActivity().supportFragmentManager, alert
            )
            // The coroutine gets the entered barcode from configure, then dismisses the sheet and
            // turns scanning back on.
            val barcodeEntered = alert.configure(minKeyboardLength)
            fragment.dismiss()
            setScanEnabled(true)
            // A null or blank entry only resumes scanning. A non-blank one goes to the program
            // list with BarcodeType.UNKNOWN, AddMode.MANUAL and no back stack entry.
            if (!barcodeEntered.isNullOrBlank()) {
                goToProgramList(barcodeEntered, BarcodeType.UNKNOWN, AddMode.MANUAL, false)
            }
        }
    }
}

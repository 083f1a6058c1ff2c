/*
 * Drives a barcode scan screen: scanning starts only with camera hardware and permission, and each
 * scan result is looked up against known loyalty programs. A lookup updates the view on the UI
 * scheduler, queries the manager on the IO scheduler, then returns to the UI to open either a
 * check screen for a matched program or a program list. Subscriptions join the presenter's
 * composite disposable.
 */
package com.velnemex.features.loyaltycards.presenters

import com.velnemex.R
import com.velnemex.core.managers.loyaltycards.ILoyaltyCardsManager
import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCardCreation
import com.velnemex.core.models.entities.loyaltycards.LoyaltyProgramCreation
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.loyaltycards.AddMode
import com.velnemex.features.loyaltycards.presenters.views.ILoyaltyCardsScanView
import com.velnemex.sdk.core.model.permission.PermissionConfiguration
import com.velnemex.sdk.core.model.permission.PermissionConfigurationType
import com.velnemex.sdk.core.model.scan.ScanResult
import io.reactivex.Maybe
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class LoyaltyCardsScanPresenter(
    view: ILoyaltyCardsScanView,
    private val schedulerProvider: ISchedulerProvider,
    private val loyaltyCardManager: ILoyaltyCardsManager,
    private val hasCameraHardware: () -> Boolean,
    private val hasCameraPermission: () -> Boolean
): BasePresenter<ILoyaltyCardsScanView>() {

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // The camera checks are functions, so they are evaluated again on each call; if either
        // fails, no scan starts here and onViewResumed handles the missing case.
        if (hasCameraHardware() && hasCameraPermission()) {
            mView.startScan()
        }
    }

    override fun onViewResumed() {
        super.onViewResumed()

        // Hardware is checked first, so a device without a camera leaves the screen instead of
        // being asked for permission; with both present nothing happens.
        when {
            !hasCameraHardware() -> {
                mView.goToBack()
            }
            !hasCameraPermission() -> {
                val configuration = PermissionConfiguration(PermissionConfigurationType.CAMERA)
                configuration.descriptionResId =
                    R.string.loyalty_cards_camera_permission_denied_label
                mView.showCameraPermissionRequest(configuration)
            }
        }
    }

    fun onScanResult(scanResult: ScanResult) {
        // The callable returns Unit, so the Maybe emits one value, which lets flatMap run the
        // lookup after scanning is disabled and loading is shown.
        Maybe.fromCallable {
            mView.setScanEnabled(false)
            mView.showLoadingState()
        }
        .subscribeOn(schedulerProvider.ui())
        .observeOn(schedulerProvider.io())
        .flatMap {
            // An empty result means no program matched, which ends in onComplete and opens the
            // program list instead of the check screen.
            loyaltyCardManager.getMatchingLoyaltyProgram(
                scanResult.barcode,
                BarcodeType.getValueFromReadFormat(scanResult.barcodeFormat)
            )
        }
        .observeOn(schedulerProvider.ui())
        .onErrorResumeNext { throwable: Throwable ->
           mView.showError(throwable).andThen(Maybe.error(throwable))
        }
        .doAfterTerminate {
            // Runs after success, completion or the re-raised error (which is shown through the
            // view first), so loading is hidden and scanning is re-enabled in each of these
            // outcomes.
            mView.hideLoadingState()
            mView.setScanEnabled(true)
        }
        .subscribeBy(
            onError = { it.printStackTrace() },
            onComplete = {
                mView.goToProgramList(
                    scanResult.barcode,
                    BarcodeType.getValueFromReadFormat(scanResult.barcodeFormat),
                    AddMode.SCAN,
                    false
                )
            },
            onSuccess = {
                mView.goToCheckScreen(
                    LoyaltyCardCreation(
                        scanResult.barcode,
                        BarcodeType.getValueFromReadFormat(scanResult.barcodeFormat),
                        LoyaltyProgramCreation.Existing(
                            it.name,
                            it.cardColor,
                            it.id,
                            it.logoUrl
                        )
                    ),
                    AddMode.SCAN
                )
            }
        )
        .addTo(mCompositeDisposable)
    }
}

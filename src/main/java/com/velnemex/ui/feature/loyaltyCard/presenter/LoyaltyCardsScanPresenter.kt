/*
 * Presenter for the loyalty card scan screen. It starts or blocks scanning based on camera
 * hardware and permission, and on each scan looks up a loyalty program matching the barcode. A
 * match leads to the check screen and no match leads to the program list. setup must run before
 * the lifecycle callbacks, because both read the lateinit lambdas. onScanResult turns scanning off
 * and shows a loader on the UI scheduler, queries the manager on the IO scheduler, and then
 * restores the UI.
 */
package com.velnemex.ui.feature.loyaltyCard.presenter

import com.velnemex.R
import com.velnemex.data.manager.LoyaltyCardsManagerContract
import com.velnemex.data.model.api.BarcodeType
import com.velnemex.data.model.api.LoyaltyCardCreation
import com.velnemex.data.model.api.LoyaltyProgramCreation
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.sdk.core.model.permission.PermissionConfiguration
import com.velnemex.sdk.core.model.permission.PermissionConfigurationType
import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.ui.feature.loyaltyCard.model.AddMode
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardsScanViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class LoyaltyCardsScanPresenter(
    view: LoyaltyCardsScanViewContract,
    private val schedulerProvider: SchedulerProviderContract,
    private val loyaltyCardManager: LoyaltyCardsManagerContract
) : BasePresenter<LoyaltyCardsScanViewContract>(view) {

    /**
     * Both lambdas are lateinit and set only by setup, so a lifecycle callback before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hasCameraHardware: () -> Boolean
    private lateinit var hasCameraPermission: () -> Boolean

    /**
     * The lambdas are called again on each callback rather than cached, so a permission granted
     * while away is seen on the next resume.
     */
    fun setup(hasCameraHardware: () -> Boolean, hasCameraPermission: () -> Boolean) {
        this.hasCameraHardware = hasCameraHardware
        this.hasCameraPermission = hasCameraPermission
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // When a check fails, nothing starts here; the permission prompt is left to onViewResumed.
        if (hasCameraHardware()) {
            if (hasCameraPermission()) {
                view.startScan()
            }
        }
    }

    override fun onViewResumed() {
        super.onViewResumed()
        // Without camera hardware the screen closes; with hardware but no permission, a camera
        // permission request is shown with the denial text.
        if (hasCameraHardware()) {
            if (!hasCameraPermission()) {
                val permissionConfiguration = PermissionConfiguration(PermissionConfigurationType.CAMERA)
                permissionConfiguration.setDescriptionResId(R.string.loyalty_cards_camera_permission_denied_label)
                view.showCameraPermissionRequest(permissionConfiguration)
            }
        } else view.goToBack()
    }

    fun onScanResult(scanResult: ScanResult) {
        Maybe
            .fromCallable {
                view.setScanEnabled(false)
                view.showLoader()
            }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .flatMap {
                loyaltyCardManager.getMatchingLoyaltyProgram(
                    code = scanResult.barcode,
                    codeType = BarcodeType.getValueFromReadFormat(scanResult.barcodeFormat)
                )
            }
            .observeOn(schedulerProvider.ui())
            .onErrorResumeNext { error: Throwable ->
                view.showError(error)
                    .andThen(Maybe.error(error))
            }
            .doOnTerminate {
                view.hideLoader()
                view.setScanEnabled(true)
            }
            .subscribeBy(
                onError = { error -> error.printStackTrace() },
                onSuccess = { program ->
                    view.goToCheckScreen(
                        LoyaltyCardCreation(
                            barcode = scanResult.barcode,
                            barcodeType = BarcodeType.getValueFromReadFormat(scanResult.barcodeFormat),
                            program = LoyaltyProgramCreation.Existing(
                                id = program.id,
                                name = program.name,
                                cardColor = program.cardColor,
                                logoUrl = program.logoUrl
                            )
                        ),
                        addMode = AddMode.SCAN
                    )
                },
                onComplete = {
                    view.goToProgramList(
                        barcode = scanResult.barcode,
                        barcodeType = BarcodeType.getValueFromReadFormat(scanResult.barcodeFormat),
                        addMode = AddMode.SCAN,
                        addToBackStack = false
                    )
                }
            )
            .addTo(compositeDisposable)
    }
}

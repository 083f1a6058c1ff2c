/*
 * Shows a preview of a loyalty card before it is saved, then creates the card when the user
 * confirms it. When the view is created, the barcode bitmap and header styling are built on the io
 * scheduler and handed to the view on the ui scheduler. On confirmation, the view enters a loading
 * state, a LoyaltyCardPost is built from the same LoyaltyCardCreation, and the post goes to
 * ILoyaltyCardsManager before the view navigates to confirmation. Every subscription is added to
 * mCompositeDisposable.
 */
package com.velnemex.features.loyaltycards.presenters

import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.velnemex.R
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.managers.loyaltycards.ILoyaltyCardsManager
import com.velnemex.core.models.entities.loyaltycards.BarcodeDimension
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCardCreation
import com.velnemex.core.models.entities.loyaltycards.LoyaltyProgramCreation
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.extensions.contrastWith
import com.velnemex.extensions.getColorByResId
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.loyaltycards.AddMode
import com.velnemex.features.loyaltycards.presenters.views.CodeData
import com.velnemex.features.loyaltycards.presenters.views.ILoyaltyCardCheckScreenView
import com.velnemex.features.loyaltycards.service.LoyaltyCardPost
import com.velnemex.features.loyaltycards.service.LoyaltyProgramInput
import com.velnemex.helpers.MetricsHelper
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class LoyaltyCardCheckScreenPresenter(
    view: ILoyaltyCardCheckScreenView,
    private val schedulerProvider: ISchedulerProvider,
    private val loyaltyCardsManager: ILoyaltyCardsManager,
    private val trackingHandler: AnalyticInterface,
    private val loyaltyCardCreation: LoyaltyCardCreation,
    private val addMode: AddMode
) : BasePresenter<ILoyaltyCardCheckScreenView>() {

    /**
     * Each color is paired with the flag passed on as textMustUseDarkScrim, so only the dark cross
     * asks for a dark scrim. If both colors contrast equally with the card color, maxBy keeps the
     * first, so the clear cross wins.
     */
    private val cancelCrossColors = arrayOf(
        getColorByResId(R.color.loyalty_card_full_screen_cancel_cross_clear) to false,
        getColorByResId(R.color.loyalty_card_full_screen_cancel_cross_dark) to true
    )

    init {
        // The view is assigned here so that mView is set before onViewCreated or any click handler
        // uses it.
        this.mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Encoding runs inside fromCallable on the io scheduler, so an encoding exception becomes
        // onError and is shown through showErrorState instead of being thrown on the ui thread.
        Single.fromCallable {
            // Two-dimensional codes are drawn as a fixed 400 by 400 square and carry no formatted
            // text.
            val codeData = if (loyaltyCardCreation.barcodeType.dimension == BarcodeDimension.TWO_DIMENSIONAL) {
                val multiFormatWriter = MultiFormatWriter()
                val bitMatrix =
                    multiFormatWriter.encode(loyaltyCardCreation.barcode, loyaltyCardCreation.barcodeType.writeFormat, 400, 400)
                val barcodeEncoder = BarcodeEncoder()
                val bitmap = barcodeEncoder.createBitmap(bitMatrix)
                CodeData.TwoDimensional(bitmap)
            } else {
                val multiFormatWriter = MultiFormatWriter()
                // For one-dimensional codes the width follows the screen and the height stays
                // fixed. For example, a screen 1080 pixels wide gives a 540 by 200 bitmap.
                val bitMatrix = multiFormatWriter.encode(
                    loyaltyCardCreation.barcode,
                    loyaltyCardCreation.barcodeType.writeFormat,
                    MetricsHelper.getScreenWidth() / 2,
                    200
                )
                val barcodeEncoder = BarcodeEncoder()
                val bitmap = barcodeEncoder.createBitmap(bitMatrix)
                // The human-readable form of the code is kept with the bitmap so that the view can
                // show it beside the barcode.
                val formattedCode = loyaltyCardCreation.barcodeType.getFormattedCode(loyaltyCardCreation.barcode)
                CodeData.OneDimensional(bitmap, formattedCode)
            }
            // Cancel cross color with the highest contrast against the card color
            val headerTextInfo = cancelCrossColors
                .maxBy { pair ->
                    pair.first.contrastWith(loyaltyCardCreation.program.cardColor.value)
                }!!
            // For an existing program the header shows its logo URL, and for a custom program it
            // shows the program name. Both cases use the card color as the program color and as
            // the background to blend.
            val headerData = ILoyaltyCardCheckScreenView.HeaderData(
                programColor = loyaltyCardCreation.program.cardColor.value,
                textColor = headerTextInfo.first,
                backgroundColorToBlend = loyaltyCardCreation.program.cardColor.value,
                textMustUseDarkScrim = headerTextInfo.second,
                programData = when (val program = loyaltyCardCreation.program) {
                    is LoyaltyProgramCreation.Existing -> ILoyaltyCardCheckScreenView.ProgramData.Logo(program.logoUrl)
                    is LoyaltyProgramCreation.Custom -> ILoyaltyCardCheckScreenView.ProgramData.Name(loyaltyCardCreation.program.name)
                }
            )
            ILoyaltyCardCheckScreenView.Data(
                programName = loyaltyCardCreation.program.name,
                code = codeData,
                header = headerData
            )
        }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    mView.showErrorState(it)
                },
                onSuccess = {
                    mView.showContent(it)
                }
            )
            .addTo(mCompositeDisposable)
    }

    fun onValidationButtonClicked() {
        // subscribeOn(ui) makes showLoadingState run on the ui thread. The observeOn(io) that
        // follows moves the tracking, the post building and the manager call onto io.
        Single.fromCallable {
            mView.showLoadingState()
        }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .map {
                // The validation event is logged on every click, before the request is sent, so it
                // is recorded even if creation then fails.
                trackingHandler.logEvent(Event.Action.LoyaltyCards.ValidateCardCreation)
                // An existing program is sent by its id only, while a custom program sends its
                // name and card color so that it can be created with the card.
                LoyaltyCardPost(
                    barcode = loyaltyCardCreation.barcode,
                    barcodeType = loyaltyCardCreation.barcodeType,
                    loyaltyProgramInput = when (val program = loyaltyCardCreation.program) {
                        is LoyaltyProgramCreation.Existing -> LoyaltyProgramInput.Existing(program.id)
                        is LoyaltyProgramCreation.Custom -> LoyaltyProgramInput.Custom(
                            loyaltyCardCreation.program.name,
                            loyaltyCardCreation.program.cardColor
                        )
                    }
                )
            }
            .flatMap { loyaltyCardsManager.createLoyaltyCard(it, addMode, loyaltyCardCreation.program.name) }
            .observeOn(schedulerProvider.ui())
            .doAfterTerminate {
                // doAfterTerminate runs after both success and error, so the loading state is
                // cleared in either case.
                mView.hideLoadingState()
            }
            .subscribeBy(
                onError = { mView.showErrorState(it) },
                onSuccess = { mView.goToConfirmation() }
            )
            .addTo(mCompositeDisposable)
    }

    fun onModifyProgramClicked() {
        // The barcode and add mode are passed back so the card can be rebuilt with another program
        // without scanning again.
        mView.goToProgramList(loyaltyCardCreation.barcode, loyaltyCardCreation.barcodeType, addMode)
    }
}

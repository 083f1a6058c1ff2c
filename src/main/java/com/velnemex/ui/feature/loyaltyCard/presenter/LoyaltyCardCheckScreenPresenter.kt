/*
 * Presents the check screen shown before a loyalty card is created, from card data given by setup.
 * onViewCreated renders the barcode bitmap and derives header colors and program display on the io
 * scheduler, then hands the result to the view on the ui scheduler. The validation click shows a
 * loader, builds the API payload and asks the manager to create the card, then navigates to
 * confirmation or shows an error. setup must run before any other method because both fields it
 * sets are lateinit, and every subscription is added to compositeDisposable.
 */
package com.velnemex.ui.feature.loyaltyCard.presenter

import android.content.Context
import android.graphics.Bitmap
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.LoyaltyCardsManagerContract
import com.velnemex.core.models.entities.loyaltycards.BarcodeDimension
import com.velnemex.data.model.api.LoyaltyCardCreation
import com.velnemex.data.model.api.LoyaltyCardPost
import com.velnemex.data.model.api.LoyaltyProgramCreation
import com.velnemex.data.model.api.LoyaltyProgramInput
import com.velnemex.extension.contrastWith
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.helper.ScreenHelper
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.loyaltyCard.model.AddMode
import com.velnemex.ui.feature.loyaltyCard.model.CodeData
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardCheckScreenViewContract
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardCheckScreenViewContract.Data
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardCheckScreenViewContract.HeaderData
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardCheckScreenViewContract.ProgramData
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlin.Pair

class LoyaltyCardCheckScreenPresenter(
    view: LoyaltyCardCheckScreenViewContract,
    context: Context,
    private val schedulerProvider: SchedulerProviderContract,
    private val loyaltyCardsManager: LoyaltyCardsManagerContract,
    private val trackingHandler: TrackingHelperContract
) : BasePresenter<LoyaltyCardCheckScreenViewContract>(view) {

    private lateinit var loyaltyCardCreation: LoyaltyCardCreation
    private lateinit var addMode: AddMode
    /**
     * The two candidate cross colors, each paired with the value later passed as
     * statusBarLightTheme: true for the contentLighted color and false for white.
     */
    private val cancelCrossColors: Array<Pair<Int, Boolean>> =
        arrayOf(
            context.getColor(com.velnemex.sparrow.R.color.white) to false,
            context.getColor(com.velnemex.sparrow.R.color.contentLighted) to true,
        )

    /**
     * Must be called before onViewCreated and before either click handler, or reading the lateinit
     * fields throws UninitializedPropertyAccessException.
     */
    fun setup(loyaltyCardCreation: LoyaltyCardCreation, addMode: AddMode) {
        this.loyaltyCardCreation = loyaltyCardCreation
        this.addMode = addMode
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Barcode encoding runs inside fromCallable on the io scheduler, so an encoding exception
        // reaches onError and becomes showInternalError instead of crashing the UI thread.
        Single
            .fromCallable {
                val codeData: CodeData
                // Two-dimensional codes are encoded as a 400x400 square. Other codes use half the
                // screen width by 200, so on a 1080-pixel-wide screen they become 540x200, and
                // they also get a formatted text version of the code.
                if (loyaltyCardCreation.barcodeType.dimension == BarcodeDimension.TWO_DIMENSIONAL) {
                    val bitmap: Bitmap =
                        BarcodeEncoder().createBitmap(
                            MultiFormatWriter().encode(
                                loyaltyCardCreation.barcode,
                                loyaltyCardCreation.barcodeType.writeFormat,
                                400,
                                400,
                            ),
                        )
                    codeData = CodeData.TwoDimensional(codeBitmap = bitmap)
                } else {
                    val bitmap: Bitmap =
                        BarcodeEncoder().createBitmap(
                            MultiFormatWriter().encode(
                                loyaltyCardCreation.barcode,
                                loyaltyCardCreation.barcodeType.writeFormat,
                                ScreenHelper.screenWidth / 2,
                                200,
                            ),
                        )
                    codeData =
                        CodeData.OneDimensional(
                            bitmap = bitmap,
                            codeText =
                                loyaltyCardCreation.barcodeType.getFormattedCode(loyaltyCardCreation.barcode),
                        )
                }

                // Pick the cancel cross color with the highest contrast against the card color
                val cancelCross: Pair<Int, Boolean> =
                    cancelCrossColors.maxByOrNull {
                        // The array always holds two entries, so maxByOrNull cannot return null
                        // and the !! holds. On equal contrast, maxByOrNull keeps the first entry,
                        // which is white.
                        it.first.contrastWith(loyaltyCardCreation.program.cardColor.value)
                    }!!

                // Existing programs are shown by their logo URL, while custom programs are shown
                // by name.
                val programData: ProgramData =
                    when (val program: LoyaltyProgramCreation = loyaltyCardCreation.program) {
                        is LoyaltyProgramCreation.Existing ->
                            ProgramData.Logo(url = program.logoUrl)
                        is LoyaltyProgramCreation.Custom -> ProgramData.Name(name = program.name)
                    }

                // The card color fills both the header and the status bar. The chosen cross color
                // is the secondary color, and its paired flag sets the status bar's light theme.
                val headerData: HeaderData =
                    HeaderData(
                        mainColor = loyaltyCardCreation.program.cardColor.value,
                        secondaryColor = cancelCross.first,
                        statusBarColor = loyaltyCardCreation.program.cardColor.value,
                        statusBarLightTheme = cancelCross.second,
                        programData = programData
                    )

                Data(
                    shopName = loyaltyCardCreation.program.name,
                    code = codeData,
                    headerData = headerData,
                    shopAccessibilityAction =
                        StringSource.Res(R.string.buttonfield_edit_hint_accessibility)
                )
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    view.showInternalError(it)
                },
                onSuccess = { view.showContent(it) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The loader is hidden through doOnTerminate after switching back to ui, so it is hidden on
     * both success and error, but not if the subscription is disposed first.
     */
    fun onValidationButtonClicked() {
        // Subscribing on ui makes showLoader run on the main thread first. The following
        // observeOn(io) moves tracking, payload building and the manager call off the main thread.
        Single
            .fromCallable { view.showLoader() }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .map {
                // The event is logged before the request is sent, so it is recorded even when
                // creation later fails.
                trackingHandler.logEvent(
                    event = TrackingEventType.Action.LoyaltyCards.ValidateCardCreation
                )

                // Existing programs are sent by id only. Custom programs send their name and card
                // color so the program can be created with the card.
                val programData: LoyaltyProgramInput =
                    when (val program: LoyaltyProgramCreation = loyaltyCardCreation.program) {
                        is LoyaltyProgramCreation.Existing ->
                            LoyaltyProgramInput.Existing(id = program.id)
                        is LoyaltyProgramCreation.Custom ->
                            LoyaltyProgramInput.Custom(
                                name = program.name,
                                cardColor = program.cardColor
                            )
                    }
                LoyaltyCardPost(
                    code = loyaltyCardCreation.barcode,
                    codeType = loyaltyCardCreation.barcodeType,
                    program = programData
                )
            }
            .flatMap {
                // Besides the payload, the manager receives the add mode and the program name,
                // which are not part of LoyaltyCardPost.
                loyaltyCardsManager.createLoyaltyCard(
                    loyaltyCard = it,
                    addMode = addMode,
                    programName = loyaltyCardCreation.program.name
                )
            }
            .observeOn(schedulerProvider.ui())
            .doOnTerminate { view.hideLoader() }
            .subscribeBy(
                onError = { view.showInternalError(it) },
                onSuccess = { view.goToConfirmation() }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Only the barcode, its type and the add mode are passed on, so the program list starts
     * without the program that is currently chosen.
     */
    fun onModifyProgramClicked() {
        view.goToProgramList(
            barcode = loyaltyCardCreation.barcode,
            barcodeType = loyaltyCardCreation.barcodeType,
            addMode = addMode
        )
    }
}

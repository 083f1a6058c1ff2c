/*
 * Shows a loyalty card full screen: it turns the card's code into a barcode bitmap, picks a header
 * color that contrasts with the card color, and deletes a card on request. setup must run before
 * onViewCreated, because onViewCreated reads the lateinit card and would throw if it were unset.
 * Bitmap building runs in a Single on the io scheduler, and the result reaches view.showContent on
 * the main thread. Deletion follows the same scheduler pattern through the manager. Both
 * subscriptions are added to compositeDisposable from BasePresenter.
 */
package com.velnemex.ui.feature.loyaltyCard.presenter

import android.content.Context
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.velnemex.data.manager.LoyaltyCardsManagerContract
import com.velnemex.core.models.entities.loyaltycards.BarcodeDimension
import com.velnemex.data.model.api.LoyaltyCard
import com.velnemex.extension.contrastWith
import com.velnemex.extension.rotate
import com.velnemex.helper.ScreenHelper
import com.velnemex.ui.feature.loyaltyCard.model.CodeData
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardFullScreenViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LoyaltyCardFullScreenPresenter(
    view: LoyaltyCardFullScreenViewContract,
    context: Context,
    private val loyaltyCardsManager: LoyaltyCardsManagerContract
) :
    BasePresenter<LoyaltyCardFullScreenViewContract>(view) {

    /**
     * Set only by setup; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var loyaltyCard: LoyaltyCard

    // Candidate cancel cross colors, paired with whether the program header should be enlarged
    private val cancelCrossColors: Array<Pair<Int, Boolean>> = arrayOf(
        context.getColor(com.velnemex.sparrow.R.color.white) to false,
        context.getColor(com.velnemex.sparrow.R.color.contentLighted) to true
    )

    /**
     * Only stores the card; no work starts here, so call it before the view is created.
     */
    fun setup(loyaltyCard: LoyaltyCard) {
        this.loyaltyCard = loyaltyCard
    }


    override fun onViewCreated() {
        super.onViewCreated()

        // If encoding throws, the error goes to onError, which only prints the stack trace, so the
        // view never receives content.
        Single.fromCallable {
            val code = when (loyaltyCard.codeType.dimension) {
                // Two-dimensional codes are drawn into a fixed 400x400 square; every other
                // dimension takes the else branch as a linear barcode.
                BarcodeDimension.TWO_DIMENSIONAL -> {
                    // code for a 2D type barcode
                    val bitMatrix =
                        MultiFormatWriter().encode(
                            loyaltyCard.code,
                            loyaltyCard.codeType.writeFormat,
                            400,
                            400
                        )

                    val bitmap =
                        BarcodeEncoder().createBitmap(bitMatrix)

                    CodeData.TwoDimensional(
                        codeBitmap = bitmap
                    )
                }
                else -> {
                    // code for a 1D type barcode
                    val bitMatrix =
                        MultiFormatWriter().encode(
                            loyaltyCard.code,
                            loyaltyCard.codeType.writeFormat,
                            ScreenHelper.screenHeight / 2,
                            200
                        )

                    val bitmap = BarcodeEncoder().createBitmap(bitMatrix)

                    // A linear code is encoded at half the screen height wide and 200 high, then
                    // rotated 270 degrees so its bars run along the screen's height; a
                    // 2000-pixel-high screen gives a 1000x200 bitmap shown as 200x1000.
                    CodeData.OneDimensional(
                        bitmap = bitmap.rotate(270f),
                        codeText = loyaltyCard.codeType.getFormattedCode(loyaltyCard.code)
                    )
                }
            }

            // Pick the color with the highest contrast against the card color
            val cancelCross = cancelCrossColors.maxByOrNull { it.first.contrastWith(loyaltyCard.program.cardColor.value) }!!

            // The logo is used whenever a URL exists; the program name is shown only when logoUrl
            // is null.
            val logoUrl = loyaltyCard.program.logoUrl
            val programData = if (logoUrl != null) {
                LoyaltyCardFullScreenViewContract.ProgramData.Logo(logoUrl)
            } else {
                LoyaltyCardFullScreenViewContract.ProgramData.Name(loyaltyCard.program.name)
            }

            // secondaryColor and statusBarLightTheme come from the same chosen pair, so they
            // always match. The fixed two-entry array makes maxByOrNull non-null, and on a
            // contrast tie the first entry, white, wins.
            LoyaltyCardFullScreenViewContract.Data(
                code = code,
                headerData = LoyaltyCardFullScreenViewContract.HeaderData(
                    mainColor = loyaltyCard.program.cardColor.value,
                    secondaryColor = cancelCross.first,
                    statusBarColor = loyaltyCard.program.cardColor.value,
                    statusBarLightTheme = cancelCross.second,
                    programData = programData
                )
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable -> throwable.printStackTrace() },
                onSuccess = { data -> view.showContent(data) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Deletes by the given id rather than the stored card's id; onCardDeleted fires only on
     * completion, and failures go to showInternalError.
     */
    fun onCardDeletionConfirmedClicked(id: Int) {
        loyaltyCardsManager.deleteLoyaltyCard(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable -> view.showInternalError(throwable) },
                onComplete = { view.onCardDeleted() }
            )
            .addTo(compositeDisposable)
    }
}

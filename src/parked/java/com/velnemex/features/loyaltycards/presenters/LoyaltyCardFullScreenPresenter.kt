/*
 * Builds and shows the full-screen view of one loyalty card, and deletes that card when the user
 * confirms. When the view is created, the card's code is rendered to a bitmap on the io scheduler.
 * The result is bundled with header colors and the program's logo or name, then delivered to the
 * view on the main thread. Both reactive chains are added to mCompositeDisposable. Each one casts
 * mView, which the init block sets, so the view must exist before either runs.
 */
package com.velnemex.features.loyaltycards.presenters

import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.loyaltycards.BarcodeDimension
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCard
import com.velnemex.extensions.contrastWith
import com.velnemex.extensions.getColorByResId
import com.velnemex.extensions.rotate
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.loyaltycards.presenters.views.CodeData
import com.velnemex.features.loyaltycards.presenters.views.ILoyaltyCardFullScreenView
import com.velnemex.helpers.MetricsHelper

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LoyaltyCardFullScreenPresenter(
    view: ILoyaltyCardFullScreenView,
    private val loyaltyCard: LoyaltyCard
) : BasePresenter<ILoyaltyCardFullScreenView>() {

    /**
     * These are the candidate colors for the cancel cross. Each is paired with a flag, and
     * createData passes both the chosen color and its flag into the header.
     */
    private val cancelCrossColors: Array<Pair<Int, Boolean>> = arrayOf(
        getColorByResId(R.color.loyalty_card_full_screen_cancel_cross_clear) to false,
        getColorByResId(R.color.loyalty_card_full_screen_cancel_cross_dark) to true
    )

    init {
        // Assigning mView here makes the later casts in onViewCreated and
        // onCardDeletionConfirmedClicked find the view passed in.
        mView = view
    }

    ///////////////////////////////////////////////////////////////////////////
    // region IView Events
    ///////////////////////////////////////////////////////////////////////////

    override fun onViewCreated() {
        super.onViewCreated()
        // If encoding fails, the error is only printed and showContent is never called, so the
        // view gets no content.
        Single.fromCallable { createData() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
            }, onSuccess = {
                (mView as ILoyaltyCardFullScreenView).showContent(it)
            }).addTo(mCompositeDisposable)
    }

    ///////////////////////////////////////////////////////////////////////////
    // region Dialog Events
    ///////////////////////////////////////////////////////////////////////////

    fun onCardDeletionConfirmedClicked(id: Int) {
        // A completed deletion notifies the view through onCardDeleted. Any error goes to
        // showErrorState instead.
        ApplicationManager.getInstance().loyaltyCardsManager.deleteLoyaltyCard(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { (mView as ILoyaltyCardFullScreenView).showErrorState(it) },
                onComplete = { (mView as ILoyaltyCardFullScreenView).onCardDeleted() })
            .addTo(mCompositeDisposable)
    }


    ///////////////////////////////////////////////////////////////////////////
    // region Initialize Data
    ///////////////////////////////////////////////////////////////////////////

    private fun createData(): ILoyaltyCardFullScreenView.Data {
        // Two-dimensional formats are encoded as a square image. All other formats become a
        // rotated linear barcode with readable text.
        val codeData = if (loyaltyCard.codeType.dimension == BarcodeDimension.TWO_DIMENSIONAL) {
            // The matrix is a fixed 400 by 400 pixels.
            CodeData.TwoDimensional(
                MultiFormatWriter().encode(
                    loyaltyCard.code,
                    loyaltyCard.codeType.writeFormat,
                    400,
                    400
                ).run {
                    BarcodeEncoder().createBitmap(this)
                }
            )
        } else {
            // The width is half the screen height and the height is 200. For example, a screen
            // height of 1920 encodes a 960 by 200 bitmap. Rotating it by 270 degrees makes it 200
            // wide and 960 tall, so the bars run down the screen. The formatted code text is
            // passed alongside the image.
            CodeData.OneDimensional(
                MultiFormatWriter().encode(
                    loyaltyCard.code,
                    loyaltyCard.codeType.writeFormat,
                    (MetricsHelper.getScreenHeight() / 2),
                    200
                ).run {
                    BarcodeEncoder().createBitmap(this)
                        .rotate(270f)
                }, loyaltyCard.codeType.getFormattedCode(loyaltyCard.code)
            )
        }
        // Find cancel button color depending on card color contrast
        val cancelCrossColors: Pair<Int, Boolean> =
            cancelCrossColors.maxBy { colorPair -> colorPair.first.contrastWith(loyaltyCard.program.cardColor.value) }!!

        // The cross color is the candidate whose contrast with the card color is greatest. The
        // array is never empty, so maxBy always returns a value.
        return ILoyaltyCardFullScreenView.Data(
            codeData,
            ILoyaltyCardFullScreenView.HeaderData(
                loyaltyCard.program.cardColor.value,
                cancelCrossColors.first,
                loyaltyCard.program.cardColor.value,
                cancelCrossColors.second,
                loyaltyCard.program.logoUrl?.let {
                    // A program that has a logo URL is shown by its logo.
                    ILoyaltyCardFullScreenView.ProgramData.Logo(
                        it
                    )
                } ?: run {
                    // A program with a null logoUrl is shown by its name instead.
                    ILoyaltyCardFullScreenView.ProgramData.Name(
                        loyaltyCard.program.name
                    )
                }
            )
        )
    }

    // endregion
}

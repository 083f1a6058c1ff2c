/*
 * Scanner view in submission mode that inflates its own layout and owns an OfferScannerPresenter
 * created with the submission flag. Its one method re-lays out the scanner sight depending on
 * whether the offers-without-barcode button shows, changing the sight's padding and vertical bias
 * and the result image's offset.
 */
package com.velnemex.sdk.features.scanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.velnemex.sdk.R
import com.velnemex.sdk.features.scanner.presenter.OfferScannerPresenter
import com.velnemex.sdk.features.scanner.presenter.iview.IScannerView

class MultiSubmitScannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : OfferScannerView(context, attrs, defStyleAttr) {

    override val inSubmission = true
    /**
     * Declared after inSubmission, so the value passed is already true; declaring it first would
     * pass the unset default false.
     */
    override val presenter: OfferScannerPresenter = OfferScannerPresenter(this, inSubmission)

    init {
        inflate(context, R.layout.view_multisubmit_scanner, this)
    }

    fun setOffersWithoutBarcodeButtonVisibility(visibility: Int) {
        val paddingTopBottomBig = resources.getDimensionPixelSize(R.dimen.shm_scanner_padding_big)
        val paddingTopBottomSmall =
            resources.getDimensionPixelSize(R.dimen.shm_scanner_padding_small)
        val scannerSightBias: Float

        // Any value other than VISIBLE, including INVISIBLE, takes the symmetric-padding branch.
        if (visibility == View.VISIBLE) {
            scannerSightBias = SCANNER_SIGHT_BIAS_WITH_BARCODE_BUTTON
            findViewById<View>(R.id.scannerSightImageView)!!.setPadding(
                0,
                paddingTopBottomBig,
                0,
                paddingTopBottomSmall
            )
            // Moves the result image down by half the padding difference so it stays centred on
            // the sight's content, e.g. big 40 and small 20 give 10 px.
            findViewById<View>(R.id.scannerResultImageView)!!.translationY = (
                (paddingTopBottomBig - paddingTopBottomSmall) /
                    2
                )
                .toFloat()
        } else {
            scannerSightBias = SCANNER_SIGHT_BIAS_WITHOUT_BARCODE_BUTTON
            findViewById<View>(R.id.scannerSightImageView)!!.setPadding(
                0,
                paddingTopBottomBig,
                0,
                paddingTopBottomBig
            )
            findViewById<View>(R.id.scannerResultImageView)!!.translationY = 0f
        }

        // Cloning keeps all current constraints so only the sight's vertical bias changes: 0 pins
        // it to the top, 0.5 centres it.
        ConstraintSet().apply {
            clone(this@MultiSubmitScannerView)
            setVerticalBias(R.id.scannerSightImageView, scannerSightBias)
            applyTo(this@MultiSubmitScannerView)
        }
    }

    companion object {
        private const val SCANNER_SIGHT_BIAS_WITHOUT_BARCODE_BUTTON = 0.5f
        private const val SCANNER_SIGHT_BIAS_WITH_BARCODE_BUTTON = 0f
    }
}

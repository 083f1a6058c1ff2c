package com.velnemex.sdk.features.scanner.view

import android.content.Context
import android.util.AttributeSet
import com.velnemex.sdk.R
import com.velnemex.sdk.features.scanner.presenter.OfferScannerPresenter

/**
 * Scanner of the verify screens: tells which offers a product belongs to, outside any submission.
 */
class VerifyScannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : OfferScannerView(context, attrs, defStyleAttr) {

    override val inSubmission = false
    override val presenter: OfferScannerPresenter = OfferScannerPresenter(this, inSubmission)

    init {
        inflate(context, R.layout.view_scanner, this)
        inflate(context, R.layout.view_offer_scanner, this)
    }
}

/*
 * Scanner view for loyalty cards that inflates the scanner layout, owns its own presenter and
 * limits scanning to the formats of readable barcode types. Each of the three constructors repeats
 * the same setup, and the loader and scan-result callbacks do nothing.
 */
package com.velnemex.features.loyaltycards

import android.content.Context
import android.util.AttributeSet
import com.velnemex.R
import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.sdk.core.model.scan.ScanResultState
import com.velnemex.sdk.features.scanner.view.ScannerView

class LoyaltyScannerView : ScannerView<ScanResult, LoyaltyScannerPresenter> {

    /**
     * This property is set up after the super call and before any constructor body runs, so each
     * constructor can set the presenter's barcode list.
     */
    private val presenter = LoyaltyScannerPresenter(this)

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_scanner, this)
        // mapNotNull drops barcode types that have no readFormat, so those types cannot be
        // scanned.
        presenter.supportedBarcodeList = BarcodeType.readableBarcodeTypes.mapNotNull { it.readFormat }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.view_scanner, this)
        presenter.supportedBarcodeList = BarcodeType.readableBarcodeTypes.mapNotNull { it.readFormat }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_scanner, this)
        presenter.supportedBarcodeList = BarcodeType.readableBarcodeTypes.mapNotNull { it.readFormat }
    }

    override fun getPresenter(): LoyaltyScannerPresenter {
        return presenter
    }

    override fun showLoader(isShown: Boolean) {
        // no op
    }

    override fun onScanResult(state: ScanResultState) {
        // no op
    }
}

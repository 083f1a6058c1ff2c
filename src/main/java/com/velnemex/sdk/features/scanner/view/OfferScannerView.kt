package com.velnemex.sdk.features.scanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.sdk.core.model.sharedentities.ShmOffer
import com.velnemex.sdk.databinding.ViewOfferScannerBinding
import com.velnemex.sdk.features.scanner.presenter.OfferScannerPresenter

/**
 * Scanner that looks up the offers of each barcode read. Its subclasses lay out the camera views
 * (view_scanner) and the sight, loader and result views (view_offer_scanner).
 */
abstract class OfferScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : ScannerView<ScanResult, OfferScannerPresenter>(context, attrs, defStyleAttr) {

    /**
     * Whether the scans belong to a submission (offers are then filtered by submission mode).
     */
    protected abstract val inSubmission: Boolean

    private val offerScannerBinding: ViewOfferScannerBinding by lazy { ViewOfferScannerBinding.bind(this) }

    /**
     * Any offer matching the barcode is accepted.
     */
    fun tolerantMode() {
        presenter.inputOffer = null
    }

    /**
     * Only the given offer is accepted.
     */
    fun strictMode(offer: ShmOffer) {
        presenter.inputOffer = offer
    }

    fun setMultiSubmit(inMultiSubmit: Boolean) {
        presenter.inMultiSubmit = inMultiSubmit
    }

    override fun showLoader(isShown: Boolean) {
        offerScannerBinding.scannerLoaderImageView.visibility = if (isShown) View.VISIBLE else View.GONE
        if (isShown) {
            offerScannerBinding.scannerResultImageView.visibility = View.GONE
        }
    }

    override fun onScanResult(scanResult: ScanResult) {
        val resultImage = if (scanResult is ScanResult.IsEligible) {
            com.velnemex.sparrow.R.drawable.ic_scan_check
        } else {
            com.velnemex.sparrow.R.drawable.ic_scan_slash
        }
        offerScannerBinding.scannerResultImageView.setImageResource(resultImage)
        offerScannerBinding.scannerResultImageView.visibility = View.VISIBLE
        offerScannerBinding.scannerResultImageView.postDelayed({
            offerScannerBinding.scannerResultImageView.visibility = View.GONE
        }, RESULT_DISPLAY_DURATION)
    }

    private companion object {
        const val RESULT_DISPLAY_DURATION = 1500L
    }
}

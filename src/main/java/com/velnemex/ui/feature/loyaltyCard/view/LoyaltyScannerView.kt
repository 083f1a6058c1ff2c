/*
 * Scanner view for loyalty cards that inflates its own layout and leaves scanning to a presenter
 * injected through Koin.
 */
package com.velnemex.ui.feature.loyaltyCard.view

import android.content.Context
import android.util.AttributeSet

import com.velnemex.R
import com.velnemex.data.model.api.BarcodeType
import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.sdk.features.scanner.view.ScannerView
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyScannerPresenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class LoyaltyScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : ScannerView<ScanResult, LoyaltyScannerPresenter>(context, attrs, defStyleAttr), KoinComponent {
	/**
	 * Injected lazily with this view as a parameter, so the presenter can call back into it.
	 */
	override val presenter: LoyaltyScannerPresenter by inject { parametersOf(this) }

	init {
		inflate(context, R.layout.view_loyalty_scanner, this)
		// Limits scanning to readable barcode types that have a read format; mapNotNull drops any
		// whose readFormat is null.
		presenter.supportedBarcodeList = BarcodeType.readableBarcodeTypes.mapNotNull { it.readFormat }
	}

	/**
	 * Empty, so this view shows no loader of its own.
	 */
	override fun showLoader(isShown: Boolean) {}

	override fun onScanResult(scanResult: ScanResult) {}
}

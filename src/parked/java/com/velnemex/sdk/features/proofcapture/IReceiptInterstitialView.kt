/*
 * View contract for a receipt interstitial, which renders ReceiptInterstitialData and shows an
 * upload-image bottom sheet.
 */
package com.velnemex.sdk.features.proofcapture

import com.velnemex.sdk.features.BasePresenter

interface IReceiptInterstitialView :  BasePresenter.IView {
    fun configure(data: ReceiptInterstitialData)
    fun showUploadImageBottomSheet(showSkipReceipt: Boolean)
}

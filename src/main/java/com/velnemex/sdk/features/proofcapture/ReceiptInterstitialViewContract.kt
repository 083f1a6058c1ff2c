/*
 * These are the calls the receipt interstitial view accepts: filling the screen and opening the
 * upload choice sheet.
 */
package com.velnemex.sdk.features.proofcapture

import com.velnemex.sdk.features.BasePresenter

interface ReceiptInterstitialViewContract : BasePresenter.ViewContract {
    fun configure(data: ReceiptInterstitialData)
    fun showUploadImageBottomSheet(showSkipReceipt: Boolean = false)
}

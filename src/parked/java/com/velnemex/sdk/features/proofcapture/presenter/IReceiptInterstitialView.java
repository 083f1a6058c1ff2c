/*
 * View contract through which a presenter toggles the skip-receipt control's visibility.
 */
package com.velnemex.sdk.features.proofcapture.presenter;

import com.velnemex.sdk.features.BasePresenter;

public interface IReceiptInterstitialView extends BasePresenter.IView {
    void showSkipReceipt(boolean visible);
}

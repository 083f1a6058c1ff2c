/*
 * Lets a presenter switch a receipt capture screen between automatic and manual modes.
 */
package com.velnemex.sdk.features.proofcapture.presenter;

import com.velnemex.sdk.features.BasePresenter;

public interface IReceiptCaptureView extends BasePresenter.ViewContract {
    void changeToAutoMode();
    void changeToManualMode();
}

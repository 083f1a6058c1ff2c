/*
 * Contract that a multi-scan screen implements so its presenter can drive it: set up the scanner,
 * show state and loading, append scanned offers and navigate away. Two methods return Singles, so
 * the presenter can wait on the user: the retry alert's boolean answer and the barcodes collected
 * for one offer during a crescendo.
 */
package com.velnemex.sdk.features.scanner.presenter.iview;

import com.velnemex.sdk.core.model.scan.State;
import com.velnemex.sdk.core.model.sharedentities.ShmOffer;
import com.velnemex.sdk.features.BasePresenter;
import com.velnemex.sdk.features.ILoadableView;

import io.reactivex.Single;

import java.util.List;

public interface IMultiScanView extends BasePresenter.ViewContract, ILoadableView {

    void initScanner(boolean isWalkIn);

    void setOffersWithoutBarcodeButtonVisibility(int visibility);

    void requestCameraPermission();

    /**
     * Plain holder for the scanned offers; the setter stores the given list reference as is,
     * without copying.
     */
    class Data {

        private List<ShmOffer> scannedOffers;

        public List<ShmOffer> getScannedOffers() { return scannedOffers; }

        public void setScannedOffers(List<ShmOffer> scannedOffers) { this.scannedOffers = scannedOffers; }
    }

    void showState(State state);

    void addScannedOffer(ShmOffer offer, int validOffersSize);

    Single<Boolean> showRetryAlert(String errorMessage);

    void alertAbandon();

    void finishWithWrongMode();

    void goToBack();

    void goToSubmission();

    /**
     * The emitted list holds the strings gathered for the given offer, starting from the barcode
     * that triggered it.
     */
    Single<List<String>> startCrescendo(ShmOffer offer, String scannedBarcode);
}

/*
 * Decides whether the receipt interstitial view offers a skip-receipt option once the view is
 * created. It counts offers that are not eligible for multi-submit and have not reached their
 * limit, then shows skip only when that count is non-zero.
 */
package com.velnemex.sdk.features.proofCapture.presenter;

import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.features.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ReceiptInterstitialPresenter extends BasePresenter<IReceiptInterstitialView> {


    public ReceiptInterstitialPresenter(IReceiptInterstitialView view) {
        super(view);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        VelnemexSdk sdk = (VelnemexSdk) VelnemexSdk.getInstance();

        // The offer list is filtered and counted on the io scheduler, and the result is delivered
        // on the main thread to update the view.
        Disposable disposable = Observable
                .fromIterable(sdk.getOfferManager().getAllOffersNonEligibleToMultiSubmit())
                .subscribeOn(Schedulers.io())
                .filter(offer -> {
                    return !offer.isLimitReached();
                })
                .count()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> {
                    // For example, three such offers all at their limit give a count of zero, so
                    // skip is hidden.
                    if (size == 0) {
                        mView.showSkipReceipt(false);
                    } else {
                        mView.showSkipReceipt(true);
                    }
                }, error -> {
                    // On any failure, skip is hidden.
                    error.printStackTrace();
                    mView.showSkipReceipt(false);
                });

        // The subscription is registered in the base presenter's disposables collection.
        getDisposables().add(disposable);
    }
}

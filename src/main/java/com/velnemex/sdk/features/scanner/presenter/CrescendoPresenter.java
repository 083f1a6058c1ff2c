/*
 * Drives the multi-scan screen, where the user scans several barcodes for one offer before
 * submitting. initOffer must run first: it stores the emitter that receives the final barcode
 * list, counts the first barcode, and reads the scan bounds from the offer's product selection
 * configuration. onBarcodeScanned looks up offers for each new barcode off the main thread and
 * counts the barcode only when one of those offers is the current one. Submit and cancel then
 * reset the view and the presenter and complete the stored emitter with the list or with
 * ShmUserCancelledException.
 */
package com.velnemex.sdk.features.scanner.presenter;

import androidx.fragment.app.FragmentManager;

import com.velnemex.sdk.R;
import com.velnemex.sdk.core.managers.ProductSelectionManager;
import com.velnemex.sdk.core.model.sharedentities.ShmOffer;
import com.velnemex.sdk.core.model.sharedentities.ShmUserCancelledException;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProductSelectionConfiguration;
import com.velnemex.sdk.features.BasePresenter;
import com.velnemex.sdk.features.commons.views.CommonAlert;
import com.velnemex.sdk.features.scanner.model.BarcodeFormat;
import com.velnemex.sdk.features.scanner.presenter.iview.ICrescendoView;
import com.velnemex.sdk.features.scanner.view.CrescendoView;
import com.velnemex.sdk.helpers.ShmOfferRefundStepHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CrescendoPresenter extends BasePresenter<ICrescendoView> {

    private ProductSelectionManager productSelectionManager = new ProductSelectionManager();

    private ICrescendoView.CrescendoItemData mCrescendoItemData;
    private List<String> mBarcodeList = new ArrayList<String>();
    private CrescendoView.AlertListener mAlertListener;
    private FragmentManager mFragmentManager;

    /**
     * Receives the collected barcodes on submit, or a cancellation error; resetPresenter leaves it
     * in place.
     */
    private SingleEmitter<? super List<String>> mBarcodeListEmitter;

    public CrescendoPresenter(ICrescendoView view) {
        super(view);
    }

    public void initOffer(ShmOffer offer, String firstBarcode, SingleEmitter<? super List<String>> emitter, CrescendoView.AlertListener alertListener, FragmentManager fragmentManager) {
        mBarcodeListEmitter = emitter;
        mAlertListener = alertListener;
        mFragmentManager = fragmentManager;

        ShmProductSelectionConfiguration productSelectionConfiguration =  offer.getSubmissionSettings().getProductSelectionConfiguration();
        int minScan = productSelectionConfiguration.getItemMin();
        // Continuity offers have no upper bound, so maxScan is null; onBarcodeScanned then never
        // caps the count and never reports the maximum as reached.
        Integer maxScan = productSelectionConfiguration.isContinuity() ? null : productSelectionConfiguration.getItemMax();

        mCrescendoItemData = new ICrescendoView.CrescendoItemData();
        mCrescendoItemData.setOfferId(offer.getIdentifier());
        mCrescendoItemData.setTitle(offer.getTitle());
        mCrescendoItemData.setSubtitle(offer.getRebateSummary());
        mCrescendoItemData.setImageUrl(offer.getImageUrl());
        mCrescendoItemData.setMaxScan(maxScan);
        mCrescendoItemData.setMinScan(minScan);
        // The barcode passed to initOffer already counts as the first scan.
        mCrescendoItemData.setNbScanned(1);
        mCrescendoItemData.setSteps(
                ShmOfferRefundStepHelper.createDisplayableRefundSteps(
                        productSelectionConfiguration.getOfferRefundSteps()));

        // The list is cleared here and not on reset, so the list handed to the emitter stays the
        // presenter's own instance until the next initOffer empties and refills it.
        mBarcodeList.clear();
        mBarcodeList.add(firstBarcode);

        mView.initView(mCrescendoItemData);
        // With a minimum of one, the first barcode is already enough, so submit is enabled at
        // once; higher minimums wait for onBarcodeScanned.
        if (minScan == 1) {
            mView.updateSubmitButtonState(true);
        }
        mView.addBarcode(firstBarcode, mCrescendoItemData.getNbScanned());
    }

    public Single<Boolean> onBarcodeScanned(String barcode, BarcodeFormat format) {
        // Offers are fetched and collected on an io thread, and only the counting step switches to
        // the main thread because it updates the view.
        return productSelectionManager.getOffersForBarcode(barcode, format, true)
                .toList()
                .subscribeOn(Schedulers.io())
                .map(shmOffers -> {
                    for (ShmOffer offer: shmOffers) {
                        if (offer.getIdentifier().equals(mCrescendoItemData.getOfferId())) {
                            return true;
                        }
                    }
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(matched -> {
                    // Example with a minimum of 3 and a maximum of 5: the count goes 1, 2, 3 and
                    // submit turns on at 3; at 5 the Single emits true, and later matches stay
                    // capped at 5.
                    if (matched) {
                        if (mCrescendoItemData.getMaxScan() != null) {
                            mCrescendoItemData.setNbScanned(Math.min(mCrescendoItemData.getNbScanned() + 1, mCrescendoItemData.getMaxScan()));
                        } else {
                            mCrescendoItemData.setNbScanned(mCrescendoItemData.getNbScanned() + 1);
                        }

                        mBarcodeList.add(barcode);
                        mView.addBarcode(barcode, mCrescendoItemData.getNbScanned());

                        // Submit is enabled whenever a matched scan leaves the count equal to the
                        // minimum; counts above it need no call because the button is already on.
                        if (mCrescendoItemData.getNbScanned().equals(mCrescendoItemData.getMinScan())) {
                            mView.updateSubmitButtonState(true);
                        }
                    }

                    // Emits true only when the count equals the maximum; an unmatched barcode
                    // leaves the count unchanged and emits this same check.
                    return mCrescendoItemData.getNbScanned().equals(mCrescendoItemData.getMaxScan());
                });
    }

    public void onSubmitButtonClicked() {
        // A single scanned item asks for confirmation first; declining the alert leaves the screen
        // and the collected barcodes as they are.
        if (getNbScanned() == 1) {
            // Deferred and subscribed on the main thread so the listener call and the alert
            // creation happen there.
            Single.defer(() -> {
                mAlertListener.onAlertDisplayed();
                return CommonAlert.newInstance(null, R.string.shm_submission_scan_crescendo_one_product_warning_title_label,
                        null,
                        R.string.shm_submission_scan_crescendo_one_product_warning_submit_button,
                        R.string.shm_submission_scan_crescendo_one_product_warning_cancel_button).showAlertForResult(mFragmentManager);
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(submit -> {
                        mAlertListener.onAlertHidden();
                        if (submit) {
                            mView.resetView();
                            resetPresenter();
                            mBarcodeListEmitter.onSuccess(mBarcodeList);
                        }
                    }, error -> {
                        // On failure the listener is still told that the alert is hidden, and
                        // nothing is sent to the barcode emitter.
                        mAlertListener.onAlertHidden();
                        error.printStackTrace();
                    });
        } else {
            mView.resetView();
            resetPresenter();
            mBarcodeListEmitter.onSuccess(mBarcodeList);
        }
    }

    public void onCancelButtonClicked() {
        mView.resetView();
        resetPresenter();
        mBarcodeListEmitter.onError(new ShmUserCancelledException());
    }

    /**
     * Returns 0 before initOffer or while the item data has no count, so callers need no null
     * checks.
     */
    public int getNbScanned() {
        if (mCrescendoItemData != null && mCrescendoItemData.getNbScanned() != null) {
            return mCrescendoItemData.getNbScanned();
        }
        return 0;
    }

    /**
     * Replaces the item data and drops the alert listener; the emitter, the fragment manager and
     * the barcode list are kept.
     */
    public void resetPresenter() {
        mCrescendoItemData = new ICrescendoView.CrescendoItemData();
        mAlertListener = null;
    }
}

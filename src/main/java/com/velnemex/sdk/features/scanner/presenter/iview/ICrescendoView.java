/*
 * Declares what the crescendo panel's view must do: show one offer from a CrescendoItemData, add
 * each scanned barcode with its count, enable or disable submission by whether the objective is
 * reached, and reset. CrescendoItemData is a plain mutable holder with boxed fields, so any of
 * them may be null until it is set.
 */
package com.velnemex.sdk.features.scanner.presenter.iview;

import android.util.SparseArray;

import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier;
import com.velnemex.sdk.features.BasePresenter;

/**
 * View contract of the crescendo panel: one offer whose products are scanned one after another.
 */
public interface ICrescendoView extends BasePresenter.ViewContract {

    void initView(CrescendoItemData data);

    void addBarcode(String barcode, Integer scannedCount);

    void updateSubmitButtonState(Boolean crescendoObjectiveIsReached);

    void resetView();

    /**
     * The offer shown and its scan count. A null maxScan means there is no upper bound.
     */
    class CrescendoItemData {
        private ShmIdentifier mOfferId;
        private String mTitle;
        private String mSubtitle;
        private String mImageUrl;
        private Integer mMaxScan;
        private Integer mMinScan;
        /**
         * Boxed Integer: unboxing it before setNbScanned was called throws a NullPointerException.
         */
        private Integer mNbScanned;
        /**
         * Step labels keyed by int; SparseArray keys need not be contiguous, and get returns null
         * for a key that is absent.
         */
        private SparseArray<String> mSteps;

        public ShmIdentifier getOfferId() {
            return mOfferId;
        }

        public void setOfferId(ShmIdentifier offerId) {
            mOfferId = offerId;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public String getSubtitle() {
            return mSubtitle;
        }

        public void setSubtitle(String subtitle) {
            mSubtitle = subtitle;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }

        public Integer getMaxScan() {
            return mMaxScan;
        }

        public void setMaxScan(Integer maxScan) {
            mMaxScan = maxScan;
        }

        public Integer getMinScan() {
            return mMinScan;
        }

        public void setMinScan(Integer minScan) {
            mMinScan = minScan;
        }

        public Integer getNbScanned() {
            return mNbScanned;
        }

        public void setNbScanned(Integer nbScanned) {
            mNbScanned = nbScanned;
        }

        public SparseArray<String> getSteps() {
            // Returns the stored array itself, so changes the caller makes are seen through this
            // holder.
            return mSteps;
        }

        public void setSteps(SparseArray<String> steps) {
            mSteps = steps;
        }
    }
}

/*
 * Declares the view contract for proof capture, which extends BasePresenter.ViewContract, and
 * three plain data holders passed through it. Callers fill a HeaderData, ToolbarData or
 * ProofPictureItemData through its setters and pass it to showHeader, showToolbar,
 * addPictureToList or updatePreviousImageBanner, and the view reads it back through the getters.
 * The holders run no checks and set no values of their own, so every field keeps the Java default
 * until it is set.
 */
package com.velnemex.sdk.features.proofcapture.presenter;

import android.view.View;

import com.velnemex.sdk.core.model.receipt.ReceiptContour;
import com.velnemex.sdk.features.BasePresenter;
import com.velnemex.sdk.features.scanner.view.SdkHeaderView;

import java.util.ArrayList;

public interface IProofCaptureView extends BasePresenter.ViewContract {
    void addPictureToList(ProofPictureItemData pictureItem, int position);

    int getDisplayHeight();

    int getRecyclerViewSize();

    void disableScrolling();

    void setOthersPreviewsViewsVisibility();

    void setLastPreviewViewsVisibility(float alpha);

    void showIndicatorPageView(boolean visible);

    void updatePreviousImageBanner(ProofPictureItemData pictureItemData);

    void showPreviousImageBanner(float alpha);

    void showAbandonPopup();

    void goToBack();

    void onCancel();

    void removePictureInList(int position);

    void retakePhoto(int pictureRetook, ProofCapturePresenter.ProofCaptureType proofCaptureType);

    void finishWithResult(ArrayList<Long> successList);

    void showHeader(HeaderData headerData);

    void showToolbar(ToolbarData toolbarData);

    void moveIndicatorPageViewFocus(int selectedPosition);

    /**
     * Header styling and cancel action; both fields stay null until their setters run, so a view
     * reading them must cope with null.
     */
    class HeaderData {
        private SdkHeaderView.Style buttonsStyle;
        private View.OnClickListener cancelListener;

        public SdkHeaderView.Style getButtonsStyle() {
            return buttonsStyle;
        }

        public View.OnClickListener getCancelListener() {
            return cancelListener;
        }

        public void setButtonsStyle(SdkHeaderView.Style buttonsStyle) {
            this.buttonsStyle = buttonsStyle;
        }

        public void setCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
        }
    }

    /**
     * Submit button state; isSubmitEnabled starts false, submitColorRes starts at 0 and
     * submitListener starts null until each is set.
     */
    class ToolbarData {
        private boolean isSubmitEnabled;
        private View.OnClickListener submitListener;
        private int submitColorRes;

        public boolean isSubmitEnabled() {
            return isSubmitEnabled;
        }

        public void setSubmitEnabled(boolean submitEnabled) {
            isSubmitEnabled = submitEnabled;
        }

        public int getSubmitColorRes() {
            return submitColorRes;
        }

        public void setSubmitColorRes(int submitColorRes) {
            this.submitColorRes = submitColorRes;
        }

        public View.OnClickListener getSubmitListener() {
            return submitListener;
        }

        public void setSubmitListener(View.OnClickListener submitListener) {
            this.submitListener = submitListener;
        }
    }

    /**
     * One picture entry holding its path, contour and timestamp, all null until set. The timestamp
     * is kept as a String, so any parsing or ordering is left to whoever reads it.
     */
    class ProofPictureItemData {
        private String path;
        private ReceiptContour contour;
        private String timestamp;

        public ReceiptContour getContour() {
            return contour;
        }

        public String getPath() {
            return path;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setContour(ReceiptContour contour) {
            this.contour = contour;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}

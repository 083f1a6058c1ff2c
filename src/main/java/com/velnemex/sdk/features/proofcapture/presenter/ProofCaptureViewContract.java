/*
 * Contract between the proof capture presenters and their screen: the presenter fills the three
 * holder classes and pushes them through the show and update methods, and reads the display height
 * and the list size back to decide banner and page indicator visibility. The presenter calls the
 * view from its constructor chain onward, so an implementation must be ready before its presenter
 * is built.
 */
package com.velnemex.sdk.features.proofcapture.presenter;

import android.view.View;

import com.velnemex.sdk.core.model.receipt.ReceiptContour;
import com.velnemex.sdk.features.BasePresenter;
import com.velnemex.sdk.features.scanner.view.SdkHeaderView;

import java.util.ArrayList;

public interface ProofCaptureViewContract extends BasePresenter.ViewContract {

    /**
     * Built anew by updateToolbar after each add or remove: with no pictures the listener is null,
     * submit is disabled and the tertiary color resource is used; otherwise the listener calls
     * onSubmitClicked.
     */
    class ToolbarData {
        private View.OnClickListener submitListener;
        private boolean submitEnabled;
        private int submitColorRes;

        public View.OnClickListener getSubmitListener() {
            return submitListener;
        }

        public void setSubmitListener(View.OnClickListener submitListener) {
            this.submitListener = submitListener;
        }

        public boolean isSubmitEnabled() {
            return submitEnabled;
        }

        public void setSubmitEnabled(boolean submitEnabled) {
            this.submitEnabled = submitEnabled;
        }

        public int getSubmitColorRes() {
            return submitColorRes;
        }

        public void setSubmitColorRes(int submitColorRes) {
            this.submitColorRes = submitColorRes;
        }
    }

    /**
     * The presenter sets the cancel listener to open the abandon popup and always uses the light
     * button style.
     */
    class HeaderData {
        private View.OnClickListener cancelListener;
        private SdkHeaderView.Style buttonsStyle;

        public View.OnClickListener getCancelListener() {
            return cancelListener;
        }

        public void setCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
        }

        public SdkHeaderView.Style getButtonsStyle() {
            return buttonsStyle;
        }

        public void setButtonsStyle(SdkHeaderView.Style buttonsStyle) {
            this.buttonsStyle = buttonsStyle;
        }
    }

    /**
     * Path is the picture's local storage path; timestamp is the current time in milliseconds, new
     * on each build; contour is set only for receipt pictures and stays null otherwise.
     */
    class ProofPictureItemData {
        private String path;
        private String timestamp;
        private ReceiptContour contour;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public ReceiptContour getContour() {
            return contour;
        }

        public void setContour(ReceiptContour contour) {
            this.contour = contour;
        }
    }

    void showHeader(HeaderData headerData);

    void showToolbar(ToolbarData toolbarData);

    void showAbandonPopup();

    /**
     * Receives an item with no path or timestamp once the last picture has been removed.
     */
    void updatePreviousImageBanner(ProofPictureItemData data);

    void addPictureToList(ProofPictureItemData data, int pictureIndex);

    void removePictureInList(int pictureIndex);

    void replaceFile(int pictureIndex, ProofCapturePresenter.ProofCaptureType fileCaptureType);

    /**
     * Progress follows a seventh-power curve of the page offset, so an offset of 0.5 gives about
     * 0.0078 and the views appear only near the end of a swipe.
     */
    void setLastPreviewViewsVisibility(float progress);

    void setOthersPreviewsViewsVisibility();

    void onCancel();

    void showIndicatorPageView(boolean showIt);

    void moveIndicatorPageViewFocus(int pictureIndex);

    /**
     * Visibility is 0, 1 or 0.8, computed from the page index, the scroll offset and
     * getDisplayHeight.
     */
    void showPreviousImageBanner(float visibility);

    void disableScrolling();

    void finishWithResult(ArrayList<Long> result);

    void goToBack();

    int getDisplayHeight();

    /**
     * Read right after addPictureToList; the page indicator is shown only when this exceeds 1 in
     * multiple picture mode.
     */
    int getRecyclerViewSize();
}

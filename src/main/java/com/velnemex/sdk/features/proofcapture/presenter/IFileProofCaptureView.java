/*
 * Extends the proof capture view contract with file-picking calls: show a picture, open a chooser,
 * request its permission and show a toolbar.
 */
package com.velnemex.sdk.features.proofcapture.presenter;

import com.velnemex.sdk.core.model.upload.Picture;

public interface IFileProofCaptureView extends IProofCaptureView {

    void showPicture(Picture picture);

    void showFileChooser(boolean multiSelection, ProofCapturePresenter.ProofCaptureType proofCaptureType);

    void requestFileChooserPermission();

    @Override
    void goToBack();

    void showCameraToolbar(FileToolbarData fileToolbarData);
}

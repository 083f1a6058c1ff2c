/*
 * Drives gallery-based proof capture on top of the shared ProofCapturePresenter logic. On view
 * creation it checks the storage read permission and either asks the view to request it or opens
 * the picker. It then configures the toolbar from the configuration's multiple-picture setting. A
 * picked file descriptor is decoded at screen size, rotated by the stored orientation and wrapped
 * in a Picture that carries the configuration's purpose, id and group key. That Picture goes back
 * to the view.
 */
package com.velnemex.sdk.features.proofcapture.presenter;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.velnemex.sdk.R;
import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.model.permission.PermissionConfigurationType;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent;
import com.velnemex.sdk.core.model.upload.Picture;
import com.velnemex.sdk.helpers.AppHelper;
import com.velnemex.sdk.helpers.DeviceHelper;
import com.velnemex.sdk.helpers.ImageHelper;

import java.util.HashMap;

public class GalleryProofCapturePresenter extends ProofCapturePresenter<IGalleryProofCaptureView>
{
    private final static String TAG = GalleryProofCapturePresenter.class.getSimpleName();

    public GalleryProofCapturePresenter(IGalleryProofCaptureView view, ShmProofCaptureConfiguration proofConfig, int previewPositionOffset,
                                        int previousImageBannerHeight)
    {
        super(view, proofConfig, previewPositionOffset, previousImageBannerHeight);
    }

    @Override
    public void onViewCreated()
    {
        super.onViewCreated();
        // Without read permission, the view launches the permission screen and the answer returns
        // through onRequestPermissionsResult. Otherwise the picker opens right away in add mode.
        if (!AppHelper.checkReadStoragePermission())
        {
            mView.requestGalleryPermission();
        }
        else
        {
            mView.showGallery(false);
        }
        IGalleryProofCaptureView.GalleryToolbarData toolbarData = new IGalleryProofCaptureView.GalleryToolbarData();
        // Gallery mode has no capture button. The add button is shown when multiple pictures are
        // allowed and removed otherwise, so these two flags are always opposite.
        toolbarData.setShowTakePictureButton(false);
        toolbarData.setShowAddPictureButton(mProofConfig.getAllowMultiplePictures());
        toolbarData.setAddPictureListener(v -> onAddPictureClicked());
        toolbarData.setAddPictureColorTint(R.color.shm_proof_capture_button_enabled);
        toolbarData.setRemoveAddPictureButton(!mProofConfig.getAllowMultiplePictures());
        mView.showCameraToolbar(toolbarData);
    }

    public void onRequestPermissionsResult(String permissionType, boolean permissionResult)
    {
        // Results for other permission ids are ignored, and a denied gallery permission leaves the
        // screen through goToBack.
        if (permissionType.equals(PermissionConfigurationType.GALLERY.getPermissionId()))
        {
            if (!permissionResult)
            {
                mView.goToBack();
            }
            else
            {
                mView.showGallery(false);
            }
        }
    }

    @Override
    protected void onSubmitClicked()
    {
        // The gallery submit event is logged only for receipt captures, before the shared submit
        // handling runs.
        if (mProofConfig.isReceiptCapture())
        {
            ((VelnemexSdk) VelnemexSdk.getInstance()).onLogEvent(ShmAnalyticEvent.PICTURE_FROM_GALLERY_SUBMIT, new HashMap<>());
        }
        super.onSubmitClicked();
    }

    public void onAddPictureClicked()
    {
        // This opens the picker in add mode, so no existing picture is removed.
        mView.showGallery(false);
    }

    public void onGalleryPicturePicked(ParcelFileDescriptor parcelFileDescriptor, int picturePathOrientation)
    {
        // The bitmap is decoded straight from the descriptor with the screen width and height as
        // target size, before the activity closes the descriptor. It is then rotated by the
        // MediaStore orientation, which is 0 when unknown.
        Bitmap pictureBitmap = ImageHelper.getSampleBitmap(parcelFileDescriptor, DeviceHelper.getScreenWidth(),
                                                           DeviceHelper.getScreenHeight());
        pictureBitmap = ImageHelper.rotate(pictureBitmap, picturePathOrientation);
        final Picture picture = new Picture(pictureBitmap, mProofConfig.getPurpose(), mProofConfig.getId(), mProofConfig.getGroupKey(), true, true);
        mView.showPicture(picture);
    }
}

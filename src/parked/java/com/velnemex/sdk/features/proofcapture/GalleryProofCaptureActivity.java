/*
 * Lets the user pick proof pictures from the device gallery instead of the camera, acting as the
 * view for GalleryProofCapturePresenter. On creation the presenter either asks for the gallery
 * permission through PermissionActivity or opens the system picker. Picker and permission results
 * both come back through onActivityResult. A picked image is opened as a file descriptor and its
 * stored orientation is read from MediaStore; both go to the presenter, which decodes and rotates
 * the bitmap and hands a Picture back through showPicture. Gallery pictures use slot 0, and a
 * replace pick removes index 0 before the new image is handled.
 */
package com.velnemex.sdk.features.proofcapture;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velnemex.sdk.R;
import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.model.permission.PermissionConfiguration;
import com.velnemex.sdk.core.model.permission.PermissionConfigurationType;
import com.velnemex.sdk.core.model.sharedentities.ShmProcessType;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage;
import com.velnemex.sdk.core.model.upload.Picture;
import com.velnemex.sdk.features.permissions.PermissionActivity;
import com.velnemex.sdk.features.proofcapture.presenter.GalleryProofCapturePresenter;
import com.velnemex.sdk.features.proofcapture.presenter.IGalleryProofCaptureView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

public class GalleryProofCaptureActivity extends ProofCaptureActivity<GalleryProofCapturePresenter> implements IGalleryProofCaptureView
{
    private final static String TAG = GalleryProofCaptureActivity.class.getSimpleName();

    /**
     * Separate request codes let onActivityResult tell an add pick from a replace pick. Both must
     * differ from the gallery permission request code, or the first branch there would swallow the
     * permission result.
     */
    private static final int GALLERY_ADD_PICTURE_RESULT_CODE     = 0x4170; //16752
    private static final int GALLERY_REPLACE_PICTURE_RESULT_CODE = 0xFAE7; //64231

    @Override
    public void requestGalleryPermission()
    {
        PermissionConfiguration config = new PermissionConfiguration(PermissionConfigurationType.GALLERY);
        // onActivityResult recognises the answer by
        // PermissionConfigurationType.GALLERY.getRequestCode(), so this code has to match it for
        // the result to reach the presenter.
        startActivityForResult(PermissionActivity.newIntent(this, config), config.getRequestCode());
    }

    @Override
    public void showGallery(boolean isReplacePicture)
    {
        // ACTION_PICK on the external images collection opens the system picker, and the chosen
        // item's content Uri comes back as the result Intent's data. The flag only selects the
        // request code, which tells onActivityResult whether to drop picture 0 first.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (isReplacePicture)
        {
            startActivityForResult(photoPickerIntent, GALLERY_REPLACE_PICTURE_RESULT_CODE);
        }
        else
        {
            startActivityForResult(photoPickerIntent, GALLERY_ADD_PICTURE_RESULT_CODE);
        }
    }

    @Override
    public void showCameraToolbar(IGalleryProofCaptureView.GalleryToolbarData data)
    {
        // Every setting comes from the presenter's GalleryToolbarData; the presenter sets the
        // capture button hidden because gallery mode takes no photos.
        mCameraToolbarView.getCameraCaptureButton().setVisibility(data.isShowTakePictureButton() ?View.VISIBLE:View.GONE);

        mCameraToolbarView.getAddPictureImageButton().setVisibility(data.isShowAddPictureButton() ?View.VISIBLE:View.GONE);
        mCameraToolbarView.getAddPictureImageButton().setOnClickListener(data.getAddPictureListener());
        // The tint is a color resource id, which is resolved to an actual color here.
        mCameraToolbarView.getAddPictureImageButton().setColor(ContextCompat.getColor(this, data.getAddPictureColorTint()));
        // When only one picture is allowed, the add button is also dropped from both preview view
        // collections, so it is no longer handled as part of them.
        if (data.isRemoveAddPictureButton())
        {
            mLastPreviewViews.remove(mCameraToolbarView.getAddPictureImageButton());
            mOtherPreviewsViews.remove(mCameraToolbarView.getAddPictureImageButton());
        }
    }

    @Override
    public void showPicture(Picture picture)
    {
        // Every gallery picture is handed on at position 0. In replace mode, onActivityResult has
        // already removed the old picture 0 before this is reached.
        mPresenter.onPictureTaken(picture, 0);
    }

    @Override
    public void retakePhoto(int position)
    {
        // The position is ignored. A retake always reopens the picker in replace mode, which
        // targets picture 0.
        showGallery(true);
    }

    @Override
    protected boolean canDisplayPreviousImageBanner()
    {
        return false;
    }

    @Override
    protected ShmAnalyticPage getPageName()
    {
        // Only receipt captures are tracked as the gallery page; other purposes return null.
        if (mProofCaptureConfiguration.isReceiptCapture())
        {
            return ShmAnalyticPage.PROOF_CAPTURE_GALLERY;
        }
        else
        {
            return null;
        }
    }

    @Override
    protected Map<String, String> getPageParameters()
    {
        return null;
    }

    @Override
    protected int getPreviewPositionOffset()
    {
        // No offset is applied, matching the fixed slot 0 that showPicture uses.
        return 0;
    }

    //region Builder
    public static Intent newIntent(Activity activity, ShmProcessType processType, ShmProofCaptureConfiguration customPageConfiguration)
    {
        Intent intent = new Intent(activity, GalleryProofCaptureActivity.class);
        intent.putExtra("PROCESS_TYPE_KEY", processType);
        // The configuration is optional, and no configuration extra is written when it is null.
        // The process type is always stored.
        if (customPageConfiguration != null)
        {
            Log.d(TAG, "newIntent: for purpose: " + customPageConfiguration.getPurpose());
            intent.putExtra("PROOF_CAPTURE_CONFIGURATION_KEY", customPageConfiguration);
        }
        return intent;
    }
    //endregion

    //region Activity override
    @Override
    protected void onCreateSafe(Bundle savedInstanceState)
    {
        // The presenter is built after super.onCreateSafe and receives the inherited
        // mProofCaptureConfiguration plus the banner height in pixels. Its onViewCreated then
        // either requests the permission or opens the picker.
        super.onCreateSafe(savedInstanceState);
        //Presenter instantiation
        mPresenter = new GalleryProofCapturePresenter(this, mProofCaptureConfiguration, getPreviewPositionOffset(),
                                                      getResources().getDimensionPixelSize(R.dimen.shm_proof_capture_previous_image_height));
        mPresenter.onViewCreated();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GALLERY_ADD_PICTURE_RESULT_CODE || requestCode == GALLERY_REPLACE_PICTURE_RESULT_CODE)
        {
            // Any result other than RESULT_OK, such as backing out of the picker, is reported to
            // the presenter as no photo picked.
            if (resultCode == Activity.RESULT_OK)
            {
                //Replace the image in the ImageView
                if (requestCode == GALLERY_REPLACE_PICTURE_RESULT_CODE)
                {
                    // Picture 0 is removed first so that slot 0 is free for the replacement
                    // decoded below.
                    mPresenter.removePicture(0);
                }
                handlePicturePicked(data.getData());
            }
            else
            {
                mPresenter.onNoPhotoPicked();
            }
        }
        else if (requestCode == PermissionConfigurationType.GALLERY.getRequestCode())
        {
            // 55 is the result code sent back when the gallery permission is granted
            boolean galleryPermissionResult = (resultCode == 55);
            // Any result code other than 55 counts as denied, and the presenter then leaves the
            // screen instead of opening the gallery.
            mPresenter.onRequestPermissionsResult(PermissionConfigurationType.GALLERY.getPermissionId(), galleryPermissionResult);
        }
    }

    private void handlePicturePicked(Uri pictureUri)
    {
        // The descriptor is declared outside the try so the finally block can close it whether or
        // not the open succeeded.
        ParcelFileDescriptor parcelFileDescriptor = null;
        try
        {
            parcelFileDescriptor = getContentResolver().openFileDescriptor(pictureUri, "r");
            // DATA is requested along with ORIENTATION, but only the orientation column is read,
            // looked up by name.
            String[] orientationColumn = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION};
            Cursor cur = getContentResolver().query(pictureUri, orientationColumn, null, null, null);
            // The orientation stays 0 when the query gives no cursor, no rows or no orientation
            // column. A row holding 90 passes 90 on to the presenter.
            int orientation = 0;
            if (cur != null)
            {
                int orientationIndex = cur.getColumnIndex(orientationColumn[1]);
                if (cur.moveToFirst() && orientationIndex >= 0)
                {
                    orientation = cur.getInt(orientationIndex);
                }
                cur.close();
            }
            // The presenter decodes from the descriptor within this call, which is why the finally
            // block can close it right afterwards.
            mPresenter.onGalleryPicturePicked(parcelFileDescriptor, orientation);
        }
        catch (FileNotFoundException e)
        {
            // If the Uri cannot be opened, nothing reaches the presenter and no picture is added.
            // In replace mode, picture 0 has already been removed by then.
            e.printStackTrace();
            ((VelnemexSdk) VelnemexSdk.getInstance()).onLogError(e);
        }
        finally
        {
            try
            {
                // The descriptor is null when openFileDescriptor threw, so there is nothing to
                // close.
                if (parcelFileDescriptor != null)
                {
                    parcelFileDescriptor.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                ((VelnemexSdk) VelnemexSdk.getInstance()).onLogError(e);
            }
        }
    }

    //endregion
}

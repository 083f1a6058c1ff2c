/*
 * Defines what the gallery proof capture presenter needs from its screen: requesting the gallery
 * permission, opening the picker in add or replace mode, showing a picked Picture and laying out
 * the toolbar. GalleryToolbarData is a plain mutable holder that the presenter fills in
 * onViewCreated and the activity reads in showCameraToolbar.
 */
package com.velnemex.sdk.features.proofcapture.presenter;

import android.view.View;

import com.velnemex.sdk.core.model.upload.Picture;

public interface IGalleryProofCaptureView extends IProofCaptureView
{
    void requestGalleryPermission();

    /**
     * true means the picked image replaces the current picture instead of being added.
     */
    void showGallery(boolean isReplacePicture);

    void showPicture(Picture pictureBitmap);

    void showCameraToolbar(GalleryToolbarData data);

    @Override
    void goToBack();

    class GalleryToolbarData
    {
        private boolean       showTakePictureButton;
        private boolean       showAddPictureButton;
        /**
         * This is installed as the add button's click listener; the presenter's listener opens the
         * picker in add mode.
         */
        private View.OnClickListener addPictureListener;
        /**
         * This is a color resource id, not a color value; the activity resolves it with
         * ContextCompat.getColor.
         */
        private int             addPictureColorTint;
        /**
         * The presenter sets this to the opposite of showAddPictureButton. When it is true, the
         * activity also drops the button from its preview view collections.
         */
        private boolean         removeAddPictureButton;

        public boolean isShowTakePictureButton()
        {
            return showTakePictureButton;
        }

        public void setShowTakePictureButton(boolean showTakePictureButton)
        {
            this.showTakePictureButton = showTakePictureButton;
        }

        public boolean isShowAddPictureButton()
        {
            return showAddPictureButton;
        }

        public void setShowAddPictureButton(boolean showAddPictureButton)
        {
            this.showAddPictureButton = showAddPictureButton;
        }

        public View.OnClickListener getAddPictureListener()
        {
            return addPictureListener;
        }

        public void setAddPictureListener(View.OnClickListener addPictureListener)
        {
            this.addPictureListener = addPictureListener;
        }

        public int getAddPictureColorTint()
        {
            return addPictureColorTint;
        }

        public void setAddPictureColorTint(int addPictureColorTint)
        {
            this.addPictureColorTint = addPictureColorTint;
        }

        public boolean isRemoveAddPictureButton()
        {
            return removeAddPictureButton;
        }

        public void setRemoveAddPictureButton(boolean removeAddPictureButton)
        {
            this.removeAddPictureButton = removeAddPictureButton;
        }
    }
}

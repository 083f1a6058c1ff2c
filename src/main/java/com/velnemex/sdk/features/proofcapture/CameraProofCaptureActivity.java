/*
 * Runs the camera-based proof capture screen on top of the shared capture screen. onCreateSafe
 * lets the parent build the layout and read the configuration, then creates a
 * CameraProofCapturePresenter, wires the toolbar, overlay and torch, and finally calls
 * onViewCreated. The presenter then calls back through the view methods here to request
 * permission, start, stop or switch capture, take photos and update the toolbar. Camera operations
 * go through getCameraView, which finds the camera cell at adapter position 0 and returns null
 * when it is not laid out, so those calls then do nothing. mCameraCaptureViews groups the views
 * that show and fade together.
 */
package com.velnemex.sdk.features.proofcapture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.jakewharton.rxbinding3.view.RxView;
import com.velnemex.sdk.R;
import com.velnemex.sdk.core.managers.CameraManager;
import com.velnemex.sdk.core.model.permission.PermissionConfiguration;
import com.velnemex.sdk.core.model.permission.PermissionConfigurationType;
import com.velnemex.sdk.core.model.sharedentities.ShmProcessType;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmSubmissionOverlay;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage;
import com.velnemex.sdk.core.model.upload.Picture;
import com.velnemex.sdk.extensions.AccessibilityExtensionKt;
import com.velnemex.sdk.features.commons.CellType;
import com.velnemex.sdk.features.permissions.PermissionActivity;
import com.velnemex.sdk.features.proofcapture.presenter.CameraProofCapturePresenter;
import com.velnemex.sdk.features.proofcapture.presenter.CameraToolbarData;
import com.velnemex.sdk.features.proofcapture.presenter.ICameraProofCaptureView;
import com.velnemex.sdk.features.proofcapture.presenter.IContourDetectionCameraView;
import com.velnemex.sdk.features.proofcapture.presenter.ProofCapturePresenter;
import com.velnemex.sdk.features.proofcapture.view.ContourDetectionCameraView;
import com.velnemex.sdk.features.proofcapture.view.ReceiptOverlayView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CameraProofCaptureActivity extends ProofCaptureActivity<CameraProofCapturePresenter> implements ICameraProofCaptureView {
    private static final String TAG = CameraProofCaptureActivity.class.getSimpleName();

    /**
     * The configuration goes under PROOF_CAPTURE_CONFIGURATION_KEY, which the parent's
     * onCreateSafe reads back, and it must be non-null because getPurpose is called on it for the
     * log line.
     */
    public static Intent newIntent(Activity activity, ShmProcessType processType, ShmProofCaptureConfiguration proofCaptureConfiguration) {
        Intent intent = new Intent(activity, CameraProofCaptureActivity.class);
        intent.putExtra("PROCESS_TYPE_KEY", processType);
        Log.d(TAG, "newIntent: for purpose: " + proofCaptureConfiguration.getPurpose());
        intent.putExtra(ProofCaptureActivity.PROOF_CAPTURE_CONFIGURATION_KEY, proofCaptureConfiguration);
        return intent;
    }

    /**
     * Added to the layout in code rather than from XML; hideOverlay hides it and also takes it out
     * of mCameraCaptureViews so later visibility changes cannot show it again.
     */
    protected ReceiptOverlayView mOverlayView;
    /**
     * Views whose visibility and alpha follow setCameraCaptureViewsVisibility; showCameraSwitch
     * can add the switch button later, and the same view may be present more than once.
     */
    protected List<View> mCameraCaptureViews;

    @Nullable
    @Override
    protected ShmAnalyticPage getPageName() {
        // Only receipt captures report an analytics page; any other purpose reports none.
        if (mProofCaptureConfiguration.isReceiptCapture()) {
            return ShmAnalyticPage.PROOF_CAPTURE_CAMERA;
        } else {
            return null;
        }
    }

    /**
     * The camera cell takes an adapter slot in front of the pictures, so picture positions are
     * shifted by one; the presenter and the parent's addPictureToList both use this offset.
     */
    @Override
    protected int getPreviewPositionOffset() {
        return 1;
    }

    @Override
    protected boolean canDisplayPreviousImageBanner() {
        return true;
    }

    @Nullable
    @Override
    protected Map<String, String> getPageParameters() {
        return null;
    }

    /**
     * super runs first because it sets the content view, reads mProofCaptureConfiguration and
     * builds the adapter, all of which the presenter and the view wiring below need; onViewCreated
     * comes last so the presenter only starts once every listener is in place.
     */
    @Override
    protected void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
        // Keeps the display awake for as long as the camera screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // init presenter
        mPresenter = new CameraProofCapturePresenter(this, mProofCaptureConfiguration,
                getPreviewPositionOffset(),
                getResources().getDimensionPixelSize(R.dimen.shm_proof_capture_previous_image_height));
        // init UI components
        mCameraCaptureViews = new ArrayList<>(1);
        mCameraCaptureViews.add(mCameraToolbarView.getCameraCaptureButton());

        mOverlayView = new ReceiptOverlayView(this);
        // The overlay must be attached before it is put in the list, so that its layout
        // constraints exist when the views are faded.
        addOverlayViewOnToolbarTop(mOverlayView);
        mCameraCaptureViews.add(mOverlayView);

        // For the receipt overlay, the capture button and overlay are forced fully visible at
        // once; they are added to the list a second time, which is why hideOverlay uses removeAll.
        if (mProofCaptureConfiguration.getOverlay() == ShmSubmissionOverlay.RECEIPT) {
            mCameraCaptureViews.add(mCameraToolbarView.getCameraCaptureButton());
            mCameraToolbarView.getCameraCaptureButton().setVisibility(View.VISIBLE);
            mCameraToolbarView.getCameraCaptureButton().setAlpha(1f);
            mCameraCaptureViews.add(mOverlayView);
            mOverlayView.setVisibility(View.VISIBLE);
        }

        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        mHeaderView.setTorchButtonListener(state -> {
            mPresenter.onTorchSwitchClicked(state);
            return Unit.INSTANCE;
        });

        // ready
        mPresenter.onViewCreated();
    }

    /**
     * The view is inserted at child index 1, so it draws above the first child and below the later
     * ones. Its 0x0 layout params mean "match constraints", so its size comes entirely from the
     * constraints: it spans the full width of proof_capture, from the top of the parent down to
     * the top of the toolbar. The ConstraintSet is cloned after addView so that it includes the
     * new view.
     */
    private void addOverlayViewOnToolbarTop(View overlayView) {
        // Add ReceiptOverlayView on top of the bottom part (toolbar part)
        ConstraintLayout constraintLayout = findViewById(R.id.proof_capture);
        overlayView.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
        constraintLayout.addView(overlayView, 1);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.connect(overlayView.getId(), ConstraintSet.RIGHT, R.id.proof_capture, ConstraintSet.RIGHT, 0);
        constraintSet.connect(overlayView.getId(), ConstraintSet.BOTTOM, R.id.proof_capture_toolbar, ConstraintSet.TOP, 0);
        constraintSet.connect(overlayView.getId(), ConstraintSet.TOP, R.id.proof_capture, ConstraintSet.TOP, 0);
        constraintSet.connect(overlayView.getId(), ConstraintSet.LEFT, R.id.proof_capture, ConstraintSet.LEFT, 0);
        constraintSet.applyTo(constraintLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera permission request is handled here. Any result other than
        // PERMISSION_GRANTED_RESULT, including a cancelled permission screen, is reported to the
        // presenter as denied.
        if (requestCode == PermissionConfigurationType.CAMERA.getRequestCode()) {
            boolean permissionGranted = resultCode == PermissionActivity.PERMISSION_GRANTED_RESULT;
            mPresenter.onRequestPermissionsResult(PermissionConfigurationType.CAMERA.getPermissionId(), permissionGranted);
        }
    }

    @Override
    protected void onPageMoved(Integer position, Float offset) {
        super.onPageMoved(position, offset);
        // Unlike the parent, also passes the current adapter item count, so the camera presenter
        // receives the page position together with the list size.
        mPresenter.onPageMoved(position, offset, mRecyclerViewAdapter.getItemCount());
    }

    @Override
    public void requestCameraPermission() {
        PermissionConfiguration permissionConfiguration = new PermissionConfiguration(PermissionConfigurationType.CAMERA);
        // The answer arrives in onActivityResult under the same request code.
        startActivityForResult(PermissionActivity.newIntent(this, permissionConfiguration), permissionConfiguration.getRequestCode());
    }

    @Override
    public void startCapture(CameraManager cameraManager) {
        // Orientation is set on the manager before it is handed to the camera view; if the camera
        // cell is not currently laid out, nothing is started.
        cameraManager.setCameraOrientation(this);
        ContourDetectionCameraView contourDetectionCameraView = getCameraView();
        if (contourDetectionCameraView != null) {
            contourDetectionCameraView.startCapture(cameraManager);
        }
    }

    @Override
    public void stopCapture() {
        ContourDetectionCameraView contourDetectionCameraView = getCameraView();
        if (contourDetectionCameraView != null) {
            contourDetectionCameraView.stopCapture();
        }
    }

    @Override
    public void requestPhotoTaking() {
        ContourDetectionCameraView contourDetectionCameraView = getCameraView();
        if (contourDetectionCameraView != null) {
            contourDetectionCameraView.takePicture();
        }
    }

    @Override
    public void showCameraToolbar(CameraToolbarData data) {
        // throttleFirst lets the first tap in each two-second window through and drops the rest,
        // so quick repeated taps trigger a single capture.
        mCameraToolbarView.getCameraCaptureButton().setVisibility(data.getShowTakePictureButton() ? View.VISIBLE : View.GONE);
        RxView.clicks(mCameraToolbarView.getCameraCaptureButton())
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(it -> data.getTakePictureListener().onClick(mCameraToolbarView.getCameraCaptureButton()));

        mCameraToolbarView.getAddPictureImageButton().setOnClickListener(data.getAddPictureListener());
        mCameraToolbarView.getAddPictureImageButton().setColor(getColor(data.getAddPictureColorTint()));
        // Removing the add-picture button from both preview lists keeps later preview visibility
        // changes from showing it again.
        if (data.getRemoveAddPictureButton()) {
            mLastPreviewViews.remove(mCameraToolbarView.getAddPictureImageButton());
            mOtherPreviewsViews.remove(mCameraToolbarView.getAddPictureImageButton());
        }
    }

    @Override
    public void showPicture(Picture picture) {
        // The picture is returned to the presenter rather than drawn here; the accessibility
        // confirmation is then announced with a delay of 3.
        mPresenter.onPictureTaken(picture, 1);
        AccessibilityExtensionKt.announceForAccessibilityWithDelay(mHeaderView, R.string.shm_capture_confirmation_scan_confirmation_accessibility, 3L);
    }

    @Override
    public void showCamera() {
        // Position 0 is the camera cell; with the parent's reversed layout, that is the bottom
        // page.
        mCaptureRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void addCameraToList(IContourDetectionCameraView.ProofCameraItemData data) {
        // Inserting at 0 puts the camera at mCameraPosition, where getCameraView looks for it.
        mRecyclerViewAdapter.addItemAt(0, new Pair<>(CellType.PROOF_CAPTURE_CAMERA, data));
        mIndicatorPageView.addCameraIcon();
    }

    @Override
    public void setCameraCaptureViewsVisibility(float visibility) {
        setViewsVisibility(mCameraCaptureViews, visibility);
    }

    @Override
    public void switchCamera(CameraManager newCameraManager) {
        // The same camera view is detached from the old capture and attached to the new manager;
        // if the cell is not laid out, no switch happens.
        ContourDetectionCameraView contourDetectionCameraView = getCameraView();
        if (contourDetectionCameraView != null) {
            contourDetectionCameraView.removeCamera(newCameraManager);
            contourDetectionCameraView.addCamera(newCameraManager);
        }
    }

    @Override
    public void showCameraSwitch() {
        // The switch button joins mCameraCaptureViews so it fades with the other capture controls;
        // each call adds it again.
        mHeaderView.setSwitchButtonListener(() -> {
            mPresenter.switchCamera();
            return Unit.INSTANCE;
        });
        mCameraCaptureViews.add(mHeaderView.getSwitchButton());
    }

    @Override
    public void hideOverlay() {
        // removeAll with a singleton list drops every occurrence of the overlay, whereas remove
        // would drop only the first, and the RECEIPT setup adds it twice.
        mCameraCaptureViews.removeAll(Collections.singletonList(mOverlayView));
        mOverlayView.setVisibility(View.GONE);
    }

    @Override
    public void replaceFile(int position, ProofCapturePresenter.ProofCaptureType fileCaptureType) {
        mPresenter.removePicture(position);
        // After removal, the camera page is reported as itemCount - 1, matching the reversed index
        // that the parent's idle-scroll listener gives position 0: with 3 items, 3 - 0 - 1 = 2.
        showCamera();
        onPageMoved(mRecyclerViewAdapter.getItemCount() - 1, 0f);
    }

}

/*
 * Runs one camera item of the capture list: it attaches the item's CameraManager to the view,
 * releases it on close and takes pictures. takePicture turns the raw shot into an oriented,
 * size-limited bitmap at upload JPEG quality, wrapped in a Picture tagged with the configuration's
 * purpose, id and group key. It then pushes that Picture into the manager's picture stream, where
 * CameraProofCapturePresenter picks it up. After each attempt the drawn contours are cleared and
 * the contour paint is set to the disabled color. reset must be called before the other methods,
 * because they all read the data it stores.
 */
package com.velnemex.sdk.features.proofcapture.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.managers.CameraManager;
import com.velnemex.sdk.core.model.Constants;
import com.velnemex.sdk.core.model.receipt.ReceiptState;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent;
import com.velnemex.sdk.core.model.upload.Picture;
import com.velnemex.sdk.features.BasePresenter;
import com.velnemex.sdk.helpers.CameraHelper;
import com.velnemex.sdk.helpers.ImageHelper;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class ContourDetectionCameraPresenter extends BasePresenter<IContourDetectionCameraView> {
    private IContourDetectionCameraView.ProofCameraItemData mData;

    public ContourDetectionCameraPresenter(IContourDetectionCameraView view) {
        super(view);
    }

    public void reset(IContourDetectionCameraView.ProofCameraItemData data) {
        mData = data;
        // reset passes the item's own manager, so openSession here reattaches that same manager.
        openSession(mData.getCameraManager());
    }

    public void openSession(CameraManager cameraManager) {
        // Without hardware or permission the stored manager stays unchanged and nothing is added
        // to the view.
        if (CameraHelper.checkCameraHardware() && CameraHelper.checkCameraPermission()) {
            mData.setCameraManager(cameraManager);
            mView.addCamera(mData.getCameraManager());
        }
    }

    public void closeSession() {
        if (mData.getCameraManager() != null) {
            // Release happens on an io thread, and only after it completes is the camera removed
            // from the view on the main thread.
            Completable.complete()
                    .subscribeOn(Schedulers.io())
                    .doOnComplete(() -> mData.getCameraManager().releaseCamera())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> mView.removeCamera(mData.getCameraManager()))
                    .subscribe(() -> {}, Throwable::printStackTrace);
        }
    }

    public void takePicture() {
        mData.getCameraManager().takePicture()
                .subscribeOn(Schedulers.io())
                .flatMap(data -> {
                    // data.first holds the raw picture. The camera id and orientation are passed
                    // so the helper can account for which camera took it and how that camera is
                    // oriented.
                    Bitmap bitmap = CameraHelper.transformCameraPicture(
                            data.first,
                            mData.getCameraManager().getCameraId(),
                            mData.getCameraManager().getCameraOrientation()
                    );

                    bitmap = ImageHelper.limitBitmapSize(bitmap, Constants.IMAGE_TO_UPLOAD_MAX_WIDTH_PX);

                    // Compressing to JPEG and decoding back means the Picture holds the image at
                    // upload quality rather than the raw bitmap.
                    ByteArrayOutputStream blob = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, Constants.IMAGE_TO_UPLOAD_QUALITY, blob);
                    byte[] byteArray = blob.toByteArray();
                    ByteArrayInputStream bais = new ByteArrayInputStream(byteArray);
                    Bitmap b = BitmapFactory.decodeStream(bais);

                    String purpose = mData.getProofCapture().getPurpose();
                    String groupKey = mData.getProofCapture().getGroupKey();
                    Integer id = mData.getProofCapture().getId();

                    ((VelnemexSdk) VelnemexSdk.getInstance()).onLogEvent(ShmAnalyticEvent.CLICK_ON_CAPTURE_RECEIPT, new HashMap<>());
                    return Single.just(
                            new Picture(
                                    b,
                                    purpose,
                                    id,
                                    groupKey,
                                    true,
                                    false
                            )
                    );
                }).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // Runs after success or error, so the contours are cleared and disabled even
                    // when the capture fails.
                    mView.cleanContours();
                    setContourState();
                })
                .observeOn(Schedulers.io())
                .subscribe(value -> {
                    // Emitted on an io thread; CameraProofCapturePresenter moves it to the main
                    // thread before showing it.
                    mData.getCameraManager().getPictureTaken().onNext(value);
                }, Throwable::printStackTrace);
    }

    private void setContourState() {
        IContourDetectionCameraView.PaintContourData paintContourData = new IContourDetectionCameraView.PaintContourData();
        paintContourData.color = ReceiptState.DISABLED.getColorRes();
        mView.updateContourPaint(paintContourData);
    }
}

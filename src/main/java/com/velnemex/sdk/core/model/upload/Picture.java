/*
 * Tracks one image through upload: its purpose, optional step and group keys, local file path,
 * upload info, progress, last error and a stream of upload states. The state lives in a
 * BehaviorSubject that starts at DO_NOT_UPLOAD. setState pushes each new state, but UPLOADED
 * completes the stream instead of emitting a value. toPostProof reads the reference from the
 * upload info, so setInfo must be called before it.
 */
package com.velnemex.sdk.core.model.upload;

import android.graphics.Bitmap;

import com.velnemex.sdk.SharedApplication;
import com.velnemex.sdk.core.model.receipt.PostProof;
import com.velnemex.sdk.helpers.ImageHelper;

import io.reactivex.subjects.BehaviorSubject;

public class Picture {

    private Integer mStepId;
    private String mGroupKey;
    private boolean mFromGallery;
    private String mLocalStoragePath;
    private String mPurpose;
    private Long mId;
    private UploadInfo mInfo;
    private BehaviorSubject<UploadState> mStateSubject;
    private Integer mUploadingProgress;
    private Throwable mError;

    public Picture(String purpose) {
        mPurpose = purpose;
        // The id is the current time in milliseconds, so two pictures created in the same
        // millisecond get the same id unless setId replaces one of them.
        mId = generateTimestampId();
        mStateSubject = BehaviorSubject.createDefault(UploadState.DO_NOT_UPLOAD);
        mUploadingProgress = 0;
    }

    public Picture(Bitmap bitmap, String purpose, Integer stepId, String groupKey, boolean saveToStorage, boolean fromGallery) {
        this(purpose);
        mStepId = stepId;
        mGroupKey = groupKey;
        mFromGallery = fromGallery;
        if (saveToStorage) {
            // blockingGet blocks the calling thread until the save finishes and then keeps the
            // returned path; when saveToStorage is false, the path stays null.
            mLocalStoragePath = ImageHelper.savePictureToInternalStorage(SharedApplication.getInstance().getApplicationContext(), bitmap, mId).blockingGet();
        }
    }

    /**
     * Deletes the saved file only when a path is set and then drops the path, so a second call
     * does nothing.
     */
    public void clear() {
        if (mLocalStoragePath != null) {
            ImageHelper.deleteImageFromStorage(mLocalStoragePath);
            mLocalStoragePath = null;
        }
    }

    public String getLocalStoragePath() {
        return mLocalStoragePath;
    }

    public void setLocalStoragePath(String localStoragePath) {
        mLocalStoragePath = localStoragePath;
    }

    public boolean isFromGallery() {
        return mFromGallery;
    }

    public Long getId() {
        return mId;
    }

    public String getPurpose() {
        return mPurpose;
    }

    public BehaviorSubject<UploadState> getStateSubject() {
        return mStateSubject;
    }

    public void setState(UploadState state) {
        // Subscribers receive completion rather than an UPLOADED item, and later subscribers
        // receive only the completion; any state set afterwards is ignored by the finished
        // subject.
        if (state == UploadState.UPLOADED) {
            mStateSubject.onComplete();
        } else {
            mStateSubject.onNext(state);
        }
    }

    public Integer getUploadingProgress() {
        return mUploadingProgress;
    }

    public void setUploadingProgress(Integer uploadingProgress) {
        mUploadingProgress = uploadingProgress;
    }

    public UploadInfo getInfo() {
        return mInfo;
    }

    public void setInfo(UploadInfo info) {
        mInfo = info;
    }

    public Throwable getError() {
        return mError;
    }

    public void setError(Throwable error) {
        mError = error;
    }

    private Long generateTimestampId() {
        return System.currentTimeMillis();
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public PostProof toPostProof() {
        // The proof's last three fields are always null here.
        return new PostProof(getPurpose(), getInfo().getReference(), getStepId(), getGroupKey(), null, null, null);
    }

    public Integer getStepId() {
        return mStepId;
    }

    public void setStepId(Integer stepId) {
        mStepId = stepId;
    }

    public String getGroupKey() {
        return mGroupKey;
    }
}

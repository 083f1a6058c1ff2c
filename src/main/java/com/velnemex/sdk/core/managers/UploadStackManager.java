/*
 * Keeps an insertion-ordered set of pictures keyed by id and uploads them, recording each
 * picture's state and progress on the picture itself. uploadAllPictures selects pictures that
 * still need uploading, marks them UPLOADING and uploads them in parallel. uploadPicture fetches
 * an access token, reuses or requests upload info, sends the JPEG bytes to its URL and sets
 * UPLOADED or ABORTED. getStackUploadState merges every picture's state stream into an average
 * progress and fails once any picture is aborted.
 */
package com.velnemex.sdk.core.managers;

import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.model.upload.Picture;
import com.velnemex.sdk.core.model.upload.UploadInfo;
import com.velnemex.sdk.core.model.upload.UploadState;
import com.velnemex.sdk.core.services.protocol.UploadService;
import com.velnemex.sdk.helpers.ImageHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class UploadStackManager {

    private UploadService mUploadService;

    private LogInManager mLoginManager;

    /**
     * Insertion order makes getPictures return pictures in the order they were added; adding a
     * picture with an existing id replaces the entry but keeps its original position.
     */
    private Map<Long, Picture> mPictures = new LinkedHashMap<>();

    public UploadStackManager() {
        this(VelnemexSdk.getInstance().getServiceProvider().getUploadService(),
                ApplicationManager.getInstance().getLogInManager());
    }

    public UploadStackManager(UploadService uploadService, LogInManager loginManager) {
        mUploadService = uploadService;
        mLoginManager = loginManager;
    }

    public List<Picture> getPictures() {
        // Returns a new list, so adding to or removing from it does not change the stack.
        return new ArrayList<>(mPictures.values());
    }

    /**
     * The result has one entry per requested id, in the requested order; an id not in the stack
     * gives a null entry.
     */
    public List<Picture> getPictures(List<Long> pictureIds) {
        List<Picture> pictures = new ArrayList<>(pictureIds.size());
        for (Long pictureId : pictureIds) {
            pictures.add(mPictures.get(pictureId));
        }
        return pictures;
    }

    public Picture getPicture(Long pictureId) {
        return mPictures.get(pictureId);
    }

    public void removePicture(Long pictureId) {
        // The removed picture is cleared only if it was present; an unknown id changes nothing.
        Picture picture = mPictures.remove(pictureId);
        if (picture != null) {
            picture.clear();
        }
    }

    public void addPicture(Picture picture) {
        mPictures.put(picture.getId(), picture);
    }

    /**
     * Marks the picture PENDING_UPLOAD and then runs a pass over the whole stack, so any other
     * eligible pictures are uploaded as well.
     */
    public void upload(Long pictureId) {
        Picture picture = mPictures.get(pictureId);
        picture.setState(UploadState.PENDING_UPLOAD);
        uploadAllPictures();
    }

    public void uploadAllPictures() {
        // A picture qualifies when its state is neither DO_NOT_UPLOAD nor UPLOADING and its state
        // subject has not completed. Setting UPLOADING here, before any upload starts, stops a
        // second call from selecting the same picture again.
        List<Picture> picturesToUpload = new ArrayList<>();
        for (Picture picture : mPictures.values()) {
            if (picture.getStateSubject().getValue() != UploadState.DO_NOT_UPLOAD && !picture.getStateSubject().hasComplete()
                && picture.getStateSubject().getValue() != UploadState.UPLOADING) {
                picture.setState(UploadState.UPLOADING);
                picturesToUpload.add(picture);
            }
        }
        // Each picture's own state is set by uploadPicture. A failed picture yields ABORTED
        // without cancelling the other uploads.
        Observable.fromIterable(picturesToUpload)
            .flatMapSingle(picture -> uploadPicture(picture).onErrorReturnItem(UploadState.ABORTED))
            .onErrorResumeNext(Observable.just(UploadState.ABORTED))
            .subscribeOn(Schedulers.io())
            .subscribe(new Consumer<UploadState>() {
                @Override public void accept(UploadState uploadState) throws Exception {
                    // Each picture's state is updated by uploadPicture
                }
            }, new Consumer<Throwable>() {
                @Override public void accept(Throwable o) throws Exception {

                }
            });
    }

    private Single<UploadState> uploadPicture(Picture picture) {
        return mLoginManager.getAccessToken()
            .flatMap(new Function<String, Single<UploadInfo>>() {
                @Override
                public Single<UploadInfo> apply(final String accessToken) throws Exception {
                    // Upload info already stored on the picture is reused, so a retry sends to the
                    // same URL without asking the service again.
                    if (picture.getInfo() != null) {
                        return Single.just(picture.getInfo());
                    } else {
                        return mUploadService.retrieveUploadInfo("image/jpeg", picture.getPurpose());
                    }
                }
            }).flatMap(new Function<UploadInfo, Single<ResponseBody>>() {
                @Override
                public Single<ResponseBody> apply(final UploadInfo uploadInfo) throws Exception {
                    // Storing the info before sending keeps it for a later retry even if this
                    // upload fails.
                    picture.setInfo(uploadInfo);
                    byte[] imageData =
                            ImageHelper.loadImageFromStoragetoBytes(picture.getLocalStoragePath());
                    // Each progress callback records the percentage and sets UPLOADING again on
                    // the picture.
                    return mUploadService.uploadPicture("image/jpeg", uploadInfo.getUrl(), imageData, percentage -> {
                                picture.setUploadingProgress(percentage);
                                picture.setState(UploadState.UPLOADING);
                            });
                }
            }).map(responseBody -> {
                picture.setState(UploadState.UPLOADED);
                return UploadState.UPLOADED;
            }).doOnError(throwable -> {
                // The error is stored before ABORTED is set, so a getStackUploadState subscriber
                // reacting to ABORTED finds it through getError.
                picture.setError(throwable);
                picture.setState(UploadState.ABORTED);
            });
    }

    /**
     * Performs the same lookup as the first steps of uploadPicture, but stores nothing on the
     * picture.
     */
    public Single<UploadInfo> getUploadInfo(Picture picture) {
        return mLoginManager.getAccessToken()
                .flatMap(new Function<String, Single<UploadInfo>>() {
                    @Override
                    public Single<UploadInfo> apply(final String accessToken) throws Exception {
                        if (picture.getInfo() != null) {
                            return Single.just(picture.getInfo());
                        } else {
                            return mUploadService.retrieveUploadInfo("image/jpeg", picture.getPurpose());
                        }
                    }
                });
    }

    /**
     * Emits the average progress of all pictures each time any picture's state subject emits. An
     * ABORTED state becomes an error carrying that picture's stored error and ends the stream. The
     * state streams come from the pictures present at subscription, while each average is computed
     * over the map's contents at the moment of emission.
     */
    public Observable<Integer> getStackUploadState() {
        return Observable.fromIterable(mPictures.values()).flatMap(new Function<Picture,
                ObservableSource<UploadState>>() {
            @Override public ObservableSource<UploadState> apply(final Picture picture)
                    throws Exception {
                return picture.getStateSubject().flatMap(new Function<UploadState, Observable<UploadState>>() {
                    @Override public Observable<UploadState> apply(final UploadState state)
                            throws Exception {
                        if (state == UploadState.ABORTED) {
                            return Observable.error(picture.getError());
                        }
                        return Observable.just(state);
                    }
                });
            }
        })
        .map(new Function<UploadState, Integer>() {
            @Override public Integer apply(final UploadState o) throws Exception {
                int progress = 0;
                for (Picture picture : mPictures.values()) {
                    progress += picture.getUploadingProgress();
                }
                // Integer average: two pictures at 40 and 85 give 125 / 2 = 62.
                progress = progress / mPictures.size();
                return progress;
            }
        });
    }
}

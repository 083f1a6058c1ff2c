/*
 * Uploads a picture in two steps. First, retrieveUploadInfo asks the authenticated API for an
 * upload destination. Then uploadPicture PUTs the bytes to a given URL through UploadApi, wrapped
 * in a ProgressRequestBody that reports to the caller's callback. The service keeps only its two
 * API references and no state between the steps, so the caller supplies the upload URL to the
 * second step.
 */
package com.velnemex.sdk.core.services.implementation;

import com.velnemex.sdk.core.model.upload.UploadInfo;
import com.velnemex.sdk.core.model.upload.UploadInfoRequest;
import com.velnemex.sdk.core.services.ProgressRequestBody;
import com.velnemex.sdk.core.services.RestClient;
import com.velnemex.sdk.core.services.api.AuthenticatedApi;
import com.velnemex.sdk.core.services.api.UploadApi;
import com.velnemex.sdk.core.services.protocol.UploadService;

import io.reactivex.Single;

import okhttp3.ResponseBody;

public class UploadServiceImpl implements UploadService {

    private final AuthenticatedApi mAuthenticatedApi;
    private final UploadApi mUploadApi;

    public UploadServiceImpl() {
        // Both APIs come from the shared RestClient.
        mAuthenticatedApi = RestClient.INSTANCE.createAuthenticatedApi(AuthenticatedApi.class, false);
        mUploadApi = RestClient.INSTANCE.createUploadApi(UploadApi.class);
    }

    public UploadServiceImpl(AuthenticatedApi authenticatedApi, UploadApi uploadApi) {
        mAuthenticatedApi = authenticatedApi;
        mUploadApi = uploadApi;
    }

    @Override
    public Single<UploadInfo> retrieveUploadInfo(String mimeType, String uri) {
        // Packs the MIME type and URI into the request body for the upload-URL endpoint.
        UploadInfoRequest uploadInfoRequest = new UploadInfoRequest(mimeType, uri);
        return mAuthenticatedApi.generateUploadUrl(uploadInfoRequest);
    }

    @Override
    public Single<ResponseBody> uploadPicture(String mime, String uploadUrl, byte[] photoData, ProgressRequestBody.UploadCallbacks progressUpdater) {
        // The whole byte array is held in memory and written in one piece. The callback therefore
        // gets 100 percent exactly once, posted to the main thread just before the bytes are
        // written, and never sees intermediate values.
        ProgressRequestBody requestFile = new ProgressRequestBody(photoData, mime, progressUpdater);
        return mUploadApi.uploadPicture(uploadUrl, requestFile);
    }
}

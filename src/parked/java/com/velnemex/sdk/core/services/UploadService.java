/*
 * Supports uploading a picture through two separate APIs. retrieveUploadInfo asks the
 * authenticated API for upload info for a content type and file hash, and uploadPicture sends raw
 * bytes to an upload link through the upload API. Both APIs come from RestClient or from the
 * caller.
 */
package com.velnemex.sdk.core.services;

import com.velnemex.sdk.core.model.upload.UploadInfo;
import com.velnemex.sdk.core.model.upload.UploadInfoRequest;
import com.velnemex.sdk.core.services.api.AuthenticatedApi;
import com.velnemex.sdk.core.services.api.UploadApi;

import io.reactivex.Single;

import okhttp3.ResponseBody;

public class UploadService
{
    private AuthenticatedApi mAuthenticatedApi;
    private UploadApi mUploadApi;

    public UploadService()
    {
        mAuthenticatedApi = RestClient.INSTANCE.createAuthenticatedApi(AuthenticatedApi.class, false);
        mUploadApi = RestClient.INSTANCE.createUploadApi(UploadApi.class);
    }

    public UploadService(AuthenticatedApi pAuthenticatedApi, UploadApi pUploadApi)
    {
        mAuthenticatedApi = pAuthenticatedApi;
        mUploadApi = pUploadApi;
    }

    public Single<UploadInfo> retrieveUploadInfo(String pContentType, String pFileHash)
    {
        // Packs the content type and hash into one request object for generateUploadUrl.
        UploadInfoRequest uploadInfoRequest = new UploadInfoRequest(pContentType, pFileHash);
        return mAuthenticatedApi.generateUploadUrl(uploadInfoRequest);
    }

    public Single<ResponseBody> uploadPicture(String pFileType, String pUploadLink, byte[] pByteArray, ProgressRequestBody.UploadCallbacks pUploadCallBack)
    {
        // The bytes, file type and callbacks all go into one ProgressRequestBody, which becomes
        // the body sent to the given link.
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(pByteArray, pFileType, pUploadCallBack);
        return mUploadApi.uploadPicture(pUploadLink, progressRequestBody);
    }
}

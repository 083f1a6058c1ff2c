/*
 * Declares a PUT to a full upload URL given on each call, with a picture body that carries its own
 * progress callback.
 */
package com.velnemex.sdk.core.services.api;

import com.velnemex.sdk.core.services.ProgressRequestBody;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface UploadApi {

    @PUT
    Single<ResponseBody> uploadPicture(@Url String url, @Body ProgressRequestBody picture);
}

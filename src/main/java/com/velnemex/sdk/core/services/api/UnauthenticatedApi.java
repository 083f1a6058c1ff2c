/*
 * Declares install registration calls that need no user session. Creating an install returns its
 * key, and that key then addresses later updates of the same install.
 */
package com.velnemex.sdk.core.services.api;

import com.velnemex.sdk.core.model.installs.Install;
import com.velnemex.sdk.core.model.installs.InstallKey;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UnauthenticatedApi {

    @POST("installs")
    Single<InstallKey> createInstall(@Body Install install);

    @PUT("installs/{install_key}")
    Single<ResponseBody> updateInstall(@Path("install_key") String installKey, @Body Install  install);
}

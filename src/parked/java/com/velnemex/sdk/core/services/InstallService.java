/*
 * Wraps the unauthenticated API for install records. create sends an Install and yields its
 * InstallKey, and update sends a changed Install under an existing key and yields the raw response
 * body. Both return the Single from the API chosen at construction.
 */
package com.velnemex.sdk.core.services;

import com.velnemex.sdk.core.model.installs.Install;
import com.velnemex.sdk.core.model.installs.InstallKey;
import com.velnemex.sdk.core.services.api.UnauthenticatedApi;

import io.reactivex.Single;

import okhttp3.ResponseBody;

public class InstallService
{
    private UnauthenticatedApi mUnauthenticatedApi;

    public InstallService()
    {
        mUnauthenticatedApi = RestClient.INSTANCE.createUnauthenticatedApi(UnauthenticatedApi.class, false);
    }

    /**
     * Uses the caller's API object instead of building one through RestClient.
     */
    public InstallService(UnauthenticatedApi pUnauthenticatedAPi)
    {
        mUnauthenticatedApi = pUnauthenticatedAPi;
    }


    public Single<InstallKey> create(Install pInstall)
    {
        return mUnauthenticatedApi.createInstall(pInstall);
    }

    public Single<ResponseBody> update(String pKey, Install pInstall)
    {
        return mUnauthenticatedApi.updateInstall(pKey, pInstall);
    }
}

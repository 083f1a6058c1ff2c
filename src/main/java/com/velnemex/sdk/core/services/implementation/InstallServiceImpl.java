/*
 * Implements InstallService by passing install create and update requests straight to
 * UnauthenticatedApi, with no caching or state of its own.
 */
package com.velnemex.sdk.core.services.implementation;

import com.velnemex.sdk.core.model.installs.Install;
import com.velnemex.sdk.core.model.installs.InstallKey;
import com.velnemex.sdk.core.services.RestClient;
import com.velnemex.sdk.core.services.api.UnauthenticatedApi;
import com.velnemex.sdk.core.services.protocol.InstallService;

import io.reactivex.Single;

import okhttp3.ResponseBody;

public class InstallServiceImpl implements InstallService {

    private final UnauthenticatedApi mUnauthenticatedApi;

    public InstallServiceImpl() {
        // Builds the API through the shared RestClient singleton.
        mUnauthenticatedApi = RestClient.INSTANCE.createUnauthenticatedApi(UnauthenticatedApi.class, false);
    }

    /**
     * Takes a ready-made API, so a caller can supply its own implementation instead of the one
     * RestClient builds.
     */
    public InstallServiceImpl(UnauthenticatedApi unauthenticatedApi) {
        this.mUnauthenticatedApi = unauthenticatedApi;
    }

    @Override
    public Single<InstallKey> create(Install install) {
        return mUnauthenticatedApi.createInstall(install);
    }

    @Override
    public Single<ResponseBody> update(String installKey, Install install) {
        // The key passed here is the one the create call returned, and it selects which install is
        // updated.
        return mUnauthenticatedApi.updateInstall(installKey, install);
    }
}

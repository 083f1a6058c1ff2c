/*
 * Registers the device install with the backend and keeps it current. saveInstall creates a record
 * when no install key is stored; otherwise it updates the record only when the current install
 * differs from the last one saved. Each successful create or update stores the install and key in
 * SdkStore, and the returned Single emits that key.
 */
package com.velnemex.sdk.core.managers;

import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.model.installs.Install;
import com.velnemex.sdk.core.services.protocol.InstallService;
import com.velnemex.sdk.core.stores.SdkStore;
import com.velnemex.sdk.helpers.LoggerHelper;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Handle the installation of the application
 */

public class InstallManager {

    private final InstallService mInstallService;
    private final SdkStore mSdkStore;

    public InstallManager() {
        mInstallService = VelnemexSdk.getInstance().getServiceProvider().getInstallService();
        mSdkStore = SdkStore.getInstance();
    }

    public InstallManager(InstallService aService, SdkStore aSdkStore) {
        mInstallService = aService;
        mSdkStore = aSdkStore;
    }

    public Single<String> saveInstall() {
        // Deferred so the stored key is read at subscription time rather than at call time, with
        // the whole chain running on the io scheduler.
        return Single.defer(() -> {
            String key = mSdkStore.getInstallKey();
            if (key != null) {
                return Single.fromCallable(Install::getUserInstall)
                        .flatMap(install -> updateIfChanged(key, install));
            } else {
                return Single.fromCallable(Install::getUserInstall)
                        .flatMap(this::create);
            }
        }).subscribeOn(Schedulers.io());
    }

    private Single<String> create(Install install) {
        return mInstallService.create(install).map(response -> {
            // Newline characters are removed wherever they appear in the returned key, so a key
            // ending in a line break is stored without it.
            String installKey = response.getInstallKey().replace("\n", "");
            mSdkStore.saveInstall(install, installKey);
            return installKey;
        });
    }

    private Single<String> updateIfChanged(String key, Install install) {
        Install lastInstall = mSdkStore.getLastSavedInstall();
        // When the install is null or equals the last saved one, no request is made and the stored
        // key is emitted. A failed update is logged and still passed on to the subscriber.
        if (install != null && !install.equals(lastInstall)) {
            return mInstallService.update(key, install)
                    .doOnError(e -> LoggerHelper.log("Error while updating the install. Error message " + e.getMessage()))
                    .map(responseBody -> {
                        mSdkStore.saveInstall(install, key);
                        return key;
                    });
        } else {
            return Single.just(key);
        }
    }
}

/*
 * Supplies the access token that other managers wait for before calling the API. getAccessToken
 * reads the stored token and JWT at call time. In standalone mode it returns the stored token or
 * fails. Otherwise, a stored token is returned after an install sync, and a stored JWT is
 * exchanged for a new token through logIn. logIn first obtains the install key from
 * InstallManager, then calls the login service and saves the session's token.
 */
package com.velnemex.sdk.core.managers;

import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.errors.exceptions.ShmMissingCredentialsException;
import com.velnemex.sdk.core.services.protocol.LogInService;
import com.velnemex.sdk.core.stores.SdkStore;
import com.velnemex.sdk.helpers.LoggerHelper;

import io.reactivex.Single;

/**
 * Handle User's log In.
 */

public class LogInManager {

    private LogInService mLogInService;
    private InstallManager mInstallManager;
    private SdkStore mSdkStore;

    public LogInManager() {
        mLogInService = VelnemexSdk.getInstance().getServiceProvider().getLoginService();
        mInstallManager = ApplicationManager.getInstance().getInstallManager();
        mSdkStore = SdkStore.getInstance();
    }

    public LogInManager(LogInService loginService, InstallManager installManager, SdkStore sdkStore) {
        mLogInService = loginService;
        mInstallManager = installManager;
        mSdkStore = sdkStore;
    }

    /**
     * Log in the user
     */
    public Single<String> logIn(String jwt) {

        // Standalone mode has no install key to send, so login fails here before any request is
        // made.
        if (mSdkStore.getStandaloneMode()) {
            return Single.error(new Exception("Can't login in standalone mode because the install key is needed"));
        }

        return mInstallManager.saveInstall()
                .flatMap(installKey -> mLogInService.logIn(jwt, installKey))
                .map(session -> {
                    mSdkStore.saveAccessToken(session.getAccessToken());
                    return session.getAccessToken();
                })
                .doOnSuccess(accessToken -> LoggerHelper.log("Login successful"))
                .doOnError(throwable -> LoggerHelper.log("Error during log in. Error message : " + throwable.getMessage()));
    }

    public Single<String> getAccessToken() {

        String accessToken = mSdkStore.getAccessToken();
        String jwt = mSdkStore.getJwtToken();

        if (mSdkStore.getStandaloneMode()) {
            if (accessToken == null || accessToken.isEmpty()) {
                LoggerHelper.log("Access token not found");
                return Single.error(new ShmMissingCredentialsException());
            } else {
                return Single.just(accessToken);
            }
        }

        if (accessToken != null && !accessToken.isEmpty()) {
            // Even with a stored token, saveInstall runs first so install changes are pushed, and
            // a failure there fails the token request.
            return mInstallManager.saveInstall().map(s -> accessToken);
        } else if (jwt != null && !jwt.isEmpty()) {
            return logIn(jwt);
        } else {
            LoggerHelper.log("Access token not found");
            return Single.error(new ShmMissingCredentialsException());
        }
    }

    /**
     * Delegates to SdkStore; the error adapter also calls this on every 401 response.
     */
    public void logout() {
        mSdkStore.logout();
    }
}

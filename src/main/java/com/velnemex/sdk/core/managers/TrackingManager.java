/*
 * Sends a scan tracking event for a publication and retailer in the background and writes the
 * server's verdict to the log. An access token is fetched first and the scan request is made after
 * it succeeds. The call returns nothing, so callers see neither the response nor any error.
 */
package com.velnemex.sdk.core.managers;

import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.model.scan.ScanResponse;
import com.velnemex.sdk.core.services.protocol.TrackingService;
import com.velnemex.sdk.helpers.LoggerHelper;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class TrackingManager {

    private final LogInManager mLogInManager;
    private final TrackingService mTrackingService;

    public TrackingManager() {
        mLogInManager = ApplicationManager.getInstance().getLogInManager();
        mTrackingService = VelnemexSdk.getInstance().getServiceProvider().getTrackingService();
    }

    /**
     * Lets a caller supply its own login manager and tracking service instead of the singletons
     * used by the default constructor.
     */
    public TrackingManager(LogInManager logInManager, TrackingService trackingService) {
        mLogInManager = logInManager;
        mTrackingService = trackingService;
    }

    /**
     * subscribeOn moves both the token fetch and the scan request off the caller's thread; the
     * response is only logged, with its acceptance flag, refusal cause and refusal message.
     */
    public void trackScanEvent(Integer publicationId,
            Integer retailerId,
            String value,
            String code) {
        mLogInManager.getAccessToken().flatMap(new Function<String, Single<ScanResponse>>() {
            @Override public Single<ScanResponse> apply(String accessToken) throws Exception {
                return mTrackingService.scan(publicationId, retailerId, value, code);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<ScanResponse>() {
            @Override public void accept(ScanResponse response) throws Exception {
                LoggerHelper.log("create scan response - accepted: "+response.getAccepted()+" - refusal cause: "
                    +response.getRefusalCause() +" - refusal message: "+response.getRefusalMessage());
            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {

            }
        });
    }
}

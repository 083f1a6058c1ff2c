/*
 * Declares the SDK's public surface: setters for environment, demo and standalone modes,
 * credentials, service provider, event listeners, barcode manager and GTIN-14 normalization. It
 * also has getters for the service provider, version and session, and calls that open submission,
 * resubmission or admin screens from a host Activity. Submissions are read back as RxJava
 * Observables, and abandoning one is offered both with a listener and as a Single.
 */
package com.velnemex.sdk.core.model.sharedentities;

import android.app.Activity;

import com.velnemex.sdk.ServiceProvider;
import com.velnemex.sdk.core.model.IShmSdkListener;
import com.velnemex.sdk.core.model.ShmOfferManager;
import com.velnemex.sdk.core.model.login.ShmCredentials;
import com.velnemex.sdk.features.submit.Session;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;

public interface VelnemexSdkInstance {
    void setEnvironment(ShmEnvironment environment);
    void setDemoEnabled(Boolean isDemoEnabled);
    void setCredentials(ShmCredentials credentials);
    void setServiceProvider(ServiceProvider serviceProvider);
    void setEventListener(IShmSdkListener.ShmEventListener shmEventListener);
    void setBarcodeManager(ShmOfferManager barcodeManager);
    void setStandaloneMode(boolean offlineEnabled);
    void addEventListener(IShmSdkListener.ShmEventListener shmEventListener);
    void enableGtin14Normalization(boolean shouldNormalize);

    ServiceProvider getServiceProvider();
    String getVersion();
    Session getSession();

    void logout();

    void startSubmissionProcess(Activity context, ShmSubmitMode submitMode, String originActivityName, List<String> offerIds, IShmSdkListener.ShmSubmitListener shmSubmitListener);
    void startResubmissionProcess(Activity context, int submissionId, ShmSubmitMode submitMode, IShmSdkListener.ShmResubmitListener shmSubmitListener);
    void startAdminMode(Activity context);
    /**
     * Every filter argument is an object type, so a caller can pass null for any of them where an
     * implementation accepts an omitted filter.
     */
    Observable<List<ShmSubmission>> fetchSubmissions(Integer page, Integer pageSize, String status, Date startDate, Date endDate);

    Observable<ShmSubmission> fetchSubmission(Integer submissionId);

    /**
     * Callback form; the overload below hands back a ShmSubmission through a Single instead of a
     * listener.
     */
    void abandonSubmission(Integer submissionId, List<Integer> itemsIds, IShmSdkListener.ShmAbandonSubmissionListener shmAbandonSubmissionListener);

    Single<ShmSubmission> abandonSubmission(Integer submissionId, List<Integer> itemsIds);
}

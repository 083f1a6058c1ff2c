package com.velnemex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velnemex.sdk.admin.activity.AdminMainActivity;
import com.velnemex.sdk.core.flows.ResubmitReceiptFlowActivity;
import com.velnemex.sdk.core.flows.SubmitReceiptFlowActivity;
import com.velnemex.sdk.core.managers.ApplicationManager;
import com.velnemex.sdk.core.managers.LogInManager;
import com.velnemex.sdk.core.model.IShmSdkListener;
import com.velnemex.sdk.core.model.ShmOfferManager;
import com.velnemex.sdk.core.model.login.ShmCredentials;
import com.velnemex.sdk.core.model.sharedentities.ShmEnvironment;
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission;
import com.velnemex.sdk.core.model.sharedentities.ShmSubmitMode;
import com.velnemex.sdk.core.model.sharedentities.VelnemexSdkInstance;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage;
import com.velnemex.sdk.core.services.VelnemexServiceProvider;
import com.velnemex.sdk.core.stores.SdkStore;
import com.velnemex.sdk.features.scanner.view.SdkHeaderView;
import com.velnemex.sdk.features.submit.Session;
import com.velnemex.sdk.helpers.ImageHelper;
import com.velnemex.sdk.helpers.LocaleHelper;
import com.velnemex.sdk.helpers.LoggerHelper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Process-wide SDK entry point. Listeners, session and flags live only in memory here. Key,
 * locale, credentials, environment and standalone mode go to SdkStore.
 */
public class VelnemexSdk implements VelnemexSdkInstance {
    private static VelnemexSdk mVelnemexSdk;
    private List<IShmSdkListener.ShmEventListener> mEventListenerList;
    private SdkHeaderView.Order mHeaderItemsOrder = SdkHeaderView.Order.DEFAULT;
    private IShmSdkListener.ShmSubmitListener mSubmitListener;
    private IShmSdkListener.ShmResubmitListener mResubmitListener;

    private ShmOfferManager mBarcodeManager;

    private boolean mGtin14NormalizationEnabled;
    private boolean mDemoEnabled = false;
    private Session mSession;

    private ServiceProvider mServiceProvider;

    private VelnemexSdk() {

    }

    /**
     * Creation is synchronized so concurrent first calls share one instance. No other state in
     * this class is synchronized.
     */
    public synchronized static VelnemexSdkInstance getInstance() {
        if (mVelnemexSdk == null) {
            mVelnemexSdk = new VelnemexSdk();
        }
        return mVelnemexSdk;
    }

    /**
     * @param context - android application context
     * @param apiKey  - String of the velnemex SDK API key.
     * @deprecated {@link #init(Context, String, String)} should be used instead.
     */
    @Deprecated
    public static void init(Context context, String apiKey) {
        // Callers of the two-argument form always get the en_US language key.
        init(context, apiKey, "en_US");
    }

    /**
     * Initialize velnemex SDK
     *
     * @param context     - android application context
     * @param apiKey      - String of the velnemex SDK API key.
     * @param languageKey - String presenting the language and locale.
     */
    public static void init(Context context, String apiKey, String languageKey) {
        SharedApplication.initInstance(context);
        SdkStore sdkStore = SdkStore.getInstance();

        String currentApiKey = sdkStore.getApiKey();
        // A different API key wipes stored preferences before the new values are saved. A first
        // init with no stored key, or the same key again, keeps existing data.
        if (currentApiKey != null && !currentApiKey.equals(apiKey)) {
            sdkStore.clearAllPreferences();
        }
        // Saved after any clearing so the new locale, key and language survive it.
        sdkStore.saveLocale(LocaleHelper.getLocaleForLanguageKey(languageKey));

        sdkStore.saveApiKey(apiKey);
        sdkStore.saveLanguageKey(languageKey);
    }

    /**
     * @return sdk version.
     */
    @Override
    public String getVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Set velnemex SDK user credentials
     *
     * @param credentials - ShmCredentials credentials of the shopper having a velnemex account
     * @see #logout()
     */
    @Override
    public void setCredentials(ShmCredentials credentials) {
        SdkStore.getInstance().saveCredentials(credentials);
    }

    /**
     * Set velnemex SDK standalone mode
     *
     * @param standaloneMode - boolean in order to enable / disable standalone mode.
     */
    @Override
    public void setStandaloneMode(boolean standaloneMode) {
        SdkStore.getInstance().saveStandaloneMode(standaloneMode);
    }

    /**
     * Set velnemex SDK environment
     *
     * @param environment - {@link ShmEnvironment}
     */
    @Override
    public void setEnvironment(ShmEnvironment environment) {
        SdkStore sdkStore = SdkStore.getInstance();
        // Setting the same environment again does nothing. A change keeps only api_key,
        // language_key and locale_key, and drops every other stored preference.
        if (sdkStore.getEnvironment() != environment) {
            SdkStore.getInstance().clearAllPreferencesExcept(Arrays.asList("api_key", "language_key", "locale_key"));
            sdkStore.saveEnvironment(environment);
        }
    }

    /**
     * If activated, this parameter will force SDK to use GTIN14 normalization
     *
     * @param gtin14NormalizationEnabled - boolean <code>true</code> to enable GTIN14 normalization
     */
    @Override
    public void enableGtin14Normalization(boolean gtin14NormalizationEnabled) {
        mGtin14NormalizationEnabled = gtin14NormalizationEnabled;
    }

    /**
     * @param demo - boolean <code>true</code> to enable demo, <code>null</code> disables it
     */
    @Override
    public void setDemoEnabled(Boolean demo) {
        // A null Boolean is mapped to false, since unboxing null would throw NullPointerException.
        mDemoEnabled = (demo == null) ? false : demo;
    }

    /**
     * @param eventListener - {@link IShmSdkListener.ShmEventListener} define an event listener object
     *                      <br>
     *                      Replaces current listeners if any.
     * @see #addEventListener(IShmSdkListener.ShmEventListener)
     */
    @Override
    public void setEventListener(IShmSdkListener.ShmEventListener eventListener) {
        // The list is cleared, not reset to null. The add below ignores null, so
        // setEventListener(null) removes all listeners.
        if (mEventListenerList != null) {
            mEventListenerList.clear();
        }
        addEventListener(eventListener);
    }

    /**
     * @param eventListener - {@link IShmSdkListener.ShmEventListener} define an event listener object
     *                      <br>
     *                      Adds a new event listener if not already in the list
     *                      <br>
     *                      <code>addEventListener(null)</code> does nothing
     * @see #setEventListener(IShmSdkListener.ShmEventListener) ShmEventListener
     */
    @Override
    public void addEventListener(IShmSdkListener.ShmEventListener eventListener) {
        if (eventListener != null) {
            if (mEventListenerList == null) {
                mEventListenerList = new ArrayList<>();
            }
            // Duplicates are detected with equals, so the same listener added twice is notified
            // once.
            if (!mEventListenerList.contains(eventListener)) {
                mEventListenerList.add(eventListener);
            }
        }
    }

    /**
     * @param barcodeManager - instance of {@link ShmOfferManager}
     */
    @Override
    public void setBarcodeManager(ShmOfferManager barcodeManager) {
        mBarcodeManager = barcodeManager;
    }

    /**
     * Returns whatever setBarcodeManager stored, or null if it was never called.
     */
    public ShmOfferManager getOfferManager() {
        return mBarcodeManager;
    }

    /**
     * Starts a new tracking / submission process by creating a new submission
     *
     * @param activity         {@link Activity} used to launch the submission process activities
     * @param shmSubmitMode    {@link ShmSubmitMode} define submission mode
     * @param identifier       tracking id of the submission
     * @param trackingValueMap list of values associated to the submission
     * @param submitListener   listener giving access to submission process outcomes
     * @see IShmSdkListener.ShmSubmitListener
     */
    @Override
    public void startSubmissionProcess(Activity activity, ShmSubmitMode shmSubmitMode, String identifier, List<String> trackingValueMap, IShmSdkListener.ShmSubmitListener submitListener) {
        // Pictures from any earlier process are deleted before the new session replaces the old
        // one.
        ImageHelper.removeAllPictures(activity);
        mSession = new Session(new ArrayList<>(), identifier, trackingValueMap);
        // Only one submit listener is held. Starting again replaces the previous one without
        // notifying it.
        this.mSubmitListener = submitListener;
        Intent intent = SubmitReceiptFlowActivity.newIntent(activity);
        activity.startActivity(intent);
    }

    /**
     * Starts a new tracking / submission process for re-submitting existing submission
     *
     * @param activity       {@link Activity} used to launch the submission process activities
     * @param identifier     identifier of the submission to re-submit
     * @param shmSubmitMode  {@link ShmSubmitMode} define submission mode
     * @param resubmitListener listener giving access to submission process outcomes
     * @see IShmSdkListener.ShmResubmitListener
     */
    @Override
    public void startResubmissionProcess(Activity activity, int identifier, ShmSubmitMode shmSubmitMode, IShmSdkListener.ShmResubmitListener resubmitListener) {
        ImageHelper.removeAllPictures(activity);
        // A resubmission session holds only the identifier. A submit listener left set from
        // earlier is not cleared here.
        mSession = new Session(identifier);
        this.mResubmitListener = resubmitListener;
        Intent intent = ResubmitReceiptFlowActivity.newIntent(activity, shmSubmitMode);
        activity.startActivity(intent);
    }

    /**
     * Opens the SDK's admin screen (test tools) on top of the given activity.
     */
    @Override
    public void startAdminMode(Activity activity) {
        activity.startActivity(AdminMainActivity.Companion.newIntent(activity));
    }

    /**
     * @param id submission identifier
     * @return observable of expected ShmSubmission
     */
    @Override
    public Observable<ShmSubmission> fetchSubmission(Integer id) {
        // No scheduler is set, so the caller decides which threads the request and result use.
        return ApplicationManager.getInstance().getHistorySubmissionManager().getSubmission(id).toObservable();
    }

    /**
     * @param startIndex From which submission to start at
     * @param pageIndex  Number of submissions to return
     * @param status     Status to filter on
     * @param start      Date to filter submissions. After this date.
     * @param end        Date to filter submissions. Before this date.
     * @return Observable of a list of ShmSubmission
     */
    @Override
    public Observable<List<ShmSubmission>> fetchSubmissions(Integer startIndex, Integer pageIndex, String status, Date start, Date end) {
        return ApplicationManager.getInstance().getHistorySubmissionManager().getSubmissions(null, startIndex, pageIndex, status, start, end).toObservable();
    }

    /**
     * @param submissionId    id of submission to be abandoned
     * @param emptySubmission list of ids passed along with the abandon request
     * @return Single of the abandoned ShmSubmission
     */
    @Override
    public Single<ShmSubmission> abandonSubmission(Integer submissionId, List<Integer> emptySubmission) {
        return ApplicationManager.getInstance().getHistorySubmissionManager().abandonSubmission(submissionId, emptySubmission);
    }

    /**
     * @param submissionId    id of submission to be abandoned
     * @param emptySubmission list of ids passed along with the abandon request
     * @param listener        {@link IShmSdkListener.ShmAbandonSubmissionListener} callback notified on the main thread with the outcome
     */
    @Override
    public void abandonSubmission(Integer submissionId, List<Integer> emptySubmission, IShmSdkListener.ShmAbandonSubmissionListener listener) {
        // Runs on the io scheduler and delivers on the main thread. The subscription is not kept,
        // so the request cannot be cancelled and the listener stays referenced until it finishes.
        ApplicationManager.getInstance().getHistorySubmissionManager().abandonSubmission(submissionId, emptySubmission)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onAbandonSubmissionCompleted, listener::onAbandonSubmissionError);
    }

    /**
     * Logs the shopper out of the current velnemex account.
     *
     * @see #setCredentials(ShmCredentials)
     */
    @Override
    public void logout() {
        LogInManager logInManager = new LogInManager();
        logInManager.logout();
    }

    /***
     * Provide to the client a submission result
     * @param submission {@link ShmSubmission} contains all the submission result style data
     */
    public void onProcessCompleted(ShmSubmission submission) {
        // Cached managers are released before notifying. Each listener is cleared after one call
        // so an outcome is delivered at most once. If both are set, only the submit listener is
        // notified.
        ApplicationManager.getInstance().releaseCachedManagers();
        if (mSubmitListener != null) {
            mSubmitListener.onSubmitCompleted(submission);
            mSubmitListener = null;
        } else if (mResubmitListener != null) {
            mResubmitListener.onResubmitCompleted(submission);
            mResubmitListener = null;
        }
    }

    /***
     * Provide to the client a submission demand to accept privacy policy result
     * @param submission {@link ShmSubmission} contains all the submission result style data
     */
    public void onProcessCompletedWithPrivacyPolicyDemand(ShmSubmission submission) {
        // Only a submit listener receives this outcome. A pending resubmit listener stays set.
        ApplicationManager.getInstance().releaseCachedManagers();
        if (mSubmitListener != null) {
            mSubmitListener.onSubmitCompletedWithPrivacyPolicyDemand(submission);
            mSubmitListener = null;
        }
    }

    public void onShowOfferList(){
        // Same one-shot rule: the submit listener is told once and then cleared.
        ApplicationManager.getInstance().releaseCachedManagers();
        if (mSubmitListener != null) {
            mSubmitListener.onShowOfferList();
            mSubmitListener = null;
        }
    }

    /***
     * Provide to the client a submission error encountered during the process
     *
     * @param throwable exception encountered during the submission process
     */
    public void onProcessError(Throwable throwable) {
        // throwable may be null. It is still logged as an exit and passed on unchanged to the
        // listener.
        ApplicationManager.getInstance().releaseCachedManagers();
        LoggerHelper.log("Exit with error");
        if (throwable != null) {
            LoggerHelper.log(Arrays.toString(throwable.getStackTrace()));
        }
        if (mSubmitListener != null) {
            mSubmitListener.onSubmitError(throwable);
            mSubmitListener = null;
        } else if (mResubmitListener != null) {
            mResubmitListener.onResubmitError(throwable);
            mResubmitListener = null;
        }
    }

    /**
     * @param shmAnalyticPage ShmAnalyticPage the shmium analytic page
     * @param trackingMap     Map<String>
     */
    public void onLogPage(ShmAnalyticPage shmAnalyticPage, Map<String, String> trackingMap) {
        // Iterates the live list. A listener that calls addEventListener with a new listener
        // during this loop causes ConcurrentModificationException.
        if (mEventListenerList != null) {
            for (final IShmSdkListener.ShmEventListener eventListener : mEventListenerList) {
                eventListener.logPage(shmAnalyticPage, trackingMap);
            }
        }
    }

    /**
     * @param shmAnalyticEvent ShmAnalyticEvent the shmium analytic event
     * @param trackingMap      Map<String>
     */
    public void onLogEvent(ShmAnalyticEvent shmAnalyticEvent, Map<String, String> trackingMap) {
        if (mEventListenerList != null) {
            for (final IShmSdkListener.ShmEventListener eventListener : mEventListenerList) {
                eventListener.logEvent(shmAnalyticEvent, trackingMap);
            }
        }
    }

    /**
     * @param throwable     exception encountered during the process
     */
    public void onLogError(Throwable throwable) {
        if (mEventListenerList != null) {
            for (final IShmSdkListener.ShmEventListener eventListener : mEventListenerList) {
                eventListener.logError(throwable);
            }
        }
    }


    /**
     * No setter exists in this class, so this always returns DEFAULT.
     */
    public SdkHeaderView.Order getHeaderItemsOrder() {
        return mHeaderItemsOrder;
    }

    public boolean isGtin14NormalizationEnabled() {
        return mGtin14NormalizationEnabled;
    }

    public boolean isDemoEnabled() {
        return mDemoEnabled;
    }

    @Override
    public Session getSession() {
        return mSession;
    }

    @Override
    public void setServiceProvider(ServiceProvider serviceProvider) {
        this.mServiceProvider = serviceProvider;
    }

    @Override
    public ServiceProvider getServiceProvider() {
        // Falls back to a default provider when none is set. Passing null to setServiceProvider
        // restores the default on the next call.
        if (mServiceProvider == null) {
            mServiceProvider = new VelnemexServiceProvider();
        }
        return mServiceProvider;
    }
}

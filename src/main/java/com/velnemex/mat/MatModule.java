/*
 * Exposes a mobile app tracking SDK to Titanium JavaScript. startTrackerWithMATAdvertiserId must
 * run first: it initializes the SDK, keeps its singleton, and starts a background thread that
 * hands the Google Play advertising ID to the tracker, falling back to the device's Android ID
 * when that lookup throws. The setters, the tracking methods and onResume all check the stored
 * tracker and do nothing until it exists. Sessions are measured on every activity resume once the
 * tracker is set, and again on each explicit trackInstall call.
 */
package com.velnemex.mat;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.mobileapptracker.MATResponse;
import com.mobileapptracker.MobileAppTracker;

import java.io.IOException;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.json.JSONObject;

@Kroll.module(name="Mat", id="com.velnemex.mat")
public class MatModule extends KrollModule {
	
    @SuppressWarnings("unused")
    private static final String TAG = "MatModule";

    /**
     * Set only by startTrackerWithMATAdvertiserId; null until then, which is the state every
     * guarded method checks.
     */
    private MobileAppTracker mobileAppTracker = null;
    private MATResponseImpl responder = null;
    
    /**
     * Exported to JavaScript as Mat.MALE and Mat.FEMALE, the values setGender expects and passes
     * through unchanged.
     */
    @Kroll.constant public static final int MALE = 0;
    @Kroll.constant public static final int FEMALE = 1;
    
    /**
     * Response listener that only logs: success data under the tag "MAT.success", failures under
     * "MAT.failure". Queued actions are ignored.
     */
    private class MATResponseImpl implements MATResponse {

        public void enqueuedActionWithRefId(String refId) {
        }

        public void didSucceedWithData(JSONObject data) {
            Log.d("MAT.success", data.toString());
        }

        public void didFailWithError(JSONObject error) {
            Log.d("MAT.failure", error.toString());
        }
    }

    public MatModule() {
        super();
    }

    /**
     * Titanium calls this static hook at application creation; it only logs, so no tracker exists
     * yet at that point.
     */
    public static void onAppCreate(TiApplication app) {
        Log.d(TAG, "inside onAppCreate");
    }

    @Override
    public void onResume(Activity activity) {
        Log.d(TAG, "inside onResume");
        // The tracker only exists once startTrackerWithMATAdvertiserId has been called
        if (mobileAppTracker != null) {
            // Referral sources are read from the resuming activity before the session is measured,
            // so the measurement carries them.
            mobileAppTracker.setReferralSources(activity);
            mobileAppTracker.measureSession();
        }
        super.onResume(activity);
    }

    @Kroll.method
    public void setAllowDuplicateRequests(boolean shouldAllow) {
        // A call made before the tracker starts is dropped, not remembered, so callers must start
        // the tracker first.
        if(mobileAppTracker != null) { mobileAppTracker.setAllowDuplicates(shouldAllow); }
    }
    @Kroll.method
    public void setDebugMode(boolean isDebug) {
        if(mobileAppTracker != null) { 
            mobileAppTracker.setDebugMode(isDebug);
            // The response listener is attached only here, so the logging listener is installed
            // only when debug mode is set after the tracker starts.
            mobileAppTracker.setMATResponse(responder);        
        }
    }
    
    @Kroll.method
    public void startTrackerWithMATAdvertiserId(String advertiser_id, String conversion_key) {
        final Context appContext = TiApplication.getInstance().getApplicationContext();

        // init must come before getInstance, because getInstance returns the tracker that init
        // configured.
        MobileAppTracker.init(appContext, advertiser_id, conversion_key);
        mobileAppTracker = MobileAppTracker.getInstance();

        // Start a new thread to obtain the Google Play Services ad ID
        // This should not be called from the main thread
        new Thread( new Runnable() {

            // The advertising ID lookup is a blocking call, which is why it runs on this separate
            // thread and not the caller's.
            public void run() {

                try {

                    // Get AdvertisingIdClient.Info
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext);

                    // Using the ad id
                    mobileAppTracker.setGoogleAdvertisingId(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());

                }

                // Unrecoverable error connecting to Google Play services (e.g., the old
                // version of the service doesn't support getting AdvertisingId).
                catch (IOException e) {
                    // On any of these failures the tracker is identified by the Settings.Secure
                    // Android ID instead, and the four handlers are identical.
                    mobileAppTracker.setAndroidId(Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID));
                }

                // Google Play services is not available entirely
                catch (GooglePlayServicesNotAvailableException e) {
                    mobileAppTracker.setAndroidId(Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID));
                }

                // Recoverable error connecting to Google Play services (e.g., Google Play
                // is not installed, needs an update, or is temporarily unavailable).
                catch (GooglePlayServicesRepairableException e) {
                    mobileAppTracker.setAndroidId(Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID));
                }

                // No advertising info returned
                catch (NullPointerException exc) {
                    // Covers a lookup that returns no info object, since adInfo.getId() then
                    // throws here.
                    mobileAppTracker.setAndroidId(Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID));
                }

            }
        }
        ).start();
    }
    
    @Kroll.method
    public void trackInstall() {
    	if(mobileAppTracker != null) {
	    	Log.d(TAG, "inside trackInstall");
	    	// Unlike onResume, this uses the root activity, or else the current one, because no
	    	// activity is passed in.
	    	mobileAppTracker.setReferralSources(TiApplication.getAppRootOrCurrentActivity());
	        mobileAppTracker.measureSession();
    	}
    }
    
    @Kroll.method
    public void trackUpdate() {
    	
    }
    
    @Kroll.method
    public void trackAction(String name) {
    	// The name is passed through as is, and every call records a separate action.
    	if(mobileAppTracker != null) { mobileAppTracker.measureAction(name); }
    }
    
    @Kroll.method
    public void setUserId(String uid) {
    	if(mobileAppTracker != null) { mobileAppTracker.setUserId(uid); }
    }
    
    @Kroll.method
    public void setGender(int genderEnum) {
    	// Values outside MALE or FEMALE are not checked here and go straight to the SDK.
    	if(mobileAppTracker != null) { mobileAppTracker.setGender(genderEnum); }
    }
    @Kroll.method
    public void setLatitude(double lat, double lon) {
    	// Both coordinates are set together, so a call always updates latitude and longitude as a
    	// pair.
    	if(mobileAppTracker != null) { 
    		mobileAppTracker.setLatitude(lat);
    		mobileAppTracker.setLongitude(lon);
    	}
    }
}

/*
 * Holds one process-wide instance that keeps the application context, an activity that callers set
 * and read, and a Facebook CallbackManager created once in the constructor. initInstance must run
 * before getInstance or isCurrentActivity, which otherwise throw a RuntimeException; calls to
 * initInstance after the first are ignored, so the first context passed is kept.
 */
package com.velnemex;

import android.app.Activity;
import android.content.Context;

import com.facebook.CallbackManager;

public class SharedApplication {

	private static SharedApplication mSharedApplication = null;

	private final Context mApplicationContext;
	private Activity mCurrentActivity;
	private CallbackManager mFacebookCallbackManager;

	private SharedApplication(Context applicationContext) {
		mApplicationContext = applicationContext;
		mFacebookCallbackManager = CallbackManager.Factory.create();
	}

	public static void initInstance(Context applicationContext) {
		if (mSharedApplication == null) {
			mSharedApplication = new SharedApplication(applicationContext);
		}
	}

	public static SharedApplication getInstance() {
		if (mSharedApplication == null) {
			throw(new RuntimeException("Shared application context must be initialized with method 'initInstance' before being used"));
		}

		return mSharedApplication;
	}

	/**
	 * Compares references, so it is true only for the exact object last passed to
	 * setCurrentActivity, and also true for null when no activity has been set.
	 */
	public static boolean isCurrentActivity(Activity activity) {
		return (activity == getInstance().getCurrentActivity());
	}

	// Getters/Setters

	public Context getApplicationContext() {
		return mApplicationContext;
	}

	public Activity getCurrentActivity() {
		return mCurrentActivity;
	}

	public void setCurrentActivity(Activity currentActivity) {
		mCurrentActivity = currentActivity;
	}

	public CallbackManager getFacebookCallbackManager() {
		return mFacebookCallbackManager;
	}

}

/*
 * Process-wide holder for Parse state: a lazily created instance, a flag that limits
 * Parse.initialize to one call, and static success and error callbacks along with the JavaScript
 * object they are invoked on. ParseModule initializes it at app creation. setRegisterCallback must
 * then come before registerObjectIdAndDeviceToken, which after a delay saves the current
 * installation and reports its device token and object id, or an error, through those callbacks.
 * trackEvent forwards analytics events to ParseAnalytics.
 */
package com.velnemex.parse;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import com.parse.Parse;
import com.parse.ParseAnalytics;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.SaveCallback;

import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollObject;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class ParseSingleton
{
	
	private static final String TAG = "ParseSingleton";
	private static ParseSingleton instance = null;
	/**
	 * Static and shared by InstallCallback too; each setRegisterCallback call replaces all three.
	 */
	public static KrollFunction successCallback = null;
	public static KrollFunction errorCallback = null;
	public static KrollObject callbackContext = null;
	public static boolean initialized = false;
	
	protected ParseSingleton() {
	}
	
	/**
	 * Created on the first call and returned unchanged on every later one.
	 */
	public static ParseSingleton Instance()
	{
		if (instance == null) {
			instance = new ParseSingleton();
		}
		return instance;
	}
	
	public void InitializeParse(String pAppId, String pClientKey, String pServer)
	{
		TiApplication applicationContext = TiApplication.getInstance();
		if(applicationContext == null) 
		{
			Log.d(TAG, "Application context is null, cannot continue...");
		} else if(initialized == false){
			Parse.Configuration.Builder builder = new Parse.Configuration.Builder(applicationContext).applicationId(pAppId).clientKey(pClientKey);
			// The server URL is applied only when one is provided; otherwise the builder's default
			// is used.
			Parse.initialize((pServer == null ? builder : builder.server(pServer)).build());
			initialized = true;
		} else {
			Log.d(TAG, "Parse has already been initialized!");
		}
	}
	
	private void success(HashMap<String, String> map) {
		if (successCallback != null) {
			// A missing success callback means the result is dropped silently.
			successCallback.callAsync(callbackContext, map);
		}
	}

	private void error(String message) {
		if (errorCallback != null) {
			KrollDict response = new KrollDict();
			// Errors always carry code UNKNOWN_ERROR (-1) and the given message.
			response.putCodeAndMessage(ParseModule.UNKNOWN_ERROR, message);
			errorCallback.callAsync(callbackContext, response);
		}
	}
	
	public void setRegisterCallback(HashMap options, KrollObject callbackContext) {
		successCallback = (KrollFunction) options.get("success");
		errorCallback = (KrollFunction) options.get("error");
		ParseSingleton.callbackContext = callbackContext;
	}
	public void registerObjectIdAndDeviceToken() {
		try {
			// Both a registered success callback and completed initialization are required; either
			// one missing produces the same "Parse module not initialized" error.
			if(successCallback != null && initialized) {
		        final Context appContext = TiApplication.getInstance().getApplicationContext();
		        final Activity appActivity = TiApplication.getAppRootOrCurrentActivity();
		        
		        // Pushes open the activity through Receiver (ParsePushBroadcastReceiver).
		        final ParseInstallation installation = ParseInstallation.getCurrentInstallation();

		        final String android_id = Settings.Secure.getString(appContext.getContentResolver(),
		                Settings.Secure.ANDROID_ID); 
		        // A Handler built with no arguments binds to the calling thread's Looper, so this
		        // must run on a thread that has one; otherwise the constructor throws and the
		        // catch below reports it.
		        final Handler handler = new Handler();
		        
		        // The save starts 10000 ms (10 s) after this call; the Android ID and installation
		        // were captured beforehand.
		        handler.postDelayed(new Runnable() {
				     @Override
				     public void run() {
				    	 installation.put("UniqueId", android_id);
				    	 
						installation.saveInBackground(new SaveCallback() {

							@Override
							public void done(ParseException e) {

								// A null exception means the save succeeded; the result map then
								// holds both "deviceToken" and "objectId".
								if (e == null) {
									String deviceToken = (String) installation
											.get("deviceToken");
									String objectId = installation.getObjectId();
									HashMap<String, String> result = new HashMap<String, String>();
									result.put("deviceToken", deviceToken);
									result.put("objectId", objectId);
									success(result);
								} else {
									error(e.getMessage());
								}
							}

						});
				     }

				}, 10000);
			} else {
				error("Parse module not initialized");
			}
		} catch (Throwable e) {
			// This catches only failures during setup here; errors from the delayed save are
			// reported by the SaveCallback instead.
			error("Parse module error during install registration");
		}
	}  
	
	public void trackEvent(String eventName, HashMap<String,String> eventProperties) {
		// null properties select the single-argument overload, so no empty dimension map is sent.
		if(eventProperties == null)
			ParseAnalytics.trackEvent(eventName);
		else 
			ParseAnalytics.trackEvent(eventName, eventProperties);
	}
}

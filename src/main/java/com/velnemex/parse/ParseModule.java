/*
 * Bridges JavaScript to the Parse SDK through ParseSingleton. onAppCreate reads the app id, client
 * key and optional server URL from the app properties and initializes Parse; initParse registers
 * the success and error callbacks and starts device registration; trackEvent forwards analytics
 * events. Push payloads reach JavaScript as "Parse_Callback" events: Receiver stores the payload
 * in the "parse.data" property, and handleReceivedMessage fires it and clears it. The first
 * listener or activity start also checks for a payload left there. The callback helpers move calls
 * onto the Kroll runtime thread and re-post them until the target activity is resumed.
 */
package com.velnemex.parse;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollObject;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiBaseActivity;
import org.json.JSONException;
import org.json.JSONObject;

@Kroll.module(name="Parse", id="com.velnemex.parse")
public class ParseModule extends KrollModule {

    @SuppressWarnings("unused")
    private static final String TAG = "ParseModule";
    /**
     * Created in onAppCreate; every Kroll method here uses it without a null check, so it depends
     * on onAppCreate having run first.
     */
    protected static ParseSingleton parseSingleton = null;

    private static final String ModuleName = "Parse";
    private static String appId = null;
    private static String clientKey = null;
    /**
     * Event name JavaScript listens on for push payloads; onStart and listenerAdded both key off
     * it.
     */
    public static final String EVENT_PARSE_CALLBACK = "Parse_Callback";

    /** Error code when an error is unknown (not an Appcelerator SDK error code). */
    public static final int UNKNOWN_ERROR = -1;

    /**
     * MSG_LAST_ID marks the highest message id this class uses.
     */
    protected static final int MSG_INVOKE_CALLBACK = 311;
    protected static final int MSG_LAST_ID = MSG_INVOKE_CALLBACK;

    // Set until the current intent has been checked once.
    private boolean checkCurrentIntent = true;

    public ParseModule() {
        super(ModuleName);
    }

    public static void onAppCreate(TiApplication app) {
        Log.d(TAG, "Parse Module inside onAppCreate");
        // Missing app id or client key default to empty strings, while a missing server stays null
        // so the SDK's default server is used.
        appId = TiApplication.getInstance().getAppProperties().getString("parse.appid", "");
        clientKey = TiApplication.getInstance().getAppProperties().getString("parse.cltkey", "");
        String server = TiApplication.getInstance().getAppProperties().getString("parse.server", null);
        parseSingleton = ParseSingleton.Instance();
        parseSingleton.InitializeParse(appId, clientKey, server);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        // Only when a listener already exists; if one is added later, listenerAdded makes the same
        // check instead.
        if (hasListeners(EVENT_PARSE_CALLBACK)) {
            synthesizeMessageIfNeeded();
        }
    }

    @Override
    public void listenerAdded(String type, int count, final KrollProxy proxy) {
        super.listenerAdded(type, count, proxy);
        if (EVENT_PARSE_CALLBACK.equals(type)) {
            synthesizeMessageIfNeeded();
        }
    }

    /**
     * The flag is cleared before anything else, so only the first call per module instance looks
     * for a payload, even when no activity exists yet. The intent only gates the call, because the
     * payload itself is read from the "parse.data" property.
     */
    private void synthesizeMessageIfNeeded() {
        // Notify the app about a push message if the app was started with one
        // by synthesizing a message
        if (checkCurrentIntent == true) {
            checkCurrentIntent = false;
            TiApplication context = TiApplication.getInstance();
            Activity currentActivity = context.getCurrentActivity();
            if (currentActivity != null) {
                Intent intent = currentActivity.getIntent();
                if (intent != null) {
                    handleReceivedMessage();
                }
            }
        }
    }

    /**
     * Looks the module up by its registered name, which is why the constructor passes ModuleName
     * to super.
     */
    private static ParseModule getModule() {
        ParseModule parseModule = (ParseModule) TiApplication.getInstance().getModuleByName(ModuleName);
        if (parseModule == null) {
            Log.d(TAG, ModuleName + " module not currently loaded");
        }
        return parseModule;

    }

    /**
     * Static so Receiver can call it. If the module is not loaded, nothing happens and the payload
     * stays in the property for a later check.
     */
    protected static void handleReceivedMessage() {
        ParseModule parseModule = getModule();
        if (parseModule != null) {
            try {
                // An empty string or an empty JSON object fires nothing, for example "{}" has
                // length 0 and is skipped.
                String pushData = TiApplication.getInstance().getAppProperties().getString("parse.data", "");
                if (pushData != null && !pushData.isEmpty()) {
                    JSONObject jsonData = new JSONObject(pushData);
                    if (jsonData.length() > 0) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("data", jsonData.toString());
                        // The property is cleared before the event fires, so the same payload is
                        // delivered once and not again on a later check.
                        TiApplication.getInstance().getAppProperties().setString("parse.data", null);
                        parseModule.fireEvent(EVENT_PARSE_CALLBACK, map);
                    }
                }
            }
            catch (JSONException e) {
                Log.d(TAG, "ParseModule push callback error " + e);
            }
        }
    }

    /**
     * Holds everything doInvokeCallback needs, so a single object can travel in Message.obj.
     */
    private class CallbackWrapper {
        public TiBaseActivity callbackActivity;
        public KrollFunction callback;
        public KrollObject krollObject;
        public KrollDict callbackArgs;

        CallbackWrapper(TiBaseActivity callbackActivity, KrollFunction callback,
                KrollObject krollObject, KrollDict callbackArgs)
        {
            this.callbackActivity = callbackActivity;
            this.callback = callback;
            this.krollObject = krollObject;
            this.callbackArgs = callbackArgs;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case MSG_INVOKE_CALLBACK: {
                // Messages with this id are created only by invokeCallback and doInvokeCallback,
                // always carrying a CallbackWrapper.
                CallbackWrapper callbackWrapper = (CallbackWrapper) msg.obj;
                doInvokeCallback(callbackWrapper.callbackActivity, callbackWrapper.callback,
                        callbackWrapper.krollObject, callbackWrapper.callbackArgs);
                break;
            }
            default: {
                // Other ids go to KrollModule's handler, and its result is returned.
                handled = super.handleMessage(msg);
            }
        }
        return handled;
    }

    private void invokeCallback(TiBaseActivity callbackActivity, KrollFunction callback,
            KrollObject krollObject, KrollDict callbackArgs)
    {
        // Already on the runtime thread, the call proceeds directly; otherwise it is posted to the
        // runtime handler and reaches doInvokeCallback through handleMessage.
        if (KrollRuntime.getInstance().isRuntimeThread()) {
            doInvokeCallback(callbackActivity, callback, krollObject, callbackArgs);
        } else {
            CallbackWrapper callbackWrapper =
                new CallbackWrapper(callbackActivity, callback, krollObject, callbackArgs);
            Message message = getRuntimeHandler().obtainMessage(MSG_INVOKE_CALLBACK, callbackWrapper);
            message.sendToTarget();
        }
    }

    private void doInvokeCallback(TiBaseActivity callbackActivity, KrollFunction callback,
            KrollObject krollObject, KrollDict callbackArgs)
    {
        // The JavaScript callback runs only when the activity's isResumed flag is set.
        if (callbackActivity.isResumed) {
            callback.callAsync(krollObject, callbackArgs);
        } else {
            // The activity is not in the resumed state, so we need to make sure that the
            // callback is still available when it later becomes resumed. To avoid infinite
            // recursion, we return to the runtime thread for *every* pass until the activity
            // *is* in the resumed state; then we will do the actual Javascript invokation.
            CallbackWrapper callbackWrapper =
                new CallbackWrapper(callbackActivity, callback, krollObject, callbackArgs);
            // Each pass builds a new wrapper and message, so this repeats once per runtime-loop
            // pass for as long as the activity stays unresumed.
            Message message = getRuntimeHandler().obtainMessage(MSG_INVOKE_CALLBACK, callbackWrapper);
            message.sendToTarget();
        }
    }

    @Kroll.method
    public void initParse(HashMap options) {
        Log.d(TAG, "ParseModule init");
        // options must not be null. Both keys must be present, though a present key with a null
        // value still passes, and registration then reports "Parse module not initialized" through
        // the error callback because no success callback is set.
        if (options.containsKey("success") && options.containsKey("error")) {
            parseSingleton.setRegisterCallback(options, this.getKrollObject());
            parseSingleton.registerObjectIdAndDeviceToken();
        }
        else {
            Log.d(TAG, "ParseModule init no success and error method");
        }
    }

    /*
     * ParseAnalytics only accepts String dimensions:
     * converts the passed dimensions to a String map
     */
    private HashMap<String,String> fixProperties(HashMap properties) {
        HashMap<String,String> fixedProperties = new HashMap<String,String>();

        // Keys must be Strings. Integer values become decimal strings and other values are cast to
        // String, so a value of any other type throws ClassCastException. For example {count: 3,
        // level: "hard"} becomes {"count": "3", "level": "hard"}, and a null value stays null.
        for(Object key : properties.keySet().toArray()) {
            String newKey = (String)key;
            String newVal = "";

            if (properties.get(key) instanceof Integer) {
                Integer val = (Integer)properties.get(key);
                newVal = Integer.toString(val);
            }
            else {
                newVal = (String)properties.get(key);
            }

            fixedProperties.put(newKey, newVal);
        }

        return fixedProperties;
    }

    @Kroll.method
    public void trackEvent(Object[] args) {
        // A null array is logged and ignored; an empty array throws on the args[0] read below,
        // because the event name is required.
        if (args == null) {
            Log.e(TAG, "logEvent called with null args");
            return ;
        }

        Log.d(TAG, "logEvent called");

        String eventName = null;
        HashMap eventProperties = null;

        // Mandatory eventName
        eventName = (String)args[0];

        // Optionnal hashMap containing properties
        if(args.length > 1) {
            // A second element must be a map or null, and null behaves the same as passing no
            // properties.
            eventProperties = (HashMap)args[1];
        }

        if(eventProperties == null) {
            parseSingleton.trackEvent(eventName, null);
        } else {
            parseSingleton.trackEvent(eventName, fixProperties(eventProperties));
        }
    }
}

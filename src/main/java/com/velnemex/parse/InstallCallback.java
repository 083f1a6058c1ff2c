/*
 * Completion handler for a background save of a Parse installation. On success it stores the
 * installation's device token in the app properties and sends it to the shared success callback.
 * On failure it sends the error message with code UNKNOWN_ERROR to the shared error callback.
 */
package com.velnemex.parse;

import com.parse.ParseException;
import com.parse.SaveCallback;

import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.TiApplication;

class InstallCallback implements SaveCallback
{

    final InstallRunnable runnable;

    InstallCallback(InstallRunnable runnable)
    {
        this.runnable = runnable;

    }

    @Override
    public void done(ParseException e)
    {
        if (e == null) {
            // Read through the runnable that started the save, so this is the same installation
            // object that was just saved.
            String deviceToken = (String) this.runnable.installation.get("deviceToken");
            TiApplication.getInstance().getAppProperties().setString("deviceToken", deviceToken);
            // Report the device token to the registered success callback
            if (ParseSingleton.successCallback != null) {
                HashMap<String, String> result = new HashMap<String, String>();
                result.put("deviceToken", deviceToken);
                // The callbacks and their this-object are static fields on ParseSingleton set by
                // setRegisterCallback; with none registered, the outcome is dropped silently after
                // the token is stored.
                ParseSingleton.successCallback.callAsync(ParseSingleton.callbackContext, result);
            }
        } else {
            if (ParseSingleton.errorCallback != null) {

                KrollDict response = new KrollDict();
                response.putCodeAndMessage(ParseModule.UNKNOWN_ERROR, e.getMessage());
                ParseSingleton.errorCallback.callAsync(ParseSingleton.callbackContext, response);
            }
        }
    }
}

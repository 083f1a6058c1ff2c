/*
 * Static helpers that read the host application's device id, version name and storage permission
 * through the shared application's context; the class cannot be instantiated. Each call fetches
 * SharedApplication.getInstance() again, so that instance must exist before any of them is used.
 */
package com.velnemex.sdk.helpers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.velnemex.sdk.BuildConfig;
import com.velnemex.sdk.SharedApplication;

/**
 * What the SDK needs to know of the host application.
 */
public class AppHelper
{
    private AppHelper()
    {
        // Throwing here means even a reflective call to the constructor yields no instance.
        throw new IllegalStateException("Utility class");
    }

    /**
     * The device's id for this application (Settings.Secure.ANDROID_ID).
     */
    public static String getUniqueId()
    {
        Context context = SharedApplication.getInstance().getApplicationContext();
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The host application's version name, or null when the package lookup fails.
     */
    public static String getAppVersion()
    {
        Context context = SharedApplication.getInstance().getApplicationContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers must handle null.
            return null;
        }
    }

    public static int getApiVersion()
    {
        // A constant from the SDK's BuildConfig, set at build time, not the device's Android API
        // level.
        return BuildConfig.API_VERSION;
    }

    public static boolean checkReadStoragePermission()
    {
        Context context = SharedApplication.getInstance().getApplicationContext();
        // Only reports whether the permission is granted now; it never requests it.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}

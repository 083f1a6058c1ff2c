/*
 * Answers device and environment questions through the application context: OS release,
 * connectivity, installed packages, default SMS and email apps, and Play Services availability.
 * The static methods are independent queries with no shared state. The two navigation bar methods
 * are instance overrides of ISoftNavHelper and use the Context the caller passes in.
 */
package com.velnemex.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;

import androidx.annotation.RequiresApi;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.velnemex.extensions.ContextExtensionKt;

import java.lang.reflect.Method;
import java.util.List;

public class DeviceHelper implements ISoftNavHelper {

    /**
     * Return android device's version
     */
    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * Check if the phone is connected to a network
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) ContextExtensionKt.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that case counts
        // as unavailable.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean isAppInstalled(String packageName) {
        PackageManager pm = ContextExtensionKt.getAppContext().getPackageManager();
        try {
            // The lookup only tests whether the package exists. A NameNotFoundException means the
            // package is not installed and quietly gives false. Any other failure also gives false
            // but is reported to Crashlytics.
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return true;
        } catch (Exception e) {
            if (!(e instanceof PackageManager.NameNotFoundException)) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return false;
        }
    }

    /**
     * This method get the default package of the user phone to send sms messages.
     *
     * @return the package name of the default sms app
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String getDefaultSmsPackage() {
        return Telephony.Sms.getDefaultSmsPackage(ContextExtensionKt.getAppContext());
    }

    public static String getDefaultEmailPackage() {
        PackageManager packageManager = ContextExtensionKt.getAppContext().getPackageManager();
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // A SENDTO intent with a bare mailto: URI resolves only apps that handle composing an
        // email.
        emailIntent.setData(Uri.parse("mailto:"));
        List<ResolveInfo> resInfos = packageManager.queryIntentActivities(emailIntent, 0);

        if (!resInfos.isEmpty()) {
            // Takes the first activity in the list the package manager returned; when nothing
            // handles mailto the method returns null.
            return resInfos.get(0).activityInfo.packageName;
        }

        return null;
    }

    public static boolean isGooglePlayServicesAvailable() {
        Context context = ContextExtensionKt.getAppContext();
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        return (resultCode == ConnectionResult.SUCCESS);
    }

    /**
     * Check whether the device shows a soft navigation bar, using the system resource and the
     * "qemu.hw.mainkeys" system property override.
     */
    @Override
    public boolean hasSoftNavBar(Context context) {
        Resources resources = context.getResources();

        //1. If this identifier exists, check its value
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // When the platform resource is missing (id 0) this defaults to true; otherwise the
        // platform boolean decides.
        boolean hasSoftwareKeys = (id <= 0) || resources.getBoolean(id);

        try {
            // SystemProperties is not public API, so it is reached by reflection; the receiver
            // passed to invoke is ignored because get is a static method.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");

            // The property overrides the resource: "1" means hardware keys and so no soft bar, "0"
            // forces a soft bar, and any other value, including an empty one, keeps the resource
            // result.
            if ("1".equals(navBarOverride)) {
                hasSoftwareKeys = false;
            } else if ("0".equals(navBarOverride)) {
                hasSoftwareKeys = true;
            }
        } catch (Exception e) {
            // On any reflection failure the resource-based value is returned unchanged.
            e.printStackTrace();
        }

        return hasSoftwareKeys;
    }

    @Override
    public int getSoftNavBarHeight(Context context) {
        Resources resources = context.getResources();

        //1. If this identifier exists, check its value
        int navigationBarHeight = 0;
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no navigation_bar_height dimension. Otherwise it
        // returns that size whether or not hasSoftNavBar reports a bar.
        if (resourceId > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        }

        return navigationBarHeight;
    }
}

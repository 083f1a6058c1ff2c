/*
 * Top-level helpers that query the device: the default SMS and email apps, whether the active
 * network uses a known transport, and whether a package is installed. Two PackageManager
 * extensions pass flags as the flags objects on Android 13 (TIRAMISU) and later and as plain ints
 * below it, and the other helpers go through them.
 */
package com.velnemex.helper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Telephony

import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun getDefaultSmsPackage(context: Context): String? {
    // Returns null when the device has no default SMS app.
    return Telephony.Sms.getDefaultSmsPackage(context)
}

fun getDefaultEmailPackage(context: Context): String? {
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("mailto:")
    val packageManager = context.packageManager
    // Matches activities that handle a mailto SENDTO intent; the first result is taken as is, and
    // null is returned when none match.
    val resolveInfos = packageManager.queryIntentActivitiesCompat(intent)
    return if (resolveInfos.isNotEmpty()) {
        resolveInfos[0].activityInfo.packageName
    } else {
        null
    }
}

fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java) ?: return false
    // True only when the active network has Wi-Fi, cellular, Ethernet or Bluetooth transport;
    // other transports give false.
    connectivityManager.activeNetwork?.let { network ->
        return connectivityManager.getNetworkCapabilities(network)?.let { capabilities ->
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                else -> false
            }
        } ?: false
    }
    // Reached when there is no active network.
    return false
}

fun isAppInstalled(context: Context, applicationId: String): Boolean {
    val packageManager = context.packageManager
    return try {
        // The returned info is ignored; only whether the lookup throws decides the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageManager.getPackageInfoCompat(applicationId, PackageManager.GET_SIGNING_CERTIFICATES)
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfoCompat(applicationId, PackageManager.GET_SIGNATURES)
        }
        true
    } catch (exception: Exception) {
        // A missing package is expected, anything else is reported
        if (exception !is PackageManager.NameNotFoundException) {
            // Any failure other than a missing package is sent to Crashlytics, and the app is
            // still reported as not installed.
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
        false
    }
}

fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION") getPackageInfo(packageName, flags)
    }

fun PackageManager.queryIntentActivitiesCompat(intent: Intent, flags: Int = 0): List<ResolveInfo> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION") queryIntentActivities(intent, flags)
    }

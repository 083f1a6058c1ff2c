/*
 * Classifies the runtime permission state of fine location and camera into PermissionStatus
 * values, and reports whether notifications are enabled. Each check first asks RxPermissions
 * whether the permission is still undecided, then falls back to PermissionChecker against the
 * application context. The location check adds a dismissal window that compares a date from the
 * location store with PropertiesFactoryHelper's current date.
 */
package com.velnemex.helpers;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;

import com.velnemex.extensions.ContextExtensionKt;
import com.velnemex.core.models.validation.PermissionStatus;
import com.velnemex.core.stores.ApplicationStore;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Date;

public class PermissionsHelper implements IPermissionsHelper {

    public static final String locationFinePermissionId = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Equals 1,296,000,000 ms; the 1000L literal makes the whole product use long arithmetic.
     */
    private static final long LOCATION_PERMISSION_DISMISSED_DURATION = 15 * 1000L * 60 * 60 * 24; //15 days in ms

    @Override
    public boolean areNotificationsEnabled() {
        Context context = ContextExtensionKt.getAppContext();
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }

    public static boolean hasRunTimePermissions() {
        return hasRunTimePermissions(Build.VERSION.SDK_INT);
    }

    /**
     * Permissions count as runtime only when both the given device SDK level and the app's target
     * SDK are at least M; if either is lower, this returns false.
     */
    public static boolean hasRunTimePermissions(final int androidSdkInt) {
        Context context = ContextExtensionKt.getAppContext();
        return (androidSdkInt >= Build.VERSION_CODES.M
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M);
    }

    public static PermissionStatus checkLocationPermission(FragmentActivity activity) {
        return checkLocationPermission(new RxPermissions(activity), Build.VERSION.SDK_INT);
    }

    public static PermissionStatus checkLocationPermission(RxPermissions rxPermissions, final int androidSdkInt) {
        // Undecided means runtime permissions apply and RxPermissions reports the permission as
        // neither granted nor revoked; below M this is always false, so PermissionChecker alone
        // decides.
        boolean notDetermined = hasRunTimePermissions(androidSdkInt)
                && !rxPermissions.isGranted(locationFinePermissionId)
                && !rxPermissions.isRevoked(locationFinePermissionId);
        // Only consulted when the permission is not undecided; any result other than
        // PERMISSION_GRANTED maps to REVOKED.
        boolean revoked = PermissionChecker.checkSelfPermission(ContextExtensionKt.getAppContext(), locationFinePermissionId) != PermissionChecker.PERMISSION_GRANTED;

        if (notDetermined) {
            Date currentDate = PropertiesFactoryHelper.getCurrentDate();
            Date locationPreOptInDismissedDate = ApplicationStore.getInstance().getLocationStore().getLocationPreOptInDismissedDate().get().get();
            // DISMISSED needs a stored date strictly in the past and no more than 15 days old: a
            // dismissal 10 days ago gives DISMISSED, while a null date, one 16 days ago or a
            // future one gives NOT_DETERMINED.
            if (locationPreOptInDismissedDate != null
                    && currentDate.after(locationPreOptInDismissedDate)
                    && currentDate.getTime() - locationPreOptInDismissedDate.getTime() <= LOCATION_PERMISSION_DISMISSED_DURATION) {
                return PermissionStatus.DISMISSED;

            }
            return PermissionStatus.NOT_DETERMINED;
        } else if (revoked) {
            return PermissionStatus.REVOKED;
        } else {
            return PermissionStatus.GRANTED;
        }
    }

    public static PermissionStatus checkCameraPermission(FragmentActivity activity) {
        return checkCameraPermission(new RxPermissions(activity), Build.VERSION.SDK_INT);
    }

    /**
     * Follows the same decision as the location check, but has no dismissal window, so an
     * undecided permission always yields NOT_DETERMINED.
     */
    public static PermissionStatus checkCameraPermission(RxPermissions rxPermissions, final int androidSdkInt) {
        boolean notDetermined = hasRunTimePermissions(androidSdkInt)
                && !rxPermissions.isGranted(Manifest.permission.CAMERA)
                && !rxPermissions.isRevoked(Manifest.permission.CAMERA);
        boolean revoked = PermissionChecker.checkSelfPermission(ContextExtensionKt.getAppContext(), Manifest.permission.CAMERA) != PermissionChecker.PERMISSION_GRANTED;

        if (notDetermined) {
            return PermissionStatus.NOT_DETERMINED;
        } else if (revoked) {
            return PermissionStatus.REVOKED;
        } else {
            return PermissionStatus.GRANTED;
        }
    }
}

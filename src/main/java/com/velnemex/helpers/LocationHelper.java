/*
 * Tracks the device location through the platform LocationManager. refreshIfNecessary reads the
 * newest last-known fix from the enabled providers at most once per CACHE_TIME seconds. It saves
 * the fix's coordinates, accuracy and speed, plus the time of saving, in shared preferences.
 * askToEnableLocation shows a dialog leading to the location settings. getUserOrDefaultLocation
 * picks the location a screen should use: the last searched address or the market default when
 * permission is refused or no provider is on, and otherwise the app location manager's live
 * location with the market default as fallback.
 */
package com.velnemex.helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velnemex.R;
import com.velnemex.core.managers.ApplicationManager;
import com.velnemex.core.models.validation.PermissionStatus;
import com.velnemex.core.stores.ApplicationStore;
import com.velnemex.core.stores.SharedPreferencesKeys;
import com.velnemex.data.model.api.MarketItem;
import com.velnemex.data.model.api.UserLocation;
import com.velnemex.data.model.localStorage.SearchAddress;
import com.velnemex.extensions.ContextExtensionKt;
import com.velnemex.ui.feature.application.SharedActivityContext;

import java.util.List;

import io.reactivex.Observable;

public class LocationHelper implements ILocationHelper {

    public static final String LOCATION_FORMATTING = "#.####";
    /**
     * Compared against seconds elapsed since the last saved fix, so refreshes happen at most once
     * a minute.
     */
    private static final double CACHE_TIME = 60; // In second
    private static final String TAG = LocationHelper.class.getSimpleName();

    private final LocationManager mLocationManager;

    public LocationHelper() {
        mLocationManager = (LocationManager) ContextExtensionKt.getAppContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void refreshIfNecessary() {
        // Both checks must pass; with neither network nor GPS enabled, nothing is read and the
        // saved timestamp stays unchanged.
        if (isServiceEnabled() && isRefreshNecessary()) {
            refreshToTheLatestLocation();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean isServiceEnabled() {
        // Passing true limits the list to enabled providers.
        final List<String> providers = mLocationManager.getProviders(true);

        for (final String provider : providers) {
            // Only network or GPS counts; an enabled passive provider alone still yields false.
            if (provider.equals(LocationManager.NETWORK_PROVIDER) || provider.equals(LocationManager.GPS_PROVIDER)) {
                return true;
            }
        }
        return false;
    }

    private boolean isRefreshNecessary() {
        final double now = System.currentTimeMillis() / 1000.0;
        // Both values are seconds since the epoch; now 1,000,090 against a saved 1,000,000 gives
        // 90, which exceeds 60, so a refresh is due.
        final double diff = now - DataPersistenceHelper.readDouble(SharedPreferencesKeys.LAST_LOCATION_DATE.getKeyName());
        Log.d(TAG, "Last refresh difference: " + diff);
        return diff > CACHE_TIME;
    }

    private void refreshToTheLatestLocation() {
        Log.d(TAG, "Refresh location");

        final Location location = getLastKnownLocation();
        // Without a fix from any provider, neither the location nor the timestamp is written, so
        // the next call tries again.
        if (location != null) {
            persistLocation(location);
            // The stored time is when the fix was saved, not the fix's own time, so an old fix
            // still suppresses refreshes for a minute.
            persistLocationTimestamp();
        }
    }

    @SuppressLint("MissingPermission")
    private Location getLastKnownLocation() {
        Location location = null;

        // Takes the most recent value from all the providers.
        final List<String> providers = mLocationManager.getProviders(true);

        // Keeps the fix with the largest getTime across providers; GPS at 100 and network at 120
        // selects network. A provider that throws is logged and skipped.
        for (final String provider : providers) {
            Location localLocation = null;
            try {
                localLocation = mLocationManager.getLastKnownLocation(provider);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "Unable to get last know location for [" + provider + "], provider is null");
            } catch (SecurityException e) {
                Log.e(TAG, "Unable to get last know location for [" + provider + "], permission denied");
            }

            if (localLocation == null) {
                continue;
            }

            // The strict comparison keeps the earlier provider's fix when two times are equal.
            if (location == null || localLocation.getTime() > location.getTime()) {
                location = localLocation;
            }
        }

        return location;
    }

    private void persistLocation(final Location location) {
        DataPersistenceHelper.writeDouble(SharedPreferencesKeys.GEOLOC_LATITUDE.getKeyName(), location.getLatitude());
        DataPersistenceHelper.writeDouble(SharedPreferencesKeys.GEOLOC_LONGITUDE.getKeyName(), location.getLongitude());
        DataPersistenceHelper.writeDouble(SharedPreferencesKeys.GEOLOC_ACCURACY.getKeyName(), location.getAccuracy());
        DataPersistenceHelper.writeDouble(SharedPreferencesKeys.GEOLOC_SPEED.getKeyName(), location.getSpeed());
    }

    private void persistLocationTimestamp() {
        // Stored with fractional seconds, on the same scale isRefreshNecessary reads.
        DataPersistenceHelper.writeDouble(SharedPreferencesKeys.LAST_LOCATION_DATE.getKeyName(), System.currentTimeMillis() / (double) 1000);
    }

    @Override
    public void askToEnableLocation() {
        // The dialog is built on whatever activity SharedActivityContext reports as current; it is
        // not cancelable, so only its two buttons close it.
        final Activity context = SharedActivityContext.INSTANCE.getCurrentActivity();

        new AlertDialog.Builder(context)
                .setTitle(R.string.location_error_header_label)
                .setMessage(R.string.location_error_instructions_label)
                .setPositiveButton(R.string.location_error_settings_button,
                        (paramDialogInterface, paramInt) -> context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(R.string.location_error_cancel_button,
                        (paramDialogInterface, paramInt) -> paramDialogInterface.cancel())
                .setCancelable(false).create().show();
    }

    public static Observable<UserLocation> getUserOrDefaultLocation(final Activity activity) {
        // The activity must be a FragmentActivity, otherwise this cast throws ClassCastException.
        final PermissionStatus locationPermissionStatus = PermissionsHelper.checkLocationPermission((FragmentActivity) activity);

        // A refused or dismissed permission, or no enabled network or GPS provider, skips the live
        // lookup entirely.
        if (locationPermissionStatus == PermissionStatus.REVOKED || locationPermissionStatus == PermissionStatus.DISMISSED
                || !new LocationHelper().isServiceEnabled()) {

            final UserLocation lastAddressSelected = getLastAddressSelected();

            if (lastAddressSelected != null) {
                return Observable.just(lastAddressSelected);
            }

            // User refuse localisation then get market default location
            return Observable.just(ApplicationManager.getInstance().getLogInManager().getMarket().getDefaultLocation());
        }

        MarketItem market = ApplicationManager.getInstance().getLogInManager().getMarket();

        // An empty result from the live lookup is replaced by the market default, so the
        // Observable still emits one location.
        return ApplicationManager.getInstance().getLocationManager().getCurrentUserLocationRx()
                .defaultIfEmpty(market.getDefaultLocation())
                .toObservable();
    }

    private static UserLocation getLastAddressSelected() {
        final SearchAddress lastAddressSelected = ApplicationStore.getInstance().getDataStore().getLastAddressSelected().get();

        if (lastAddressSelected == null) {
            return null;
        }
        // Accuracy and timestamp are 0 because a search address carries neither.
        return new UserLocation(lastAddressSelected.getLatitude(), lastAddressSelected.getLongitude(), 0, 0);
    }

}

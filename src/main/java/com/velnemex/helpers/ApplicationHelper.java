package com.velnemex.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import androidx.annotation.NonNull;

import com.velnemex.core.managers.ApplicationManager;
import com.velnemex.data.model.api.FakeInstall;
import com.velnemex.core.stores.ApplicationStore;
import com.velnemex.data.service.local.database.store.DataStore;
import com.velnemex.extensions.ContextExtensionKt;

import java.util.Locale;
import java.util.UUID;

/**
 * Static accessors for app version, install id and locale, all read through the application
 * context.
 */
public class ApplicationHelper {

    public static final String TAG = "ApplicationHelper";

    private ApplicationHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Get current version name of the app
     *
     * @return current version name of the app
     */
    public static String getAppVersion() {
        // Stays null when the package lookup fails, so callers must handle a null version.
        String versionName = null;

        Context context = ContextExtensionKt.getAppContext();

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "Package Manager not found, couldn't get version name");
        }

        return versionName;
    }

    /**
     * Get current version name (only numbers and dots) of the app
     *
     * @return current version name (only dots and numbers) of the app
     */
    public static String getSimpleAppVersion() {
        String versionName = getAppVersion();
        // Keeps the text before the first hyphen, so "2.3.1-beta" becomes "2.3.1". A name with no
        // hyphen is returned whole, and null stays null.
        return versionName != null ? versionName.split("-")[0] : versionName;
    }

    public static int getApiVersion() {
        // Fixed at 1 for every build.
        return 1;
    }

    /**
     * Get the unique id of this install
     *
     * @return the device id of a valid fake install, otherwise a stored random UUID
     */
    @NonNull
    public static String getUniqueId() {
        FakeInstall fakeInstall = ApplicationStore.getInstance().getDataStore().getFakeInstall().get();
        // A valid fake install takes precedence: its device id is returned and no UUID is
        // generated or stored.
        if (fakeInstall.isValid()) {
            return fakeInstall.getDeviceId();
        } else {
            DataStore dataStore = ApplicationStore.getInstance().getDataStore();

            String uuid = dataStore.getUuid().get();
            // An empty stored value triggers a new random UUID, which is persisted. Later calls
            // return the same id until the store is cleared.
            if (uuid.isEmpty()) {
                uuid = UUID.randomUUID().toString();
                dataStore.getUuid().set(uuid);
            }
            return uuid;
        }
    }

    /**
     * Permit to update locale of the entire app.
     *
     * @param locale the locale of the country
     */
    public static void updateLocale(Locale locale) {
        // A null locale leaves the configuration unchanged.
        if (locale != null) {
            Context context = ContextExtensionKt.getAppContext();
            Configuration config = context.getResources().getConfiguration();
            config.setLocale(locale);
            // Changes the shared Configuration object in place, then pushes it back so application
            // resources resolve with the new locale.
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
    }

    /**
     * Re-set the locale of the application to the market locale
     */
    public static void changeToRequiredLocale() {
        Locale requiredLocale =
                ApplicationManager.getInstance().getLogInManager().getMarket().getLocale();

        // The market locale must be non-null here. The update is skipped when the current locale
        // already matches.
        if (!requiredLocale.equals(ContextExtensionKt.getCurrentLocale(ContextExtensionKt.getAppContext()))) {
            updateLocale(requiredLocale);
        }
    }
}

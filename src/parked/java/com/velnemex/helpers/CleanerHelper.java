package com.velnemex.helpers;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.velnemex.VelnemexApplication;
import com.velnemex.core.managers.ApplicationManager;
import com.velnemex.core.managers.OffersManager;
import com.velnemex.core.stores.ApplicationStore;
import com.velnemex.core.stores.DataStore;
import com.velnemex.extensions.DateExtensionKt;

import java.io.File;
import java.util.Date;

public class CleanerHelper {

    public static final String TAG = "CleanerHelper";

    /**
     * This method will check if the app must be cleaned or not.
     * <p>
     * The cleaning is done when :
     * - the cached version is different from the new one
     * - the refresh date of offers was too long ago.
     * </p>
     */
    public void cleanAppIfNecessary() {
        DataStore dataStore = ApplicationStore.getInstance().getDataStore();
        if (dataStore.isUserLoggedIn() && dataStore.getProfileInfo().isSet()) {
            cleanSession();
        }

        String lastVersionCleaned = ApplicationStore.getInstance().getDataPersistenceStore().getLastVersionCleanedCache().get();
        // Any stored marker that differs from the constant forces a full clean.
        boolean isCleaningMandatory = !PropertiesFactoryHelper.sLastVersionMustCleanCache.equals(lastVersionCleaned);

        // Offers refreshed 30 days ago or more are cleared from DB and refreshed.
        Date offersLastRefreshDate = ApplicationStore.getInstance().getOfferStore().getOffersLastRefreshDate().get().get();

        // A full clean wins over the 30-day rule. It also clears the offer DB, but does not
        // refresh offers from the server.
        if (isCleaningMandatory) {
            cleanApp();
        } else if (offersLastRefreshDate != null && DateExtensionKt.diffInDays(offersLastRefreshDate, PropertiesFactoryHelper.getCurrentDate()) >= 30) {
            cleanOffersAndRefresh();
        } else {
            Log.d(TAG, "app don't need to be cleaned");
        }

        // Update the value in cached preference
        ApplicationStore.getInstance().getDataPersistenceStore().getLastVersionCleanedCache().set(PropertiesFactoryHelper.sLastVersionMustCleanCache);
    }

    private void cleanSession() {
        ApplicationStore.getInstance().getDataStore().removeSession();
        ApplicationStore.getInstance().getDataStore().clearPreferences();
        ApplicationStore.getInstance().getOfferStore().clearAllDb();
        ApplicationStore.getInstance().getSubmissionStore().clearAllDb();
        ApplicationStore.getInstance().getNodeFeaturingStateStore().clearAllDb();
    }

    private void cleanOffersAndRefresh() {
        ApplicationStore.getInstance().getOfferStore().clearAllDb();
        OffersManager offersManager = ApplicationManager.getInstance().getOffersManager();
        // Invalidates after the DB is cleared so the refresh starts from empty state. Refresh
        // errors are only printed.
        offersManager.invalidate();
        offersManager.refreshOffersListFromServer(false).subscribe(() -> {}, Throwable::printStackTrace);
    }

    /**
     * A method to get the directory where all the data of the app is stored.
     */
    public String getParentDir() {
        final ApplicationInfo applicationInfo = VelnemexApplication.Companion.getAppContext().getApplicationInfo();
        return applicationInfo.dataDir;
    }

    /**
     * A method to completely clear all the saved cache of the app
     */
    public void cleanApp() {

        // Only the cache directory under the app data directory is removed; databases and other
        // folders remain.
        final File cacheDir = new File(getParentDir(), "cache");

        deleteFilesRecursively(cacheDir);

        ApplicationStore.getInstance().getDataPersistenceStore().clearPreferences();
        ApplicationStore.getInstance().getOfferStore().clearAllDb();

        Log.d(TAG, "app is cleaned");
    }

    /**
     * A recursive method to delete all the cached file of the app, recursively.
     *
     * @param file the file (or directory) node that need to be deleted
     */
    private void deleteFilesRecursively(final File file) {

        if (file.isDirectory()) {

            final File[] children = file.listFiles();

            for (final File child : children) {

                deleteFilesRecursively(child);
            }
        }

        // Children are deleted before their parent because File.delete does not remove a non-empty
        // directory. The return value is ignored, so anything left behind goes unreported.
        file.delete();

    }
}

/*
 * Reads and writes values in one private SharedPreferences file named "sdk", which every subclass
 * shares, through the application context from SharedApplication. Instance helpers handle strings
 * and bulk clearing, while static helpers handle booleans without needing a store instance. All
 * writes use apply, so the in-memory preferences change at once and the disk write happens
 * asynchronously.
 */
package com.velnemex.sdk.core.stores;

import android.content.Context;
import android.content.SharedPreferences;

import com.velnemex.sdk.SharedApplication;

import java.util.List;
import java.util.Map;

public abstract class BaseStore {

    public static final String SHARED_PREFERENCES_KEY = "sdk";
    /**
     * This is resolved when the store is constructed, so SharedApplication must already be
     * initialised before any store is created.
     */
    protected final Context mContext = SharedApplication.getInstance().getApplicationContext();

    protected void writeString(String key, String string) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, string);
        editor.apply();
    }

    protected String readString(String key) {
        // Returns null when the key has never been written or has been cleared.
        return mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Uses one editor: it marks every stored key that is absent from the list for removal, then
     * applies all removals together. An empty list clears the whole file.
     */
    public void clearAllPreferencesExcept(List<String> keys) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Map<String, ?> allEntries = preferences.getAll();

        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            if (!keys.contains(entry.getKey())) {
                editor.remove(entry.getKey());
            }
        }

        editor.apply();
    }

    public static void writeBoolean(String key, boolean bool) {
        Context context = SharedApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, bool);
        editor.apply();
    }

    /**
     * Returns a boxed Boolean so an unset key can be told apart from a stored false: null means
     * the key was never written.
     */
    public static Boolean readBoolean(String key) {
        Context context = SharedApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);

        if (!preferences.contains(key)) {
            return null;
        } else {
            return preferences.getBoolean(key, false);
        }
    }
}

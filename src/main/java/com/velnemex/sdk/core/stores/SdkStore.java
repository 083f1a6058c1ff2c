/*
 * Keeps SDK configuration and session data in the shared preferences file from BaseStore, through
 * a lazily created singleton: API key, base URLs, tokens, install data, locale, environment and
 * standalone flag. Saving a different credential first runs logout. Logout wipes every entry
 * except the API key, install data, environment, language and locale, so those survive a user
 * change while tokens, base URLs and the standalone flag do not. Install data is stored as Gson
 * JSON, and a locale as "language_country" text.
 */
package com.velnemex.sdk.core.stores;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velnemex.sdk.core.model.installs.Install;
import com.velnemex.sdk.core.model.login.ShmAccessToken;
import com.velnemex.sdk.core.model.login.ShmCredentials;
import com.velnemex.sdk.core.model.login.ShmJwtToken;
import com.velnemex.sdk.core.model.sharedentities.ShmEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * This store is used to keep
 * SDK configuration values.
 *
 */
public class SdkStore extends BaseStore {

    private static final String INSTALL_KEY = "install_key";
    private static final String ACCESS_TOKEN_KEY = "shm_access_token_key";
    private static final String API_BASE_URL = "api_base_url";
    private static final String CDN_API_BASE_URL = "cdn_api_base_url";
    private static final String JWT_TOKEN_KEY = "shm_jwt_token_key";
    private static final String CURRENT_INSTALL = "current_install_key";
    private static final String ENVIRONMENT_KEY = "environment";
    private static final String IS_STANDALONE_KEY = "is_standalone_key";

    public static final String API_KEY = "api_key";
    public static final String LANGUAGE_KEY = "language_key";
    public static final String LOCALE_KEY = "locale_key";

    /**
     * These are the keys logout keeps. Any key not listed, including both tokens, both base URLs
     * and the standalone flag, is removed.
     */
    private static List<String> sharedPreferencesToKeep = Arrays.asList(API_KEY, INSTALL_KEY, CURRENT_INSTALL,
            ENVIRONMENT_KEY, LANGUAGE_KEY, LOCALE_KEY);
    private static SdkStore mSdkStore;

    /**
     * Creates the single instance on first use. All instances would read and write the same
     * preferences file anyway.
     */
    public static SdkStore getInstance() {
        if (mSdkStore == null) {
            mSdkStore = new SdkStore();
        }
        return mSdkStore;
    }

    public void logout() {
        clearAllPreferencesExcept(sharedPreferencesToKeep);
    }

    public void clearAllPreferences() {
        // An empty keep-list makes clearAllPreferencesExcept remove every entry, including the API
        // key and install data.
        clearAllPreferencesExcept(new ArrayList<>());
    }

    public void saveCredentials(ShmCredentials credentials) {

        // A token equal to the stored one is ignored, so saving the same credential again does not
        // log the user out. A different token triggers logout before it is written, which also
        // removes the other kind of token. Other credential types change nothing.
        if (credentials instanceof ShmJwtToken) {
            String jwtToken = ((ShmJwtToken) credentials).getToken();

            if (!jwtToken.equals(getJwtToken())) {
                logout();
                writeString(JWT_TOKEN_KEY, jwtToken);
            }
        } else if (credentials instanceof  ShmAccessToken) {
            String accessToken = ((ShmAccessToken) credentials).getToken();

            if (!accessToken.equals(getAccessToken())) {
                logout();
                saveAccessToken(accessToken);
            }
        }
    }

    public void saveStandaloneMode(boolean isStandalone) {
        // Uses BaseStore's static boolean helper. Logout clears this flag.
        writeBoolean(IS_STANDALONE_KEY, isStandalone);
    }

    public boolean getStandaloneMode() {
        Boolean isStandalone = readBoolean(IS_STANDALONE_KEY);

        // A flag that was never saved, or was cleared by logout, reads as false.
        if (isStandalone == null) {
            return false;
        } else {
            return isStandalone;
        }
    }

    public void saveAccessToken(String accessToken) {
        writeString(ACCESS_TOKEN_KEY, accessToken);
    }

    public String getJwtToken() {
        return  readString(JWT_TOKEN_KEY);
    }

    public String getAccessToken() {
        return readString(ACCESS_TOKEN_KEY);
    }

    public String getApiKey() {
        return readString(API_KEY);
    }

    public void saveApiKey(String apiKey) {
        writeString(API_KEY, apiKey);
    }

    public String getLanguageKey() {
        return readString(LANGUAGE_KEY);
    }

    public void saveLanguageKey(String languageKey) {
        writeString(LANGUAGE_KEY, languageKey);
    }

    public void saveLocale(Locale locale) {
        // French in Canada is stored as "fr_CA", and a locale with no country as "fr_".
        writeString(LOCALE_KEY, String.format("%s_%s", locale.getLanguage(), locale.getCountry()));
    }

    public Locale getLocale() {
        String stringLocale = readString(LOCALE_KEY);
        if (stringLocale == null) {
            return Locale.getDefault();
        }
        // Lower-casing turns "fr_CA" into ["fr", "ca"], and the Locale constructor upper-cases the
        // country again. String.split drops trailing empty strings, so "fr_" yields only ["fr"].
        String[] locales = stringLocale.toLowerCase(Locale.ROOT).split("_");

        // a locale saved without a country is stored as "language_"
        if (locales.length < 2) {
            return new Locale(locales[0]);
        }
        return new Locale(locales[0], locales[1]);
    }

    /**
     * Returns null until saveApiBaseUrl is called, and again after logout. The CDN URL below
     * behaves the same way.
     */
    public String getApiBaseUrl() {
        return readString(API_BASE_URL);
    }

    public void saveApiBaseUrl(String apiBaseUrl) {
        writeString(API_BASE_URL, apiBaseUrl);
    }

    public String getCdnApiBaseUrl() { return readString(CDN_API_BASE_URL); }

    public void saveCdnApiBaseUrl(String cdnApiBaseUrl) {
        writeString(CDN_API_BASE_URL, cdnApiBaseUrl);
    }

    public void saveInstall(Install install, String installKey) {
        // serializeNulls writes null fields as explicit JSON nulls, so the stored text lists every
        // field of the Install.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = gson.toJson(install);
        writeString(CURRENT_INSTALL, json);
        writeString(INSTALL_KEY, installKey);
    }

    public String getInstallKey() {
        return readString(INSTALL_KEY);
    }

    public Install getLastSavedInstall() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        String install = readString(CURRENT_INSTALL);

        // Gson returns null for a null string, so this is null when no install has been saved.
        return gson.fromJson(install, Install.class);
    }

    public void saveEnvironment(ShmEnvironment shmEnvironment) {
        // The value is stored by enum constant name so that valueOf can read it back. Renaming a
        // constant stops older saved values from being read.
        writeString(ENVIRONMENT_KEY, shmEnvironment.name());
    }

    public ShmEnvironment getEnvironment() {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        // Falls back to RELEASE when nothing is stored. A stored name that matches no constant
        // makes valueOf throw IllegalArgumentException.
        return ShmEnvironment.valueOf(preferences.getString(ENVIRONMENT_KEY, ShmEnvironment.RELEASE.name())) ;
    }
}

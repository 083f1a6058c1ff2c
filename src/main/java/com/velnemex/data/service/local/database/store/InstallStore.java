/*
 * Saves the current install as JSON in DataStore together with its key, and reads both back. It
 * also stores the device's market country symbol and language through a MarketStoreContract taken
 * from Koin.
 */
package com.velnemex.data.service.local.database.store;

import com.velnemex.data.model.api.Install;
import com.velnemex.data.model.api.MarketItem;
import com.velnemex.extension.JsonExtensionKt;

import org.koin.java.KoinJavaComponent;

public class InstallStore {

    private final DataStore dataStore = KoinJavaComponent.<DataStore>get(DataStore.class);

    public void saveInstall(final Install install, String installKey) {
        // A null key deletes the stored key. Otherwise surrounding whitespace is trimmed first, so
        // " ab " is saved as "ab".
        if (installKey != null) {
            installKey = installKey.trim();
            dataStore.getInstallKey().set(installKey);
        } else {
            dataStore.getInstallKey().delete();
        }

        final String json = JsonExtensionKt.getJsonConverter().toJson(install, false);
        dataStore.getCurrentInstall().set(json);
    }

    public String getInstallKey() {
        return dataStore.getInstallKey().get();
    }

    /**
     * Parses the JSON written by saveInstall back into an Install.
     */
    public Install getLastSavedInstall() {
        return JsonExtensionKt.getJsonConverter().fromJson(dataStore.getCurrentInstall().get(), Install.class);
    }

    public static MarketItem getDeviceMarketItem() {
        final MarketStoreContract sharedPreferences = KoinJavaComponent.<MarketStoreContract>get(MarketStoreContract.class);
        return MarketItem.from(sharedPreferences.getMarketCountrySymbol().get(), sharedPreferences.getMarketLanguage().get());
    }

    /**
     * The country symbol and the language are written as two separate values, which
     * getDeviceMarketItem later combines into one item.
     */
    public static void saveDeviceMarket(final MarketItem marketItem) {
        final MarketStoreContract sharedPreferences = KoinJavaComponent.<MarketStoreContract>get(MarketStoreContract.class);

        sharedPreferences.getMarketCountrySymbol().set(marketItem.getCountrySymbol());
        sharedPreferences.getMarketLanguage().set(marketItem.getLanguage());
    }

}

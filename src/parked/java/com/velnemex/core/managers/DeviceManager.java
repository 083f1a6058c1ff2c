/*
 * Static helpers that read device, locale, time zone and identifier details, working each value
 * out again on every call. The push token and advertising id methods first read the stored
 * FakeInstall from ApplicationStore. When that install is valid, the push token is null and the
 * advertising id comes from the fake install instead of Google Play services.
 */
package com.velnemex.core.managers;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velnemex.VelnemexApplication;
import com.velnemex.core.models.entities.settings.FakeInstall;
import com.velnemex.core.stores.ApplicationStore;
import com.velnemex.extensions.ContextExtensionKt;
import com.velnemex.helpers.BrazeHelper;
import com.velnemex.helpers.PropertiesFactoryHelper;

import java.io.IOException;
import java.util.Locale;

public class DeviceManager {

  /**
   * Throws even when reached through reflection, so no instance can be made.
   */
  private DeviceManager() {
    throw new IllegalStateException("Utility class");
  }

  public static String getDeviceLocale() {
    // Turns the Java form into a hyphenated tag, e.g. "en_US" becomes "en-US".
    return Locale.getDefault().toString().replace("_", "-");
  }

  /**
   * Get the country code of the app's current locale, in lower case.
   *
   * @return The country code, or null if the locale has none.
   */
  public static String getCountry() {
    String country =
        ContextExtensionKt.getCurrentLocale(ContextExtensionKt.getAppContext()).getCountry();
    // Locale.ENGLISH keeps the lowercasing free of the default locale's case rules, e.g. "FR"
    // gives "fr" on any device.
    return country != null ? country.toLowerCase(Locale.ENGLISH) : null;
  }

  /**
   * Get the country code of the device's default locale.
   *
   * @return The country code.
   */
  public static String getDeviceCountry() {
    return Locale.getDefault().getCountry();
  }

  public static String getUsername() {
    String bluetoothName;
    try {
      // getDefaultAdapter returns null on devices without Bluetooth; the resulting exception, like
      // any other thrown here, yields a null name.
      BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
      bluetoothName = myDevice.getName();
    } catch (Exception e) {
      bluetoothName = null;
    }
    return bluetoothName;
  }

  public static String getPushToken() {
    String token;
    FakeInstall fakeInstall =
        ApplicationStore.getInstance().getDataStore().getFakeInstall().get();
    token = fakeInstall.isValid() ? null : BrazeHelper.getPushToken();
    return token;
  }

  public static String getTimeZoneId() {
    return PropertiesFactoryHelper.sCurrentTimeZone.getID();
  }

  public static String getTimeZoneOffset() {
    // Offset in milliseconds at the current date, so daylight saving is included, turned into
    // whole minutes, e.g. 7200000 gives "120" and -18000000 gives "-300".
    return Integer.toString(
        PropertiesFactoryHelper.sCurrentTimeZone.getOffset(
                    PropertiesFactoryHelper.getCurrentDate().getTime())
                / 1000
                / 60);
  }

  public static String getModel() {
    return Build.MODEL;
  }

  public static String getGoogleAdvertisingId() {
    AdvertisingIdClient.Info adInfo;
    FakeInstall fakeInstall =
        ApplicationStore.getInstance().getDataStore().getFakeInstall().get();
    if (fakeInstall.isValid()) {
      return fakeInstall.getAdvertisingId();
    }
    try {
      // Blocking Play services call; IO, unavailable and repairable failures are recorded and fall
      // through to return null.
      adInfo =
          AdvertisingIdClient.getAdvertisingIdInfo(VelnemexApplication.Companion.getAppContext());
      return adInfo.getId();
    } catch (IOException e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    } catch (GooglePlayServicesNotAvailableException e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    } catch (GooglePlayServicesRepairableException e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    } catch (IllegalStateException e) {
      // Recorded and rethrown rather than swallowed, unlike the three cases above.
      FirebaseCrashlytics.getInstance().recordException(e);
      throw (e);
    }
    return null;
  }
}

/*
 * Static readers for device facts: locales and countries from both the app configuration and the
 * JVM default, OS version and model, time zone id and offset, screen size, and the Google
 * advertising id. The context is captured once when the class loads, so SharedApplication must be
 * initialised before any method here is first called.
 */
package com.velnemex.sdk.helpers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.velnemex.sdk.SharedApplication;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceHelper
{
    private static final Context mContext = SharedApplication.getInstance().getApplicationContext();

    private DeviceHelper()
    {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Uses the first locale of the application's configuration with Locale.toString, so the result
     * keeps the underscore form such as fr_FR, unlike getDeviceLocale.
     */
    public static String getCurrentLocale()
    {
        Resources res = mContext.getResources();
        Configuration config = res.getConfiguration();
        return config.getLocales().get(0).toString();
    }

    public static String getDeviceLocale() {
        // Reads the JVM default locale and swaps underscores for hyphens, turning fr_FR into
        // fr-FR.
        return Locale.getDefault().toString().replace("_", "-");
    }

    public static String getVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public static String getCountry()
    {
        Resources res = mContext.getResources();
        Configuration configuration = res.getConfiguration();
        return configuration.getLocales().get(0).getCountry();

    }

    public static String getDeviceCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getTimeZoneId()
    {
        return PropertiesFactoryHelper.getCurrentTimeZone().getID();
    }

    /**
     * Offset of the default zone at the current instant, in minutes, so daylight saving is
     * included. Two hours ahead gives 7200000 ms, then 7200 s, then the string 120; zones west of
     * UTC give negative values.
     */
    public static String getTimeZoneOffset()
    {
        Calendar calendar = new GregorianCalendar();
        TimeZone timeZone = calendar.getTimeZone();
        int gmtOffset = timeZone.getOffset(new Date().getTime());
        int timezoneOffset = gmtOffset / 1000 / 60;
        return Integer.toString(timezoneOffset);
    }

    public static String getModel()
    {
        return Build.MODEL;
    }

    /**
     * Returns null when Play services is missing, needs repair, or the lookup fails with an I/O
     * error; other exceptions from the client propagate.
     */
    public static String getGoogleAdvertisingId()
    {
        String uuid = null;
        try
        {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(SharedApplication.getInstance().getApplicationContext());
            uuid = adInfo.getId();
        }
        catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e)
        {
            uuid = null;
        }
        return uuid;
    }

    /**
     * Reads the system display metrics, which can differ from the space available to a given
     * activity window.
     */
    public static int getScreenWidth()
    {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight()
    {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }


}

/*
 * Gathers device facts for other components: locale and country strings, Bluetooth adapter name,
 * push token, time zone, model and advertising ID. Every property is computed again on each read,
 * and nothing is cached. The push token and advertising ID first check the stored FakeInstall.
 * When it is valid, the push token is null and the advertising ID comes from it instead of Google
 * Play services.
 */
package com.velnemex.data.manager

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.data.model.api.FakeInstall
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.extension.currentLocale
import com.velnemex.helper.BrazeHelper
import com.velnemex.helper.PropertiesFactoryHelper
import java.io.IOException
import java.util.Locale

class DeviceManager(private val context: Context, private val dataStore: DataStore) {

		/**
		 * For example, en_US becomes en-US; this uses the default JVM locale, while country reads
		 * the context's locale through currentLocale, so the two may differ.
		 */
		val deviceLocale: String
			get() = Locale.getDefault().toString().replace("_", "-")

		val country: String
			get() = context.currentLocale.country.lowercase()

		val deviceCountry: String
			get() = Locale.getDefault().country

		/**
		 * Stays null when there is no Bluetooth service or adapter, or when reading the name
		 * throws SecurityException.
		 */
		val username: String?
			get() {
				var username: String? = null
				try {
					val bluetoothManager =
						context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
					val bluetoothAdapter = bluetoothManager?.adapter
					if (bluetoothAdapter != null)
						username = bluetoothAdapter.name
				} catch (ignored: SecurityException) {
				}

				return username
			}

		val pushToken: String?
			get() = if (dataStore.fakeInstall.get().isValid()) null else BrazeHelper.pushToken

		val timeZoneId: String
			get() = PropertiesFactoryHelper.sCurrentTimeZone.id

		/**
		 * getOffset gives milliseconds at the current date, and dividing by 1000 and then 60 gives
		 * whole minutes, so UTC+2 yields "120".
		 */
		val timeZoneOffset: String
			get() = (PropertiesFactoryHelper.sCurrentTimeZone
					.getOffset(PropertiesFactoryHelper.getCurrentDate().time) / 1000 / 60).toString()

		val model: String
			get() = Build.MODEL

		/**
		 * getAdvertisingIdInfo is a blocking call, so read this off the main thread, as
		 * ConsentManager does.
		 */
		val googleAdvertisingId: String?
			get() {
				val fakeInstall: FakeInstall = dataStore.fakeInstall.get()

				return if (fakeInstall.isValid()) {
					fakeInstall.advertisingId
				} else {
					var adId: String? = null
					try {
						val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
						adId = adInfo.id
					} catch (e: IOException) {
						FirebaseCrashlytics.getInstance().recordException(e)
					} catch (e: GooglePlayServicesNotAvailableException) {
						FirebaseCrashlytics.getInstance().recordException(e)
					} catch (e: GooglePlayServicesRepairableException) {
						FirebaseCrashlytics.getInstance().recordException(e)
					} catch (e: IllegalStateException) {
						FirebaseCrashlytics.getInstance().recordException(e)
						throw e
					}

					adId
				}
			}

}

package com.velnemex.ui.feature.application

import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.location.LocationManager
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.IGmsCallbacks
import com.google.android.gms.common.internal.IGmsServiceBroker
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's Application as Android hosts it. Android starts the manifest's content providers
 * (the Firebase and Facebook SDKs' start-up among them) before Application.onCreate; Robolectric
 * starts them after it, so this host starts them first, then runs the app's own onCreate.
 * A device that runs the app has Google Play services as system apps: the host installs them too,
 * with the advertising-id and location services the app asks them for.
 */
class HostedVelnemexApplication : VelnemexApplication() {
    override fun onCreate() {
        installPlayServices(packageManager)
        answerAdvertisingId(this)
        answerLocation(this)
        // Android runs the application in a process named after its package (WorkManager runs its
        // work only there); Robolectric leaves the name out
        applicationInfo.processName = packageName
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it) }
        super.onCreate()
    }

    companion object {
        /**
         * Google Play services as a phone holds them: the system packages com.google.android.gms (enabled
         * and current) and com.android.vending (the Play Store), both signed with Google's release
         * certificate, which the Play services library itself holds (its list of known certificates).
         */
        fun installPlayServices(packageManager: PackageManager) {
            val known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
                .apply { isAccessible = true }.get(null) as Array<*>
            val certificate = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf")
                .apply { isAccessible = true }.invoke(known[0]) as ByteArray
            val key = Signature(certificate)
            listOf("com.google.android.gms", "com.android.vending").forEach { name ->
                shadowOf(packageManager).installPackage(PackageInfo().apply {
                    packageName = name
                    longVersionCode = 233_013_000
                    signatures = arrayOf(key)
                    applicationInfo = ApplicationInfo().apply {
                        packageName = name
                        flags = ApplicationInfo.FLAG_SYSTEM
                        enabled = true
                    }
                })
            }
        }

        /**
         * Play services' advertising-id service answers a bind as on a phone (an id, ad tracking not
         * limited), where Robolectric would connect the caller to no service at all; a bound service
         * answers its caller's thread at once, as on a device, even while a test holds the main thread.
         */
        fun answerAdvertisingId(application: Application) {
            shadowOf(application).setBindServiceCallsOnServiceConnectedDirectly(true)
            val service = object : Binder() {
                override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                    data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    reply!!.writeNoException()
                    if (code == 1) reply.writeString("38400000-8cf0-11bd-b23e-10b96e40000d") else reply.writeInt(0)
                    return true
                }
            }
            shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
                ComponentName("com.google.android.gms", "com.google.android.gms.ads.identifier.service.AdvertisingIdService"),
                service
            )
        }

        /**
         * Play services' location service answers a bind as on a phone: its service broker hands the
         * fused location client the location service, whose last location is the device's own, the
         * newest fix of the host's location providers (Robolectric's LocationManager, which a run sets).
         */
        fun answerLocation(application: Application) {
            val location = object : Binder() {
                init {
                    attachInterface(null, "com.google.android.gms.location.internal.IGoogleLocationManagerService")
                }

                override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                    // 7: the last location; the client asks no other call of the app's code
                    if (code != 7) return super.onTransact(code, data, reply, flags)
                    data.enforceInterface(interfaceDescriptor!!)
                    // the running host's (Play services keeps its connection for the process)
                    val locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
                    val last = locations.getProviders(true).mapNotNull { locations.getLastKnownLocation(it) }.maxByOrNull { it.time }
                    reply!!.writeNoException()
                    if (last == null) reply.writeInt(0) else reply.run { writeInt(1); last.writeToParcel(this, 0) }
                    return true
                }
            }
            val broker = object : IGmsServiceBroker.Stub() {
                override fun getService(callbacks: IGmsCallbacks, request: GetServiceRequest?) =
                    callbacks.onPostInitComplete(ConnectionResult.SUCCESS, location, Bundle())
            }
            shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                Intent("com.google.android.location.internal.GoogleLocationManagerService.START").setPackage("com.google.android.gms"),
                ComponentName("com.google.android.gms", "com.google.android.location.internal.GoogleLocationManagerService"),
                broker
            )
        }
    }
}

package com.velnemex.ui.feature.application

import android.content.ContentProvider
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import org.robolectric.Shadows.shadowOf

/**
 * The app's Application as Android hosts it. Android starts the manifest's content providers
 * (the Firebase and Facebook SDKs' start-up among them) before Application.onCreate; Robolectric
 * starts them after it, so this host starts them first, then runs the app's own onCreate.
 * A device that runs the app has Google Play services as system apps: the host installs them too.
 */
class HostedVelnemexApplication : VelnemexApplication() {
    override fun onCreate() {
        installPlayServices(packageManager)
        // no advertising-ID service answers here: its bind is refused, and the id is read as absent
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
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
    }
}

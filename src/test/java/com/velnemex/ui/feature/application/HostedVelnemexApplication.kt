package com.velnemex.ui.feature.application

import android.content.ContentProvider
import android.content.pm.PackageManager

/**
 * The app's Application as Android hosts it. Android starts the manifest's content providers
 * (the Firebase and Facebook SDKs' start-up among them) before Application.onCreate; Robolectric
 * starts them after it, so this host starts them first, then runs the app's own onCreate.
 */
class HostedVelnemexApplication : VelnemexApplication() {
    override fun onCreate() {
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it) }
        super.onCreate()
    }
}

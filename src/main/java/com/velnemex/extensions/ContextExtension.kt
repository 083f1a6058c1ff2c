/*
 * Gives code without a Context the application one through Koin, and adds Context helpers for
 * toasts, permission checks and the preferred locale.
 */
package com.velnemex.extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.PermissionChecker
import androidx.core.os.ConfigurationCompat
import org.koin.java.KoinJavaComponent
import java.util.Locale

/**
 * Returns the global Application {@link Context}: the running VelnemexApplication, as Koin holds it
 */
fun getAppContext(): Context = KoinJavaComponent.get(Context::class.java)

val appContext: Context
    /**
     * JvmName stops this getter clashing on the JVM with the getAppContext function above; Java
     * calls it as appContext().
     */
    @JvmName("appContext") get() = getAppContext()

fun Context.toast(message: String, isShort: Boolean = false) {
    // Toasts are long by default; only isShort = true gives LENGTH_SHORT.
    Toast.makeText(this, message, if (!isShort) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        .show()
}

fun Context.toast(@StringRes messageRes: Int, isShort: Boolean = false) {
    Toast.makeText(this, messageRes, if (!isShort) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        .show()
}

fun Context.checkPermission(permission: String): Boolean {
    // Only PERMISSION_GRANTED gives true; both denied results, including a denial through app ops,
    // give false.
    return PermissionChecker.checkSelfPermission(
        this,
        permission
    ) == PermissionChecker.PERMISSION_GRANTED
}

/**
 * Index 0 is the highest-priority locale in the configuration's list.
 */
val Context.currentLocale: Locale
    get() = ConfigurationCompat.getLocales(this.resources.configuration).get(0)

/*
 * Context helpers for toasts, a runtime-permission check, and reading or replacing the locale held
 * in the resources' configuration.
 */
package com.velnemex.extension

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.PermissionChecker
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * isShort defaults to false, so toasts are long unless asked otherwise.
 */
fun Context.toast(message: String, isShort: Boolean = false) {
    Toast.makeText(this, message, if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
}

fun Context.toast(@StringRes messageRes: Int, isShort: Boolean = false) {
    Toast.makeText(this, messageRes, if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
}

fun Context.checkPermission(permission: String): Boolean = 
	PermissionChecker.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Takes the first locale of the configuration's list and falls back to the JVM default when that
 * entry is null.
 */
val Context.currentLocale: Locale
	get() = ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()

fun Context.updateLocale(locale: Locale) {
    with(resources) {
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        updateConfiguration(configuration, displayMetrics)
    }
}

/*
 * Tells whether the system is in night mode. On Android 10 and later it reads UiModeManager; on
 * older versions it reads the configuration's UI mode bits.
 */
package com.velnemex.helper

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

class AppearanceThemeHelper(val context: Context) {

    val isAutoModeSupported = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)

    @Suppress("DEPRECATION")
    fun isCurrentSystemInNightMode(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            return uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
        } else {
            // Masking isolates the night bits before comparing them with the yes value.
            return context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }
    }
}

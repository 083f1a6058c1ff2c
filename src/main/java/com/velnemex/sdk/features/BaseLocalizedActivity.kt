/*
 * Wraps each activity's base context in the locale supplied by LocaleManager. On API level 25
 * (N_MR1) and below, the locale is also set on the override configuration before that
 * configuration is applied.
 */
package com.velnemex.sdk.features

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.velnemex.sdk.core.managers.LocaleManager

abstract class BaseLocalizedActivity : AppCompatActivity() {

    private val localeManager = LocaleManager()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(localeManager.setLocale(newBase))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.setLocale(localeManager.getLocale(this))
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }
}

package com.velnemex.sdk.core.managers

import android.content.Context
import android.content.res.Configuration
import com.velnemex.sdk.core.stores.SdkStore
import java.util.Locale

/**
 * Gives the SDK's screens the locale saved by VelnemexSdk.init.
 */
class LocaleManager {

    /**
     * Returns a new context carrying the SDK locale; the given context is not modified.
     */
    fun setLocale(context: Context): Context {
        val config = Configuration(context.resources.configuration)
        config.setLocale(getLocale(context))
        return context.createConfigurationContext(config)
    }

    fun getLocale(context: Context): Locale {
        return SdkStore.getInstance().locale
    }
}

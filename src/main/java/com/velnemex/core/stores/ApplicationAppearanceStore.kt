/*
 * Defines stored appearance settings as reactive preferences. Its enum helpers resolve the Auto
 * choice against the device's current night mode when the appearance is named for tracking.
 */
package com.velnemex.core.stores

import android.content.Context
import android.content.res.Configuration

import com.f2prateek.rx.preferences2.Preference

interface ApplicationAppearanceStore {
    val appearance: Preference<Appearance>
    val countdown: Preference<Int>

    enum class Appearance {
        Night, Light, Auto;

        companion object {
            /**
             * Masks uiMode down to its night bits; an undefined night mode counts as light, so
             * only UI_MODE_NIGHT_YES returns true.
             */
            fun isCurrentSystemInNight(context: Context): Boolean {
                return when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> true
                    Configuration.UI_MODE_NIGHT_NO -> false
                    else -> false
                }
            }

            /**
             * Night and Light map directly to a name, while Auto reads the system mode on each
             * call, so its name can change between calls.
             */
            fun Appearance.getTrackingName(context: Context): String {
                return when (this) {
                    Night -> "dark"
                    Light -> "light"
                    Auto -> {
                        if (isCurrentSystemInNight(context)) "dark" else "light"
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_COUNTDOWN_VALUE = 4
        const val DEFAULT_COUNTDOWN_TO_SHOW_POP_UP = 0
        const val DEFAULT_UPDATE_COUNTDOWN = 1
        const val DEFAULT_FRESH_INSTALL_COUNTDOWN = 3
    }
}

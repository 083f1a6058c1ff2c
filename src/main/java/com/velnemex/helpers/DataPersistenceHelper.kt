/*
 * Reads and writes typed values in one private SharedPreferences file. Doubles are stored as the
 * raw bits of a long. The double and long readers accept values that were stored as strings and
 * parse them instead. clearPreferences removes every key except those in savedPreferences. Every
 * write goes through apply, so the value is visible at once in memory and is written to disk in
 * the background.
 */
package com.velnemex.helpers

import android.content.Context
import android.content.SharedPreferences
import com.velnemex.extensions.appContext

object DataPersistenceHelper {
    // Keys kept when the preferences are cleared
    private val savedPreferences = listOf(
            "AccessToken",
            "user_token",
            "user_email",
            "displayed_email",
            "user_firstName",
            "user_lastName",
            "user_gender",
            "user_birthDate",
            "user_account_number",
            "fb_photo",
            "fb_auto_publish",
            "profileInfo",
            "install_key",
            "INSTALL_UUID",
            "user_previewer",
            "facebook_permission_remote",
            "market_language",
            "force_logout",
            "demo_mode",
            "role_id",
            "CurrentInstallObject",
            "last_version_cleaned_cache",
            "device_market_key",
            "user::admin::disk_cache_selected_id",
            "user::admin::fake_install",
            "user::admin::analytics_toast_settings_key",
            "app::issues",
            "user::admin::offers_visibility",
            "unlock_hidden_markets",
            "gamification::local_progresses_post",
            "gamification::onboarding_progress",
            "tracking::parameters",
            "backgroundFetch::refreshOffersResult",
            "admin::browser_url")

    /**
     * The file is fetched by name on each access, not held in a field.
     */
    private val privateSharedPreferences: SharedPreferences
        get() = appContext.getSharedPreferences("titanium", Context.MODE_PRIVATE)

    @JvmStatic
    fun writeString(key: String, property: String?) {
        val editor = privateSharedPreferences.edit()
        // Passing a null property removes the key, as SharedPreferences documents for putString.
        editor.putString(key, property)
        editor.apply()
    }

    @JvmStatic
    fun readString(key: String): String? {
        return privateSharedPreferences.getString(key, null)
    }

    @JvmStatic
    fun writeBoolean(key: String, property: Boolean) {
        val editor = privateSharedPreferences.edit()
        editor.putBoolean(key, property)
        editor.apply()
    }

    @JvmStatic
    fun readBoolean(key: String): Boolean? {
        val sharedPreferences = privateSharedPreferences
        return if (!sharedPreferences.contains(key))
            null
        else
            sharedPreferences.getBoolean(key, false)
    }

    @JvmStatic
    fun writeDouble(key: String, property: Double) {
        val editor = privateSharedPreferences.edit()
        // Because the bits are stored and not the number, readLong on this key returns the bit
        // pattern. For example, 1.0 is stored as 4607182418800017408.
        editor.putLong(key, java.lang.Double.doubleToRawLongBits(property))
        editor.apply()
    }

    @JvmStatic
    fun readDouble(key: String): Double {
        try {
            return java.lang.Double.longBitsToDouble(privateSharedPreferences.getLong(key, 0))
        } catch (e: ClassCastException) {
            // Fall back to values stored as strings
            var result = 0.0
            try {
                // The value here is a String, so getString returns it. For a missing key, it
                // returns the non-null default "0".
                val value = privateSharedPreferences.getString(key, "0")!!
                // For example, "2.5" becomes 2.5, and unparsable text leaves result at 0.0.
                result = java.lang.Double.parseDouble(value)
            } catch (e1: NumberFormatException) {
            }

            return result
        }

    }

    @JvmStatic
    fun writeLong(key: String, property: Long) {
        val editor = privateSharedPreferences.edit()
        editor.putLong(key, property)
        editor.apply()
    }

    @JvmStatic
    fun readLong(key: String): Long {
        try {
            return privateSharedPreferences.getLong(key, 0)
        } catch (e: ClassCastException) {
            // Fall back to values stored as strings
            var result: Long = 0
            try {
                val value = privateSharedPreferences.getString(key, "0")!!
                result = java.lang.Long.parseLong(value)
            } catch (e1: NumberFormatException) {
            }

            return result
        }

    }

    @JvmStatic
    fun remove(key: String) {
        val editor = privateSharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }

    @JvmStatic
    fun clearPreferences() {
        val sharedPreferences = privateSharedPreferences
        // The keys are listed first so that every removal goes into a single editor and is
        // committed with one apply. For example, with keys "user_token" and "foo", only "foo" is
        // removed.
        val keys = sharedPreferences.getAll().keys
        val clearableKeys = keys.filter {
            !savedPreferences.contains(it)
        }
        val editor = sharedPreferences.edit()
        for (key in clearableKeys) {
            editor.remove(key)
        }
        editor.apply()
    }
}

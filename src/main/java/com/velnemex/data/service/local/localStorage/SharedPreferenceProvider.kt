/*
 * Provides the private SharedPreferences file named "titanium" from the given context, and clears
 * a batch of keys from it.
 */
package com.velnemex.data.service.local.localStorage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class SharedPreferenceProvider(private val context: Context) : SharedPreferenceProviderContract {

    override val sharedPreference: SharedPreferences
        get() = context.getSharedPreferences("titanium", Context.MODE_PRIVATE)

    override fun removeAll(keyList: List<String>) {
        // All removals go into a single editor, so they are applied together. An empty list
        // applies an edit that changes nothing.
        sharedPreference.edit { keyList.forEach { remove(it) } }
    }
}

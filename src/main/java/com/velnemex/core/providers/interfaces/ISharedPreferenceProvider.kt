/*
 * Contract for reaching the app's shared preferences and removing keys in bulk.
 */
package com.velnemex.core.providers.interfaces

import android.content.SharedPreferences

interface ISharedPreferenceProvider {
	fun getSharedPreference(): SharedPreferences

	fun removeAll(keyList: List<String>)
}

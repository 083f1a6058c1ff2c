/*
 * Wraps one private preferences file, opened from the context on each call; removeAll queues every
 * key's removal in one editor and saves them all with a single apply.
 */
package com.velnemex.core.providers.implementations

import android.content.Context
import android.content.SharedPreferences

import com.velnemex.core.providers.interfaces.ISharedPreferenceProvider

class SharedPreferenceProvider(private val context: Context) : ISharedPreferenceProvider {
	override fun getSharedPreference(): SharedPreferences = context.getSharedPreferences("titanium", Context.MODE_PRIVATE)

	override fun removeAll(keyList: List<String>) {
		val editor = getSharedPreference().edit()
		for (key in keyList) {
			editor.remove(key)
		}
		editor.apply()
	}
}

/*
 * Caches a value of type T in shared preferences, stored through the data store as a
 * Gson-converted Optional under the given key. getData maps each stored value into a LocalResult
 * stream. setData and resetToDefault write new values, which that stream then emits.
 */
package com.velnemex.core.cache.provider

import com.f2prateek.rx.preferences2.Preference
import com.google.gson.reflect.TypeToken
import com.velnemex.core.cache.LocalResult
import com.velnemex.core.models.Optional
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.DataStore
import com.velnemex.features.commons.adapters.sharedPreferences.OptionalTypeGsonPreferenceConverter
import io.reactivex.Observable
import java.lang.reflect.Type

/**
 * An anonymous TypeToken subclass keeps the generic arguments of T, giving the Type that the
 * constructor needs.
 */
inline fun <reified T : Any?> genericType(): Type = object: TypeToken<T>() {}.type

class SharedPrefProvider<T: Any?>(key: String, private val defaultValue: T, type: Type) : CacheProvider<T> {

	private val providerStore: DataStore = ApplicationStore.getInstance().dataStore

	private val data: Preference<Optional<T>> = providerStore.getOptionalValue(key, Optional(defaultValue), OptionalTypeGsonPreferenceConverter(type))

	override fun getData(): Observable<LocalResult<T>> {
		return data.asObservable()
			.map { optionalData ->
				if (optionalData.isEmpty) LocalResult.NotFound()
				else LocalResult.Present(optionalData.get()!!)
			}
	}

	override fun setData(dataToCache: T) {
		data.set(Optional(dataToCache))
	}

	override fun resetToDefault(){
		setData(defaultValue)
	}

}

/*
 * Keeps a cached value in an Optional preference from the injected DataStore, under the given key,
 * using a converter built from kClass. getData turns each preference emission into NotFound for an
 * empty Optional and Present otherwise. setData and resetToDefault both write through that same
 * preference.
 */
package com.velnemex.data.service.local.cache.provider

import com.f2prateek.rx.preferences2.Preference
import com.velnemex.data.mapper.OptionalJsonPreferenceConverter
import com.velnemex.data.model.api.Optional
import com.velnemex.data.service.local.cache.LocalResult
import com.velnemex.data.service.local.database.store.DataStore

import io.reactivex.Observable

import kotlin.reflect.KClass

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SharedPrefProvider<T : Any>(key: String, private val defaultValue: T, kClass: KClass<out T>) :
    CacheProvider<T>, KoinComponent {

    /**
     * Koin resolves this lazily, but init reads it, so a DataStore must be registered before
     * construction.
     */
    private val providerStore: DataStore by inject()

    private val data: Preference<Optional<T>>

    init {
        data = providerStore.getOptionalValue(key, Optional(defaultValue),  OptionalJsonPreferenceConverter(kClass))
    }

    override fun getData(): Observable<LocalResult<T>> {
        return data.asObservable()
            .map { optionalData ->
                if (optionalData.isEmpty()) {
                    LocalResult.NotFound()
                } else {
                    // The non-null assertion depends on a non-empty Optional always holding a
                    // value.
                    LocalResult.Present(optionalData.get()!!)
                }
            }
    }

    override fun setData(dataToCache: T) {
        this.data.set(Optional<T>(dataToCache))
    }

    override fun resetToDefault() {
        setData(defaultValue)
    }
}

/*
 * Stores a preference value as JSON text, passing the class given at construction to the shared
 * jsonConverter so that reading rebuilds that type.
 */
package com.velnemex.data.mapper

import com.velnemex.data.repository.RxSharedPreferencesContract
import com.velnemex.extension.jsonConverter
import kotlin.reflect.KClass

class JsonPreferenceConverter<T : Any>(private val mClazz: KClass<out T>) : RxSharedPreferencesContract.Converter<T> {

    override fun deserialize(serialized: String): T? = jsonConverter.fromJson(serialized, mClazz)

    override fun serialize(value: T?): String = jsonConverter.toJson(value)
}

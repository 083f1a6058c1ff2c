/*
 * Stores an Optional preference as the JSON of its wrapped value, unwrapping before writing and
 * rewrapping after reading.
 */
package com.velnemex.data.mapper

import com.velnemex.data.model.api.Optional
import com.velnemex.data.repository.RxSharedPreferencesContract
import com.velnemex.extension.jsonConverter
import kotlin.reflect.KClass

open class OptionalJsonPreferenceConverter<T : Any>(private val mClazz: KClass<out T>):
    RxSharedPreferencesContract.Converter<Optional<T>> {

    /**
     * The result of fromJson is wrapped even when it is null, so this never returns a null
     * Optional.
     */
    override fun deserialize(serialized: String): Optional<T> = Optional(jsonConverter.fromJson(serialized, mClazz))

    override fun serialize(value: Optional<T>?): String = jsonConverter.toJson(value?.get())

}

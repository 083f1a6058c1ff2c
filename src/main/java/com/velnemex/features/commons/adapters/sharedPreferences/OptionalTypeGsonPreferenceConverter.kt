/*
 * Does the same JSON round trip as the class-based converter, but driven by a
 * java.lang.reflect.Type, so a generic type such as a list of some model can be stored; malformed
 * text reads as an empty Optional.
 */
package com.velnemex.features.commons.adapters.sharedPreferences

import com.f2prateek.rx.preferences2.Preference
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.velnemex.core.models.Optional
import com.velnemex.extensions.getDefaultGson
import java.lang.reflect.Type

open class OptionalTypeGsonPreferenceConverter<T: Any>(private val type: Type): Preference.Converter<Optional<T>> {

    protected val mGson: Gson = getDefaultGson()

    override fun deserialize(serialized: String): Optional<T>
    {
        return try {
            Optional(mGson.fromJson(serialized, type))
        } catch (e: JsonSyntaxException) {
            Optional(null)
        }
    }

    override fun serialize(value: Optional<T>): String {
        // Passing type makes serialization follow the declared type rather than the runtime class
        // of the value.
        return mGson.toJson(value.get(), type)
    }
}

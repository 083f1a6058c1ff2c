/*
 * Saves an optional value of the class given at construction as a JSON preference string through
 * Gson. Stored text that Gson rejects as malformed reads back as an empty Optional, so the
 * preference read does not fail.
 */
package com.velnemex.features.commons.adapters.sharedPreferences

import com.f2prateek.rx.preferences2.Preference
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.velnemex.core.models.Optional
import com.velnemex.extensions.getDefaultGson

open class OptionalGsonPreferenceConverter<T: Any>(private val mClazz: Class<T>): Preference.Converter<Optional<T>> {

    protected val mGson: Gson = getDefaultGson()

    override fun deserialize(serialized: String): Optional<T>
    {
        var result: Optional<T>
        try {
            result = Optional(mGson.fromJson(serialized, mClazz))
        } catch (e: JsonSyntaxException) {
            result = Optional(null)
        }
        return result
    }

    override fun serialize(value: Optional<T>): String {
        // Only the wrapped value is written, not the Optional wrapper, which is the shape that
        // deserialize reads back with mClazz.
        return mGson.toJson(value.get())
    }
}

/*
 * Saves a value of the given class in a preference as Gson JSON with no fallback, so malformed
 * text throws JsonSyntaxException out of deserialize.
 */
package com.velnemex.features.commons.adapters.sharedPreferences

import com.f2prateek.rx.preferences2.Preference
import com.google.gson.Gson
import com.velnemex.extensions.getDefaultGson

class GsonPreferenceConverter<T>(private val mClazz: Class<T>): Preference.Converter<T> {

    private val mGson: Gson = getDefaultGson()

    override fun deserialize(serialized: String): T {
        return mGson.fromJson(serialized, mClazz)
    }

    override fun serialize(value: T): String {
        return mGson.toJson(value)
    }
}

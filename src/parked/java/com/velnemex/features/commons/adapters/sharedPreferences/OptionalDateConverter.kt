/*
 * Saves an optional Date as its millisecond count in plain text rather than JSON, and overrides
 * both methods of the Gson converter.
 */
package com.velnemex.features.commons.adapters.sharedPreferences

import com.velnemex.core.models.Optional
import java.util.Date

class OptionalDateConverter: OptionalGsonPreferenceConverter<Date>(Date::class.java) {

    override fun deserialize(serialized: String): Optional<Date> {
        return try {
            Optional(Date(serialized.toLong()))
        } catch (e: NumberFormatException) {
            Optional(null)
        }
    }

    override fun serialize(value: Optional<Date>): String {
        // An empty Optional writes the text null, which toLong rejects on read, so the value comes
        // back as Optional(null).
        return value.get()?.time.toString()
    }
}

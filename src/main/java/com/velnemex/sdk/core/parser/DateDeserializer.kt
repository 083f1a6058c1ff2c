/*
 * Gson deserializer that tries each server pattern in turn and returns the first successful parse.
 * JSON null gives null, and text that no pattern can read raises JsonParseException.
 */
package com.velnemex.sdk.core.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the server's UTC dates, with or without milliseconds ("2020-01-31T12:00:00.000Z").
 */
class DateDeserializer : JsonDeserializer<Date> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        if (json == null || json.isJsonNull) return null
        val text = json.asString
        for (pattern in SERVER_FORMATS) {
            // A new formatter is built on each attempt, so no SimpleDateFormat state is shared
            // between calls.
            val format = SimpleDateFormat(pattern, Locale.ENGLISH)
            format.timeZone = TimeZone.getTimeZone("UTC")
            try {
                return format.parse(text)
            } catch (e: ParseException) {
                // next format
            }
        }
        throw JsonParseException("Unparseable date: $text")
    }

    private companion object {
        /**
         * Example: "2020-01-31T12:00:00Z" fails the first pattern, which expects a '.' after the
         * seconds, and is then read by the second.
         */
        val SERVER_FORMATS = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'")
    }
}

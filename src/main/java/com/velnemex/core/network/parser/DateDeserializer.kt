/*
 * Gson deserializer for Date. It returns null for a JSON null and throws JsonParseException when
 * no pattern fits.
 */
package com.velnemex.core.network.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.velnemex.core.models.supportedDateFormats
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.format.DateTimeFormat

/**
 * Tries each of the server's date formats in turn, as UTC first and then in the device's zone.
 */
class DateDeserializer : JsonDeserializer<Date> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        if (json == null || json.isJsonNull) return null
        val dateString = json.asString
        // Patterns go in supportedDateFormats order, and both parsers are tried on one pattern
        // before moving to the next. For example, "2021-03-04" fails both time patterns and is
        // then read by Joda as midnight UTC.
        for (format in supportedDateFormats) {
            try {
                return DateTimeFormat.forPattern(format).withZoneUTC().parseDateTime(dateString).toDate()
            } catch (e: IllegalArgumentException) {}

            try {
                // SimpleDateFormat.parse(String) ignores text after the pattern's end and uses the
                // device's zone. So a longer string that Joda rejected can still match
                // "yyyy-MM-dd" here.
                return SimpleDateFormat(format, Locale.getDefault()).parse(dateString)
            } catch (e: ParseException) {}
        }
        throw JsonParseException("Unparsable date: \"$dateString\"")
    }
}

/*
 * Reads dates by trying each pattern in supportedDateFormats in order, first with Joda-Time in UTC
 * and then with SimpleDateFormat in the default locale and time zone, returning the first
 * successful parse; writes dates through toServerDateString.
 */
package com.velnemex.core.json.kotlinx

import com.velnemex.core.models.supportedDateFormats
import com.velnemex.extension.toServerDateString
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.joda.time.format.DateTimeFormat

class DateSerializer : KSerializer<Date> {
    override val descriptor = PrimitiveSerialDescriptor("velnemex.serialization.Date", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date {
        val dateString = decoder.decodeString()

        for (format in supportedDateFormats) {
            try {
                // A Joda mismatch throws IllegalArgumentException, which is swallowed so the same
                // pattern gets a second try.
                return DateTimeFormat.forPattern(format).withZoneUTC().parseDateTime(dateString).toDate()
            } catch (e: IllegalArgumentException) {}

            try {
                // SimpleDateFormat.parse may accept a matching prefix and ignore trailing text, so
                // it can succeed where Joda failed.
                return SimpleDateFormat(format, Locale.getDefault()).parse(dateString)!!
            } catch (e: ParseException) {}
        }

        // Reached only after both parsers fail for every pattern.
        throw IllegalArgumentException("""Unparsable date: "$dateString". Supported formats: ${supportedDateFormats.contentToString()}""")
    }

    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeString(value.toServerDateString())
}

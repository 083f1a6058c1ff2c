/*
 * Writes Joda LocalDate values as date strings and refuses to read them back.
 */
package com.velnemex.core.json.kotlinx

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.joda.time.LocalDate

class LocalDateSerializer : KSerializer<LocalDate> {
    override val descriptor: SerialDescriptor
        = PrimitiveSerialDescriptor("velnemex.serialization.LocalDate", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LocalDate {
        // Reading always fails, so this serializer fits only values that are encoded and never
        // decoded.
        throw UnsupportedOperationException("LocalDate can not be deserialized")
    }

    override fun serialize(encoder: Encoder, value: LocalDate) {
        // A four-digit year, then a two-digit month and day joined by hyphens, matching the STRING
        // kind in the descriptor.
        encoder.encodeString(value.toString("yyyy-MM-dd"))
    }
}

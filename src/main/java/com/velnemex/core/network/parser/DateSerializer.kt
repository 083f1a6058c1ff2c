/*
 * Gson serializer for Date. The text comes from toServerDateString, and DateDeserializer can read
 * it back only if it fits one of supportedDateFormats.
 */
package com.velnemex.core.network.parser

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.velnemex.extension.toServerDateString
import java.lang.reflect.Type
import java.util.Date

/**
 * Writes dates in the server's format.
 */
class DateSerializer : JsonSerializer<Date> {
    override fun serialize(src: Date, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(src.toServerDateString())
}

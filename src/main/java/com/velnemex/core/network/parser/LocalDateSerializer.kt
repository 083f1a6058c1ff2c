package com.velnemex.core.network.parser

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.LocalDate

/**
 * Writes a day as "yyyy-MM-dd".
 */
class LocalDateSerializer : JsonSerializer<LocalDate> {
    /**
     * A LocalDate carries no zone, so 4 March 2021 is always "2021-03-04". That is the last of
     * supportedDateFormats, which DateDeserializer reads as midnight UTC.
     */
    override fun serialize(src: LocalDate, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(src.toString("yyyy-MM-dd"))
}

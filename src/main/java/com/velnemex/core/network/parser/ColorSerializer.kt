/*
 * Gson serializer for ColorInt that writes the server's alpha-last form.
 */
package com.velnemex.core.network.parser

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.velnemex.core.models.entities.ui.ColorInt
import java.lang.reflect.Type

/**
 * Writes a colour back in the server's "#RRGGBBAA" form, as ColorDeserializer reads it.
 */
class ColorSerializer : JsonSerializer<ColorInt> {
    override fun serialize(src: ColorInt, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // The mask keeps the low 32 bits, so a high-alpha colour (a negative int) still prints as
        // eight hex digits. Opaque black, -16777216, gives "FF000000".
        val triplets = "%08X".format(src.value.toLong() and 0xFFFFFFFFL).chunked(2)
        // Moves the alpha pair to the end, so "FF000000" becomes "#000000FF".
        return JsonPrimitive("#${triplets[1]}${triplets[2]}${triplets[3]}${triplets[0]}")
    }
}

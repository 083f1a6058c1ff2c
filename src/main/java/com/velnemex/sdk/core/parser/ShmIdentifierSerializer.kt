/*
 * Writes a ShmIdentifier back as a bare JSON primitive: Id(42) becomes the number 42 and
 * Reference("abc") becomes the string "abc". These are the two shapes ShmIdentifierDeserializer
 * tells apart.
 */
package com.velnemex.sdk.core.parser

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import java.lang.reflect.Type

class ShmIdentifierSerializer : JsonSerializer<ShmIdentifier?> {
    override fun serialize(
        src: ShmIdentifier?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if(src == null) return null
        return when(src) {
            is ShmIdentifier.Id -> JsonPrimitive(src.id)
            is ShmIdentifier.Reference -> JsonPrimitive(src.ref)
        }
    }
}

/*
 * Reads an identifier that JSON may hold as either a number or a string, and wraps it in the
 * matching ShmIdentifier case. JSON objects, arrays and null elements give null.
 */
package com.velnemex.sdk.core.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import java.lang.reflect.Type

class ShmIdentifierDeserializer : JsonDeserializer<ShmIdentifier?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ShmIdentifier? {
        if(json == null || !json.isJsonPrimitive) return null
        val primitive = json.asJsonPrimitive
        if(context == null) return null
        val result = kotlin.runCatching {
            // Numeric values are ids, anything else is a reference
            if(primitive.isNumber) {
                ShmIdentifier.Id(primitive.asInt)
            } else {
                ShmIdentifier.Reference(primitive.asString)
            }
        }
        result.onFailure { it.printStackTrace() }
        return result.getOrNull()
    }
}

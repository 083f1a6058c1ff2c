package com.velnemex.core.network.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

/**
 * Reads an enum by its @SerializedName (or its name), and gives defaultValue for a value this
 * version of the app does not know.
 */
class DefaultEnumDeserializer<T : Enum<T>>(private val enumClass: Class<T>, private val defaultValue: T) : JsonDeserializer<T> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T {
        if (json == null || json.isJsonNull || !json.isJsonPrimitive) return defaultValue
        val value = json.asString
        val constants = enumClass.enumConstants ?: return defaultValue
        return constants.firstOrNull { constant ->
            val serializedName = enumClass.getField(constant.name).getAnnotation(SerializedName::class.java)
            serializedName?.value == value || serializedName?.alternate?.contains(value) == true || constant.name == value
        } ?: defaultValue
    }
}

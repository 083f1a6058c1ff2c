/*
 * Converts untyped values to and from JSON for data typed Any?. Reading turns the JSON tree into
 * plain Kotlin values through three mutually recursive decode overloads: strings, numbers,
 * booleans and null, ArrayList for arrays and Map for objects. Writing starts in encodeObject,
 * which writes scalars directly and hands arrays, lists, sets and maps to helpers. Each helper
 * opens a structure, writes every element through encodeObjectElement and closes it. Nested
 * collections use serializers built around the NullableAnySerializer instance, so recursion
 * returns to encodeObject. Any other type falls back to a serializer looked up by runtime class in
 * the default Json module.
 */
package com.velnemex.core.json.kotlinx

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

@ExperimentalSerializationApi
class NullableAnySerializer : KSerializer<Any?> {
    /**
     * A getter, so each access builds a new descriptor. The CONTEXTUAL kind signals that the real
     * shape depends on the runtime value.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor
        get() = buildSerialDescriptor(
            "velnemex.serialization.nullable.Any",
            SerialKind.CONTEXTUAL
        )

    /**
     * Works on the parsed JSON tree, so it accepts only a JsonDecoder; any other decoder fails
     * with its class name.
     */
    override fun deserialize(decoder: Decoder): Any? {
        if (decoder !is JsonDecoder)
            error("Decoder is expected to be JsonDecoder: class=${decoder::class.qualifiedName}")

        return when (val element = decoder.decodeJsonElement()) {
            is JsonPrimitive -> decode(element)
            is JsonArray -> decode(element)
            is JsonObject -> decode(element)
        }
    }

    override fun serialize(encoder: Encoder, value: Any?) {
        // Passes this instance as the element serializer, so nested lists, sets and map values
        // encoded with it route back into encodeObject.
        encodeObject(encoder, value, this)
    }
}

/**
 * Shared String serializer, used for map keys and for writing null elements.
 */
private val stringSerializer: KSerializer<String> by lazy { serializer<String>() }

@OptIn(ExperimentalSerializationApi::class)
@Suppress("DEPRECATION")
private fun decode(primitive: JsonPrimitive): Any? = when {
    // Quoted strings stay strings even when they look numeric, so "42" decodes to a String, not an
    // Int.
    primitive.isString -> primitive.content
    // JsonNull is a JsonPrimitive whose content fails every parse below. Without this check, a
    // JSON null would fall through to content and become the string null.
    primitive is JsonNull -> null
    else -> primitive.intOrNull
        ?: primitive.longOrNull
        ?: primitive.doubleOrNull
        ?: primitive.booleanOrNull
        ?: primitive.content
}

private fun decode(array: JsonArray): ArrayList<Any?> {
    // Element order is kept. JSON nulls become null entries, since JsonNull takes the primitive
    // branch.
    return array.fold(arrayListOf()) { list, element ->
        when (element) {
            is JsonPrimitive -> list.add(decode(element))
            is JsonObject ->    list.add(decode(element))
            is JsonArray ->     list.add(decode(element))
        }
        list
    }
}

private fun decode(obj: JsonObject): Map<String, Any?> {
    // mutableMapOf keeps insertion order, so keys iterate in their JSON order; each value is
    // decoded recursively.
    return obj.entries.fold(mutableMapOf()) { map, entry ->
        when (entry.value) {
            is JsonPrimitive -> map[entry.key] = decode(entry.value as JsonPrimitive)
            is JsonObject -> map[entry.key] = decode(entry.value as JsonObject)
            is JsonArray -> map[entry.key] = decode(entry.value as JsonArray)
        }
        map
    }
}

@ExperimentalSerializationApi
@Suppress("UNCHECKED_CAST")
private fun encodeObject(
    encoder: Encoder,
    value: Any?,
    serializer: KSerializer<Any?>,
) {
    // Scalars are written directly. Null is handled here because encodeObject is also the
    // top-level entry point for a null value.
    when (value) {
        is String ->    encoder.encodeString(value)
        is Int ->       encoder.encodeInt(value)
        is Long ->      encoder.encodeLong(value)
        is Byte ->      encoder.encodeByte(value)
        is Boolean ->   encoder.encodeBoolean(value)
        is Float ->     encoder.encodeFloat(value)
        is Double ->    encoder.encodeDouble(value)
        is Short ->     encoder.encodeShort(value)
        null ->         encoder.encodeNull()
        else -> {
            when {
                // Any Java array, including primitive arrays such as IntArray, is copied element
                // by element via reflection into an Array<Any?>. Each element is boxed and then
                // takes the scalar paths of encodeObjectElement.
                value.javaClass.isArray -> encodeArray(
                    encoder,
                    Array<Any?>(java.lang.reflect.Array.getLength(value)) { java.lang.reflect.Array.get(value, it) },
                    serializer
                )
                // List is tested before Set, so a value that is both a List and a Set takes the
                // list path.
                value is List<*> ->     encodeList(encoder, value, serializer)
                value is Map<*, *> ->   encodeMap(encoder, value, serializer)
                value is Set<*> ->      encodeSet(encoder, value, serializer)
                else -> {
                    // Other types use the serializer that the default Json module finds for their
                    // runtime class. If that lookup returns this serializer, encoding would call
                    // encodeObject again with the same value, so that case is rejected.
                    when (val dynamicSerializer: KSerializer<*>? =
                        Json.serializersModule.serializerOrNull(value.javaClass)) {
                        null -> throwSerializerNotFound(value)
                        is NullableAnySerializer -> throwUnsupportedDataType(value)
                        else -> encoder.encodeSerializableValue(dynamicSerializer as KSerializer<Any>, value)
                    }
                }
            }
        }
    }
}

@ExperimentalSerializationApi
private fun encodeArray(
    encoder: Encoder,
    elements: Array<out Any?>,
    elementSerializer: KSerializer<Any?>,
) {
    // The list descriptor makes the encoder open a JSON array, and each element is written at its
    // own index.
    val serializer = ListSerializer(elementSerializer)
    val descriptor = serializer.descriptor
    val composite = encoder.beginStructure(descriptor).apply {
        elements.forEachIndexed { index, value ->
            encodeObjectElement(
                descriptor = serializer.descriptor,
                index = index,
                value = value,
                elementSerializer = elementSerializer
            )
        }
    }
    // Closes the array, so it must come after the last element.
    composite.endStructure(descriptor)
}

@ExperimentalSerializationApi
private fun encodeList(
    encoder: Encoder,
    elements: List<Any?>,
    elementSerializer: KSerializer<Any?>,
) {
    val serializer = ListSerializer(elementSerializer)
    val descriptor = serializer.descriptor
    val composite = encoder.beginStructure(descriptor).apply {
        elements.forEachIndexed { index, value ->
            encodeObjectElement(
                descriptor = serializer.descriptor,
                index = index,
                value = value,
                elementSerializer = elementSerializer
            )
        }
    }
    composite.endStructure(descriptor)
}

@OptIn(ExperimentalSerializationApi::class)
private fun encodeSet(
    encoder: Encoder,
    elements: Set<Any?>,
    elementSerializer: KSerializer<Any?>,
) {
    // Set elements get indices in the set's iteration order.
    val serializer = SetSerializer(elementSerializer)
    val descriptor = serializer.descriptor
    val composite = encoder.beginStructure(descriptor).apply {
        elements.forEachIndexed { index, value ->
            encodeObjectElement(
                descriptor = serializer.descriptor,
                index = index,
                value = value,
                elementSerializer = elementSerializer
            )
        }
    }
    composite.endStructure(descriptor)
}

@ExperimentalSerializationApi
private fun encodeMap(
    encoder: Encoder,
    map: Map<*, *>,
    valueSerializer: KSerializer<Any?>,
) {
    // Keys and values share one index sequence. For {a=1, b=2}, key a is written at 0, value 1 at
    // 1, key b at 2 and value 2 at 3, which is the even/odd layout a map structure uses.
    val descriptor = MapSerializer(stringSerializer, valueSerializer).descriptor
    val composite = encoder.beginStructure(descriptor)
    var i = 0
    // Keys are written through toString, so an Int key 5 is written as the string 5.
    for (entry in map.entries) {
        @Suppress("KotlinConstantConditions")
        composite.encodeStringElement(
            stringSerializer.descriptor,
            i++,
            entry.key.toString()
        )
        composite.encodeObjectElement(
            descriptor = valueSerializer.descriptor,
            index = i++,
            value = entry.value,
            elementSerializer = valueSerializer,
        )
    }
    composite.endStructure(descriptor)
}

/**
 * Writes one element into an open structure. Each non-scalar case picks a serializer for
 * encodeSerializableElement instead of writing through a plain Encoder.
 */
@ExperimentalSerializationApi
@Suppress("UNCHECKED_CAST")
private fun CompositeEncoder.encodeObjectElement(
    descriptor: SerialDescriptor,
    index: Int,
    value: Any?,
    elementSerializer: KSerializer<Any?>,
) {
    when (value) {
        is String ->    encodeStringElement(descriptor, index, value)
        is Int ->       encodeIntElement(descriptor, index, value)
        is Long ->      encodeLongElement(descriptor,  index, value)
        is Byte ->      encodeByteElement(descriptor, index, value)
        is Boolean ->   encodeBooleanElement(descriptor,  index, value)
        is Float ->     encodeFloatElement(descriptor, index, value)
        is Double ->    encodeDoubleElement(descriptor,  index, value)
        is Short ->     encodeShortElement(descriptor, index, value)
        else -> {
            when {
                // Null has no runtime class to dispatch on, so it is written as a nullable
                // element. The String serializer is never called, because the value is null.
                value == null -> encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = index,
                    serializer = stringSerializer,
                    value = null
                )
                // Nested arrays use a serializer looked up for the array's runtime class, not the
                // reflective copy used at the top level.
                value.javaClass.isArray -> encodeSerializableElement(
                    descriptor = descriptor,
                    index = index,
                    serializer = serializer(value.javaClass),
                    value = value
                )
                // elementSerializer is the NullableAnySerializer passed down from serialize, so
                // the items of nested lists, sets and maps go back through encodeObject.
                value is List<*> -> encodeSerializableElement(
                    descriptor = descriptor,
                    index = index,
                    serializer = ListSerializer(elementSerializer),
                    value = value
                )
                value is Set<*> -> encodeSerializableElement(
                    descriptor = descriptor,
                    index = index,
                    serializer = SetSerializer(elementSerializer),
                    value = value
                )
                value is Map<*, *> -> encodeSerializableElement(
                    descriptor = descriptor,
                    index = index,
                    serializer = MapSerializer(stringSerializer, elementSerializer),
                    value = value as Map<String, Any?>
                )
                else -> {
                    // Uses the same runtime-class lookup as encodeObject; a missing serializer
                    // aborts the whole encoding.
                    when (val dynamicSerializer =
                        Json.serializersModule.serializerOrNull(value.javaClass)) {
                        null -> throwSerializerNotFound(value)
                        else -> encodeSerializableElement(
                            descriptor = descriptor,
                            index = index,
                            serializer = dynamicSerializer,
                            value = value
                        )
                    }
                }
            }
        }
    }
}

@ExperimentalSerializationApi
private fun throwUnsupportedDataType(value: Any): Nothing {
    throw UnsupportedOperationException(
        "${value::class.qualifiedName} cannot be serialized with ${NullableAnySerializer::class.qualifiedName}."
    )
}

@ExperimentalSerializationApi
private fun throwSerializerNotFound(value: Any): Nothing {
    throw UnsupportedOperationException("Serializer not found for ${value::class.qualifiedName}.")
}

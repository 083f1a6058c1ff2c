/*
 * Reads a JSON array into a list, skipping and logging each element whose decoding throws, while
 * writing lists strictly with a standard list serializer built around the same element serializer.
 * Decoding works only on a JsonDecoder because it needs the raw JSON tree to try each element on
 * its own.
 */
package com.velnemex.core.json.kotlinx

import android.util.Log
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray
import org.koin.core.component.KoinComponent

/**
 * De-/serializes each element of the given type [E] with the given [elementSerializer] safely,
 * meaning that elements failing to deserialize are logged and excluded.
 *
 * @param elementSerializer specific serializer used for [E]
 */
abstract class LenientListSerializer<E>(
    private val elementSerializer: KSerializer<E>,
) : KSerializer<List<E>>, KoinComponent {

    /**
     * Built once from elementSerializer; serialize delegates to it, so writing never skips an
     * element.
     */
    private val serializer: KSerializer<List<E>> by lazy {
        ListSerializer(elementSerializer)
    }

    private val elementDescriptor: SerialDescriptor by lazy {
        elementSerializer.descriptor
    }

    /**
     * Reading serializer here resolves the lazy value during construction, and the descriptor
     * reports a plain list of E.
     */
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): List<E> {
        // Per-element recovery needs the parsed JSON tree, which only a JsonDecoder provides; any
        // other decoder fails at once, naming its class.
        if (decoder !is JsonDecoder) {
            error("JsonDecoder expected: decoderClass=${decoder::class.qualifiedName}")
        }

        // jsonArray throws if the root is not an array, and that happens outside the per-element
        // try. The index is the position in the source array, so for [a, bad, c] the result holds
        // two items and the log names index 1.
        return decoder.decodeJsonElement().jsonArray
            .foldIndexed(mutableListOf()) { index, list, jsonElement ->
                try {
                    val item = decoder.json.decodeFromJsonElement(elementSerializer, jsonElement)
                    list.add(item)
                } catch (cause: Throwable) {
                    // The failing element is logged with its JSON text and serial name and then
                    // dropped; the fold still returns the list built so far.
                    Log.e(
                        this::class.simpleName,
                        "Deserialization error",
                        JsonListDeserializationError(
                            index = index,
                            elementJson = jsonElement.toString(),
                            elementType = elementDescriptor.serialName,
                            cause = cause
                        )
                    )
                }
                list
            }
    }

    override fun serialize(encoder: Encoder, value: List<E>) {
        serializer.serialize(encoder, value)
    }
}

package com.velnemex.core.json.kotlinx

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Deserializes the given type [T] with the given [serializer],
 * but always serializes it as null.
 *
 * @param serializer specific serializer used for [T]
 */
abstract class TransientSerializer<T : Any>(
    private val serializer: KSerializer<T>,
) : KSerializer<T> {

    /**
     * Reads use the wrapped serializer's shape. Writes ignore it, so a round trip loses the value.
     */
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): T = decoder.decodeSerializableValue(serializer)

    override fun serialize(encoder: Encoder, value: T) {
        // The value is ignored. The output is always JSON null, so the field is still present.
        encoder.encodeNull()
    }
}

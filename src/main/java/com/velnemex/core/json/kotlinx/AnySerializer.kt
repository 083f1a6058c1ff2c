/*
 * Adapts a nullable any-value serializer into a non-null KSerializer<Any>: both directions forward
 * to a NullableAnySerializer created lazily on first use, and the descriptor is reported as
 * contextual.
 */
package com.velnemex.core.json.kotlinx

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
class AnySerializer : KSerializer<Any> {
    private val serializer by lazy(::NullableAnySerializer)
    override val descriptor: SerialDescriptor
        get() = buildSerialDescriptor("velnemex.serialization.Any", SerialKind.CONTEXTUAL)
    /**
     * The !! makes a null result from the delegate fail with a NullPointerException instead of
     * escaping as Any.
     */
    override fun deserialize(decoder: Decoder): Any = serializer.deserialize(decoder)!!
    override fun serialize(encoder: Encoder, value: Any) = serializer.serialize(encoder, value)
}

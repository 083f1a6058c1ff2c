/*
 * Encodes an ApiErrorList as a plain list of ApiError through a lazily built list serializer.
 * Decoding fills a fresh ApiErrorList with addAll, and encoding passes a copy made with toList.
 */
package com.velnemex.data.mapper

import com.velnemex.data.model.api.ApiError
import com.velnemex.data.model.api.ApiErrorList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ApiErrorListSerializer : KSerializer<ApiErrorList> {
    private val listSerializer by lazy { ListSerializer(ApiError.serializer()) }

    override fun deserialize(decoder: Decoder): ApiErrorList {
        return ApiErrorList().apply { addAll(decoder.decodeSerializableValue(listSerializer)) }
    }

    override fun serialize(encoder: Encoder, value: ApiErrorList) {
        encoder.encodeSerializableValue(listSerializer, value.toList())
    }

    /**
     * This descriptor declares no elements and is rebuilt on each access, while the data itself
     * goes through the list serializer.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("velnemex.serialization.ApiErrorList")
}

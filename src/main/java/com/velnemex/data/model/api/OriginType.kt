/*
 * Origin kinds, with OFFER as the only constant, serialized by OriginTypeSerializer.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable(with = OriginTypeSerializer::class)
enum class OriginType {
    OFFER,
}

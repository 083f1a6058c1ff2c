package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.EnumSerializer

/**
 * Serializer for [OriginType].
 */
internal class OriginTypeSerializer :
    EnumSerializer<OriginType>(
        enumClass = OriginType::class,
    )

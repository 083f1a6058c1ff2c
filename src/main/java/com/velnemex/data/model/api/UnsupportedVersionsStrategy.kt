/*
 * Names the choices for unsupported versions, which are encoded through a custom enum serializer.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable(with = UnsupportedVersionsStrategySerializer::class)
enum class UnsupportedVersionsStrategy {
    UPGRADE, HIDE
}

/*
 * Binds the shared EnumSerializer to UnsupportedVersionsStrategy by passing it that enum's class.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.EnumSerializer

internal class UnsupportedVersionsStrategySerializer : EnumSerializer<UnsupportedVersionsStrategy>(UnsupportedVersionsStrategy::class)

/*
 * Plugs BarcodeType into kotlinx serialization through the shared EnumSerializer base.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.EnumSerializer

internal class BarcodeTypeSerializer : EnumSerializer<BarcodeType>(BarcodeType::class)

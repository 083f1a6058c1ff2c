/*
 * Ties ProductSelectionMethod to the shared EnumSerializer for JSON reading and writing.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.EnumSerializer

internal class ProductSelectionMethodSerializer : EnumSerializer<ProductSelectionMethod>(ProductSelectionMethod::class)

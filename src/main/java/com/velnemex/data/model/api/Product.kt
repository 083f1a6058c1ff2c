/*
 * Serializable product record holding an optional id, barcode and name.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

/**
 * Null defaults let deserialization succeed when any key is absent.
 */
@Serializable
data class Product(
        @ValidateContract.RequiredField
        val id: Long? = null,
        val barcode: String? = null,
        val name: String? = null
) : BaseEntity()

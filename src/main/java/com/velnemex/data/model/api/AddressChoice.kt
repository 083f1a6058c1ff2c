/*
 * A plain value holder with an integer id plus title and subtitle strings.
 */
package com.velnemex.data.model.api

data class AddressChoice(
    val id: Int,
    val title: String,
    val subTitle: String,
)

/*
 * Contract for formatting a postal code against an expected length.
 */
package com.velnemex.helper

interface PostalCodeFormatter {
    fun getPostalCodeFormatted(postalCode: String, postalCodeLength: Int): String
}

/*
 * Formats with a DecimalFormat pattern and the locale's symbols, so "#,##0.00" turns 1234.5 into
 * 1,234.50 in English.
 */
package com.velnemex.extensions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Number.formatted(format: String, locale: Locale = Locale.ENGLISH) : String {
    return DecimalFormat(format).apply { decimalFormatSymbols = DecimalFormatSymbols.getInstance(locale) }.format(this)
}

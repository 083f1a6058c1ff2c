/*
 * Formats a number with a DecimalFormat pattern and locale symbols; "#,##0.00" turns 1234.5 into
 * "1,234.50" in English.
 */
package com.velnemex.extension

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Number.formatted(format: String, locale: Locale = Locale.ENGLISH): String =
    DecimalFormat(format).apply {
        decimalFormatSymbols = DecimalFormatSymbols.getInstance(locale)
    }.format(this)

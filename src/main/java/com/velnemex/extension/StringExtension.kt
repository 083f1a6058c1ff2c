/*
 * String helpers for grouping digits, removing accents, comparing dotted version numbers and
 * reformatting timestamps for display; they share no state except the precompiled accent regex.
 */
package com.velnemex.extension

import com.velnemex.data.model.api.VersionStatus
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * The first start characters stay as one leading block, and the rest are split into groups of
 * groupSize; e.g. "123456789".grouped(3, 1) gives "1 234 567 89", while a start at or past the end
 * returns the text unchanged.
 */
fun String.grouped(groupSize: Int, start: Int = 0, separator: String = " "): String {
    if (groupSize <= 0) return this
    val clamped = min(max(0, start), length)
    if (clamped >= length) return this
    val grouped = drop(clamped).chunked(groupSize).joinToString(separator)
    return if (clamped != 0) take(start) + separator + grouped else grouped
}

private val REGEX_UNACCENTED = "\\p{InCombiningDiacriticalMarks}+".toRegex()

fun String.unaccented(): String {
    // NFD splits each accented letter into its base letter plus combining marks, and the regex
    // then deletes the marks.
    var normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    return REGEX_UNACCENTED.replace(normalized, "")
}

/**
 * Compares the parts numerically from left to right, padding the shorter version with zeros, so
 * "1.10" is NEWER than "1.9" and "1.0" EQUALS "1"; text that is empty or has characters other than
 * digits and dots gives UNDETERMINED.
 */
fun String.compareVersionTo(version: String): VersionStatus {
    fun checkAuthorizedChar(version: String) = version.all { it.isDigit() || it == '.' }

    if (this.isNotEmpty() && version.isNotEmpty() && checkAuthorizedChar(this) && checkAuthorizedChar(version)) {
        val androidVersionNumber = this.split(".").map { it.toInt() }.toMutableList()
        val mobileVersionNumber = version.split(".").map { it.toInt() }.toMutableList()
        when {
            androidVersionNumber.size > mobileVersionNumber.size -> repeat(androidVersionNumber.size - mobileVersionNumber.size) { mobileVersionNumber.add(0) }
            androidVersionNumber.size < mobileVersionNumber.size -> repeat(mobileVersionNumber.size - androidVersionNumber.size) { androidVersionNumber.add(0) }
        }
        val minSize = minOf(androidVersionNumber.size, mobileVersionNumber.size)
        for (i in 0 until minSize) {
            when {
                androidVersionNumber[i] > mobileVersionNumber[i] -> return VersionStatus.NEWER
                androidVersionNumber[i] < mobileVersionNumber[i] -> return VersionStatus.OLDER
            }
        }
        return VersionStatus.EQUAL
    }
    return VersionStatus.UNDETERMINED
}

/**
 * Parses a timestamp with an offset and shows it as day, short month and year in the default
 * locale; text that cannot be parsed throws ParseException.
 */
fun String.formattedDate(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
            .parse(this)
            .let { SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(it) }

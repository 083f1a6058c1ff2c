/*
 * Provides standalone String helpers. One inserts a separator between fixed-size chunks after an
 * optional unchanged prefix, one strips accent marks after Unicode decomposition, and one compares
 * dotted numeric version strings. None of them modifies the receiver.
 */
package com.velnemex.extensions

import com.velnemex.core.models.entities.installs.VersionStatus
import java.text.Normalizer
import kotlin.math.max
import kotlin.math.min

// "1234567890".grouped(3, 2) -> "12 345 678 90"
fun String.grouped(groupSize: Int, start: Int = 0, separator: String = " "): String {
    // chunked rejects a non-positive size, so such sizes return the text unchanged.
    if (groupSize <= 0) {
        return this
    }

    // Clamps start into 0..length; a start at or past the end leaves nothing to group.
    val index = min(max(0, start), length)
    if (index >= length) {
        return this
    }
    val groupedText = this.drop(index).chunked(groupSize).joinToString(separator)
    // Example: "1234567890".grouped(3, 2) keeps "12", chunks "34567890" into "345", "678", "90"
    // and yields "12 345 678 90".
    return if (index == 0) groupedText else this.take(start) + separator + groupedText
}

fun String.unaccented(): String {
    // NFD splits a letter like "é" into "e" plus a combining mark, which the regex then removes,
    // leaving "e".
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    return REGEX_UNACCENTED.replace(normalized, "")
}

private val REGEX_UNACCENTED = "\\p{InCombiningDiacriticalMarks}+".toRegex()

/**
 * The receiver is the local version; NEWER means it is greater than the argument.
 */
fun String.compareVersionTo(version: String): VersionStatus {
    fun checkAuthorizedChar(s: String): Boolean {
        for (i in 0 until s.length) {
            if (!Character.isDigit(s[i]) && s[i] != '.') {
                return false
            }
        }
        return true
    }

    // Only digits and dots are accepted; an empty string on either side gives UNDETERMINED.
    if (isEmpty() || version.isEmpty() || !checkAuthorizedChar(this) || !checkAuthorizedChar(version)) {
        return VersionStatus.UNDETERMINED
    }

    val localVersionParts = split(".").map { it.toInt() }.toMutableList()
    val remoteVersionParts = version.split(".").map { it.toInt() }.toMutableList()

    // The shorter list is padded with zeros, so "1.2" and "1.2.0" compare EQUAL.
    if (localVersionParts.size > remoteVersionParts.size) {
        repeat(localVersionParts.size - remoteVersionParts.size) {
            remoteVersionParts.add(0)
        }
    } else if (localVersionParts.size < remoteVersionParts.size) {
        repeat(remoteVersionParts.size - localVersionParts.size) {
            localVersionParts.add(0)
        }
    }

    val minIteration = min(localVersionParts.size, remoteVersionParts.size)
    // The first differing part decides: "1.10" against "1.9" compares 10 with 9 and returns NEWER.
    for (i in 0 until minIteration) {
        if (localVersionParts[i] > remoteVersionParts[i]) {
            return VersionStatus.NEWER
        }
        if (localVersionParts[i] < remoteVersionParts[i]) {
            return VersionStatus.OLDER
        }
    }

    return VersionStatus.EQUAL
}

/*
 * Splits the first address line at ", ": the title is the first part and the subtitle is the rest,
 * so "A, B, C" gives "A" and "B, C".
 */
package com.velnemex.extension

import android.location.Address

val Address.title: String?
    get() = this.getAddressLine(0)?.split(", ")?.get(0)

val Address.subtitle: String?
    get() = this.getAddressLine(0)?.split(", ")?.drop(1)?.joinToString(", ")

val Address.locationName: String
    get() = when {
        title != null && subtitle != null -> "${title}, ${subtitle}"
        title != null -> "${title}"
        subtitle != null -> "${subtitle}"
        else -> ""
    }

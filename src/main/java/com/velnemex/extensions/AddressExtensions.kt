/*
 * Splits the first address line at its first ", " into a title and the rest.
 */
package com.velnemex.extensions

import android.location.Address

val Address.title
    get() = getAddressLine(0).split(", ")[0]

val Address.subtitle
    get() = getAddressLine(0).split(", ").drop(1).joinToString(", ")

val Address.locationName
    get() = "$title, $subtitle"
